/*
 * Lists the files found in FileDownloader.downloadDir as rows of a RecyclerView and lets the user
 * select some of them to share or delete. On API 23 and above the storage permission is requested
 * first, and the directory is read only when it is granted; on older versions it is read at once.
 * The activity and MyDownloadAdapter work from the same downloadBeans list. Click handlers here
 * change each bean's edit, checkbox-shown and selected flags and then call notifyDataSetChanged,
 * and the adapter reports row taps back through the MyDownloadActionListener callbacks. In edit
 * mode the title text serves as a count of selected files.
 */
package com.ue.ueapplication.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.ue.ueapplication.R;
import com.ue.ueapplication.adapter.MyDownloadAdapter;
import com.ue.ueapplication.bean.DownloadBean;
import com.ue.ueapplication.util.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyDownloadActivity extends AppCompatActivity implements View.OnClickListener, MyDownloadAdapter.MyDownloadActionListener {
    private ImageView mReturn;
    private TextView mSelectAll;
    private TextView mCancelSelectAll;
    private TextView mEdit;
    private TextView mTitle;
    private TextView mCancel;
    private RecyclerView mRecyclerView;
    private LinearLayout mEditLayout;
    /**
     * Holds this activity once onCreate has run; it is used for toasts, dialogs, the adapter, the
     * layout manager and FileProvider lookups.
     */
    protected Context context;
    private MyDownloadAdapter adapter;
    /**
     * Rows shown by the adapter; every handler below that changes it calls notifyDataSetChanged
     * afterwards so the list on screen follows it.
     */
    private List<DownloadBean> downloadBeans = new ArrayList<>();
    /**
     * Only the external-storage write permission is asked for, with request code 1 in
     * requestPermission.
     */
    private static String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download);
        getSupportActionBar().hide();
        context = this;
        initImmersionBar();
        // This runs before initViews creates the adapter, which works because loadFiles only fills
        // downloadBeans and never touches the adapter; a later permission result refreshes the
        // adapter in onRequestPermissionsResult.
        requestPermissionThenLoad();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bar may be null if onCreate did not reach initImmersionBar, hence the check before
        // destroy.
        if(mImmersionBar!=null){
            mImmersionBar.destroy();
        }
    }

    private void requestPermissionThenLoad(){
         // API 23 is where runtime permissions begin, so older devices can read the directory
         // without asking.
         if(Build.VERSION.SDK_INT >=23){
            requestPermission();
        }else {
             loadFiles();
         }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to XPermissionUtils, which calls the listener registered in
        // requestPermission; the refresh that follows shows any rows loadFiles added after the
        // adapter was built.
        com.andsync.xpermission.XPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        adapter.notifyDataSetChanged();
    }

    private void requestPermission(){
        com.andsync.xpermission.XPermissionUtils.requestPermissions(this, 1, permissions, new com.andsync.xpermission.XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
               loadFiles();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                // Builds a comma-separated list of readable names for the denied permissions and
                // drops the trailing comma. For example, a denied storage permission gives one
                // name plus a comma, and the comma is then removed; any other permission adds
                // nothing, so the toast would name an empty list.
                StringBuilder permissionNames = new StringBuilder();
                for(String mdeniedPermission : deniedPermissions){
                    if(mdeniedPermission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        permissionNames.append("读写文件");
                        permissionNames.append(",");
                    }
                }
                if(permissionNames.length()>0){
                    permissionNames.deleteCharAt(permissionNames.length()-1);
                }
                Toast.makeText(context,"获取"+ permissionNames.toString()+"权限失败",Toast.LENGTH_SHORT).show();
                // The settings dialog appears only when the listener reports alwaysDenied;
                // otherwise the toast alone is shown.
                if(alwaysDenied){
                    showPermissionDeniedDialog(context,permissionNames.toString());
                }
            }
        });
    }


    /**
     * Static and takes its own Context so it can be used from other screens. The negative button
     * only dismisses the dialog. The positive button opens the system app-details settings page
     * for this package through a "package:" URI, where the user can grant the permission by hand.
     */
    public static void showPermissionDeniedDialog(final Context context, String deniedPermissionName) {
        new AlertDialog.Builder(context).setTitle("获取"+deniedPermissionName+"权限被禁用")
                .setMessage("请在 设置-应用管理-"+context.getString(R.string.app_name)+"-权限管理"+" (将"+deniedPermissionName+"权限打开)")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(localIntent);
                    }
                })
                .show();
    }



    /**
     * Sets dark status-bar icons and passes R.id.top_view to the library as the title bar; the bar
     * is released again in onDestroy.
     */
    private void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarDarkFont(true)
                .titleBar(R.id.top_view)
                .init();
    }

    /**
     * Turns each file in the download directory into a bean holding its size in bytes, path, name
     * and last-modified time in milliseconds. A null or empty listing returns early and leaves the
     * list unchanged. Beans are appended and the list is never cleared first, so calling this
     * twice would show every file twice.
     */
    private void loadFiles(){
        List<File> files = FileUtils.listFilesInDir(FileDownloader.downloadDir);
        if(files==null||files.isEmpty()){
            return;
        }
        for(int i=0;i<files.size();i++){
            DownloadBean bean = new DownloadBean();
            bean.setFileSize(files.get(i).length());
            bean.setFilePath(files.get(i).getPath());
            bean.setFileName(files.get(i).getName());
            bean.setFileTime(files.get(i).lastModified());
            downloadBeans.add(bean);
        }
    }
    private void initViews(){
        mReturn = (ImageView) findViewById(R.id.btn_return);
        mSelectAll = (TextView) findViewById(R.id.btn_select_all);
        mCancelSelectAll = (TextView) findViewById(R.id.btn_unselect_all);
        mTitle = (TextView)findViewById(R.id.action_title);
        mCancel = (TextView) findViewById(R.id.btn_cancel);
        mEdit = (TextView) findViewById(R.id.btn_edit);
        mEditLayout = (LinearLayout) findViewById(R.id.layout_operate);
        mTitle.setText("我的下载");
        mReturn.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        mSelectAll.setOnClickListener(this);
        mCancelSelectAll.setOnClickListener(this);
        mRecyclerView = (RecyclerView)findViewById(R.id.recycle_view);
        // The adapter gets this activity as its action listener, so row taps arrive in onItemSend,
        // onOpenFile and onItemSelected.
        adapter = new MyDownloadAdapter(context,downloadBeans,this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_return:
                finish();
                break;
            // Enters edit mode: swaps the edit and return buttons for select-all and cancel, shows
            // the bottom operate bar, clears every selection and makes each row show its checkbox,
            // so the counter starts at 0.
            case R.id.btn_edit:
                mEdit.setVisibility(View.GONE);
                mReturn.setVisibility(View.GONE);
                mSelectAll.setVisibility(View.VISIBLE);
                mCancelSelectAll.setVisibility(View.GONE);
                mCancel.setVisibility(View.VISIBLE);
                mEditLayout.setVisibility(View.VISIBLE);
                mTitle.setText("已选择0个");
                for(int i=0;i<downloadBeans.size();i++){
                    downloadBeans.get(i).setSelectCb(false);
                    downloadBeans.get(i).setShowCb(true);
                    downloadBeans.get(i).setEdit(true);
                }
                adapter.notifyDataSetChanged();
                break;
            // Leaves edit mode by restoring the normal header and hiding the checkboxes, and drops
            // all selections so a later edit starts from none.
            case R.id.btn_cancel:
                mEdit.setVisibility(View.VISIBLE);
                mCancel.setVisibility(View.GONE);
                mEditLayout.setVisibility(View.GONE);
                mReturn.setVisibility(View.VISIBLE);
                mSelectAll.setVisibility(View.GONE);
                mCancelSelectAll.setVisibility(View.GONE);
                mTitle.setText("我的下载");
                for(int i=0;i<downloadBeans.size();i++){
                    downloadBeans.get(i).setSelectCb(false);
                    downloadBeans.get(i).setShowCb(false);
                    downloadBeans.get(i).setEdit(false);
                }
                adapter.notifyDataSetChanged();
                break;
            // Every bean is selected, so the counter equals the list size; for example, 5 files
            // show a count of 5.
            case R.id.btn_select_all:
                mSelectAll.setVisibility(View.GONE);
                mCancelSelectAll.setVisibility(View.VISIBLE);
                for(int i=0;i<downloadBeans.size();i++){
                    downloadBeans.get(i).setSelectCb(true);
                }
                mTitle.setText("已选择"+ downloadBeans.size()+"个");
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_unselect_all:
                mSelectAll.setVisibility(View.VISIBLE);
                mCancelSelectAll.setVisibility(View.GONE);
                for(int i=0;i<downloadBeans.size();i++){
                    downloadBeans.get(i).setSelectCb(false);
                }
                mTitle.setText("已选择0个");
                adapter.notifyDataSetChanged();
                break;
            // Deletes each selected file from disk and removes its bean. For example, with [A
            // selected, B selected, C]: at i=0 A is removed and i drops back to 0, B is now at 0
            // and is removed the same way, then C at 0 is kept.
            case R.id.btn_delete:
                for(int i=0;i<downloadBeans.size();i++){
                        DownloadBean bean =  downloadBeans.get(i);
                        if(bean.isSelectCb()){
                            FileUtils.deleteFile(downloadBeans.get(i).getFilePath());
                            downloadBeans.remove(bean);
                            // 删除后下一项前移，索引回退一位
                            i--;
                        }
                }
                adapter.notifyDataSetChanged();
                break;
            // Collects one URI for each selected file and shares them together; if none are
            // selected, a toast is shown instead.
            case R.id.btn_share:
                ArrayList<Uri> files = new ArrayList<>();
                for(int i=0;i<downloadBeans.size();i++){
                    DownloadBean bean = downloadBeans.get(i);
                    if(bean.isSelectCb()){
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            files.add(FileProvider.getUriForFile(context, "com.ue.ueapplication.fileprovider", new File(bean.getFilePath())));
                        } else {
                            files.add(Uri.fromFile(new File(bean.getFilePath())));
                        }
                    }
                }
                if(!files.isEmpty()){
                    shareFiles(files);
                }else {
                    Toast.makeText(context,"请先选择要发送的文件",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Sends all URIs in a single ACTION_SEND_MULTIPLE intent. The read-grant flag lets the
     * receiving app open the content URIs, and the wildcard MIME type allows mixed file kinds.
     */
    private void shareFiles(ArrayList<Uri> files){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("*/*");//此处可发送多种文件
        startActivity(Intent.createChooser(intent, "发送文件"));
    }


    @Override
    public void onItemSend( int position) {
        try {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(context, "com.ue.ueapplication.fileprovider", new File(downloadBeans.get(position).getFilePath()));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, contentUri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.setType("*/*");

                startActivity(Intent.createChooser(share,"打开方式"));
            }else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.fromFile(new File(downloadBeans.get(position).getFilePath()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri, "*/*");
                startActivity(intent);
            }
        }catch (Exception ex){
           ex.printStackTrace();
        }
    }

    /**
     * Sends the URI given by the adapter through an ACTION_SEND chooser without building or
     * checking it, so the caller must supply a URI the receiver is allowed to read.
     */
    @Override
    public void onOpenFile(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM,uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("*/*");

        startActivity(Intent.createChooser(intent,"发送文件"));
    }

    /**
     * Stores the new flag and then recounts the whole list instead of adding or subtracting one,
     * so the title stays right whatever state the row had before. For example, 3 beans with two of
     * them checked show a count of 2.
     */
    @Override
    public void onItemSelected(int position, boolean isSelect) {
        DownloadBean bean = downloadBeans.get(position);
        bean.setSelectCb(isSelect);
        int selectedCount = 0;
        for(int i=0;i<downloadBeans.size();i++){
            if(downloadBeans.get(i).isSelectCb()){
                selectedCount++;
            }
        }
        mTitle.setText("已选择"+ selectedCount+"个");
        adapter.notifyDataSetChanged();
    }
}
