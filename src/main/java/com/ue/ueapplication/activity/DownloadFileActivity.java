/*
 * Shows the documents handed over by the caller, has the server export them, downloads each file,
 * and lets the user open, share or delete finished ones. onCreate opens a WebSocket. A message of
 * type 0 carries a socket id, which requestExport sends with the export form. Each type 3 message
 * carries a document id and a download URL, which startDownload hands to FileDownloader. Socket
 * text reaches the main thread through handler, which also joins split messages, and the download
 * callbacks update the matching item in downloadBeans before refreshing the adapter. Status 1
 * means downloading, 2 finished and -1 failed; an edit mode adds check boxes for batch share and
 * delete.
 */
package com.ue.ueapplication.activity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.ue.ueapplication.R;
import com.ue.ueapplication.adapter.DownloadAdapter;
import com.ue.ueapplication.bean.DownloadBean;
import com.ue.ueapplication.bean.FilterBean;
import com.ue.ueapplication.broadcast.NetConnectReceiver;
import com.ue.ueapplication.event.ValueHolder;
import com.ue.ueapplication.util.DeviceInfo;
import com.ue.ueapplication.util.FileDownloader;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.UserPrefs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadFileActivity extends AppCompatActivity implements View.OnClickListener,
        DownloadAdapter.OnDownloadActionListener{

    /**
     * Set to this in onCreate and used as the context for the adapter, layout manager, dialog,
     * toast and FileProvider calls.
     */
    protected Context context;
    //沉浸式状态栏
    private ImmersionBar barConfig;
    //监听广播
    private NetConnectReceiver netConnectReceiver;
    //设置自定义顶部ActionBar
    private ImageView returnButton;
    private TextView titleView;
    private TextView selectAllButton;
    private TextView unselectAllButton;
    private TextView cancelButton;
    private TextView editButton;

    private RecyclerView recyclerView;
    private DownloadAdapter adapter;
    private LinearLayout operateLayout;
    private LinearLayout netWorkLayout;

    /**
     * Export parameters read from the launching intent in loadIntentData and sent unchanged by
     * requestExport; docId goes out as the docIds form field.
     */
    private String projectId, exportType, targetLangKey, docId;
    private HttpHelper exportClient;
    /**
     * loadIntentData replaces this empty default with the intent's list. Items are matched to
     * socket messages and download callbacks by getDocId.
     */
    private List<DownloadBean> downloadBeans = new ArrayList<>();
    /**
     * Fragments of split socket messages, collected until the fragment with index 0 arrives and
     * cleared once they are joined.
     */
    private List<FilterBean> filterBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_file);
        // The theme's action bar is hidden because the layout supplies its own top bar.
        getSupportActionBar().hide(); //去掉标题栏

        initStatusBar(); //初始化状态栏

        context = this;

        registerReceivers(); //注册广播

        // loadIntentData must run before initViews because it replaces downloadBeans, and the
        // adapter is built from the field's list at that moment. connectSocket runs last since its
        // messages update that list and the adapter.
        loadIntentData(); //加载内部数据

        initViews();  //初始化界面

        connectSocket(); //连接WebSocket并对其进行监听

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each register call in registerReceivers needs this matching unregister;
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered.
        unregisterReceivers();

        if (barConfig != null) {
            barConfig.destroy();
        }
        //停止发送心跳
        handler.removeCallbacks(heartbeat);
        // The heartbeat is stopped first so it does not keep sending on a socket being cancelled;
        // cancel drops the connection at once, discarding queued messages.
        if(socket != null){
            socket.cancel();
        }
    }

    /**
     * 注册广播
     */
    private void registerReceivers(){
        //注册订阅者
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        //注册Receiver,监听网络变化
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        netConnectReceiver = new NetConnectReceiver();
        // Registered at runtime for connectivity change broadcasts and removed again in onDestroy.
        this.registerReceiver(netConnectReceiver, intentFilter);
    }

    /**
     * 注销广播
     */
    private void unregisterReceivers(){
        this.unregisterReceiver(netConnectReceiver);
        //反注册
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化沉浸式状态栏
     */
    private void initStatusBar() {
        barConfig = ImmersionBar.with(this);
        barConfig.statusBarDarkFont(true).titleBar(R.id.top_view).init();
    }

    /**
     * 加载其它Activity传递过来的数据
     */
    @SuppressWarnings("unchecked")
    private void loadIntentData() {
        exportClient = new HttpHelper();
        projectId = getIntent().getStringExtra("projectId");
        exportType = getIntent().getStringExtra("exporttype");
        targetLangKey = getIntent().getStringExtra("targetlangkey");
        docId = getIntent().getStringExtra("docId");
        // Every loop in this class calls size() on this list, so the caller must supply the
        // "downloadBean" extra.
        downloadBeans = (List<DownloadBean>) getIntent().getSerializableExtra("downloadBean");
    }

    /**
     * 初始化界面组件
     */
    private void initViews(){
        returnButton = (ImageView) findViewById(R.id.btn_return);
        titleView = (TextView) findViewById(R.id.action_title);
        selectAllButton= (TextView) findViewById(R.id.btn_select_all);
        unselectAllButton = (TextView) findViewById(R.id.btn_unselect_all);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        editButton = (TextView) findViewById(R.id.btn_edit);
        operateLayout = (LinearLayout) findViewById(R.id.layout_operate);
        netWorkLayout = (LinearLayout) findViewById(R.id.net_work_layout);

        titleView.setText("下载文件");
        returnButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        unselectAllButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        editButton.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        // The listener passed here is this activity, so row actions arrive in onItemSend,
        // onOpenFile and onItemSelected.
        adapter  = new DownloadAdapter(context, downloadBeans, this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 退出提醒
     */
    private void confirmExit(){

        boolean hasUnfinishedDownload = false;

        // Only status 2 (finished) and -1 (failed) count as done; any other value counts as
        // unfinished. Example: statuses [2, 1, -1] stop at index 1, so the dialog is shown instead
        // of finishing at once.
        for(int i = 0; i < downloadBeans.size(); i++){
            if(2 != downloadBeans.get(i).getStatus()
                    && -1 != downloadBeans.get(i).getStatus()){
                hasUnfinishedDownload = true;
                break;
            }
        }

        if(!hasUnfinishedDownload){
            finish();
            return;
        }

        AlertDialog.Builder builder =  new AlertDialog.Builder(context);
        builder.setTitle("退出提醒");
        builder.setMessage("您当前有正在进行中的下载任务，退出将自动停止下载，确定要退出吗？");
        // The positive button finishes the activity; the negative button only closes the dialog.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create();
        builder.show();
    }

    private Request socketRequest;
    private OkHttpClient httpClient;
    private WebSocket socket;
    /**
     * Filled from the type 0 socket message and sent as the socketId form field by requestExport.
     */
    private String socketId;

    /**
     * 连接到服务器
     */
    private void connectSocket(){
        // The Cookie header is set to the device id, and the User-Agent is fixed.
        socketRequest = new Request.Builder()
                .url("wss://www.service.example/PortalSocket/websocket")
                .addHeader("Cookie", DeviceInfo.getDeviceId())
                .addHeader("User-Agent", "UE-Mobile")
                .build();
        httpClient = new OkHttpClient();
        // OkHttp sends protocol-level pings every 30 seconds, apart from the text "ping"
        // heartbeat.
        httpClient = httpClient.newBuilder()
                .pingInterval(30, TimeUnit.SECONDS).build();
        // Listener callbacks run on OkHttp's own threads, which is why socketListener passes text
        // to handler.
        socket = httpClient.newWebSocket(socketRequest, socketListener);
        // The text heartbeat starts 3 seconds after connecting and then repeats itself every 3
        // seconds.
        handler.postDelayed(heartbeat, 3000);
    }

    /**
     * 通过HTTP请求获取下载链接，然后调用开始下载的方法去下载文件。
     */
    private void requestExport() {
        String baseUrl = "https://www.service.example/PortalProduct/";
        String index = UserPrefs.getInstance(DownloadFileActivity.this)
                .getString("index", "");
        // The saved "index" preference sits between the base and the path; with no saved value it
        // is empty and the path follows the base directly.
        final String url = baseUrl + index + "projectManager/exporterdocByDocId.json";

        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("exporttype", exportType);
        params.put("targetlangkey", targetLangKey);
        params.put("docIds", docId);
        params.put("outtype", "");
        // handler stores socketId from a type 0 message just before calling this method, so on
        // that path the id is already set.
        params.put("socketId", socketId);

        // The blocking post runs off the main thread. Its response is closed unread, so the
        // download details in this class come only from socket messages; an IOException is only
        // printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    exportClient.postFormSync(context, url, params).close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 开始下载文件
     *
     * @param documentId    文件ID号
     * @param downloadUrl   下载链接
     * @param fileName      文件名
     */
    private void startDownload(String documentId, String downloadUrl, String fileName){
        // Each callback finds the item with the same document id, updates it and refreshes the
        // whole list; an id with no matching item changes nothing but still refreshes.
        FileDownloader.getInstance().download(documentId, downloadUrl, fileName , new FileDownloader.DownloadListener() {
            @Override
            public void onComplete(String documentId, String filePath) {
                for(int i = 0; i < downloadBeans.size(); i++){
                    if(downloadBeans.get(i).getDocId().equals(documentId)){
                        downloadBeans.get(i).setFilePath(filePath);
                        downloadBeans.get(i).setStatus(2);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onProgress(String documentId, long downloaded, long totalBytes) {
                // The percentage is truncated. Example: 512 of 2048 bytes gives 0.25 × 100 = 25.
                // With a totalBytes of 0, the float division gives NaN (cast to 0) when nothing
                // has downloaded, or Infinity (cast to Integer.MAX_VALUE) otherwise.
                int progress = (int) ((downloaded * 1.0f / totalBytes) * 100);
                for(int i = 0; i < downloadBeans.size(); i++){
                    if(downloadBeans.get(i).getDocId().equals(documentId)){
                        downloadBeans.get(i).setProgress(progress);
                        downloadBeans.get(i).setStatus(1);
                        downloadBeans.get(i).setFileSize(totalBytes);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String documentId) {
                for(int i = 0; i < downloadBeans.size(); i++){
                    if(downloadBeans.get(i).getDocId().equals(documentId)){
                        // A failed item becomes -1, which confirmExit counts as done.
                        downloadBeans.get(i).setStatus(-1);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 分享选择好的文件
     *
     * @param uris  文件URI列表
     */
    private void shareFiles(ArrayList<Uri> uris){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("*/*");
        startActivity(Intent.createChooser(shareIntent, "发送文件"));
    }

    /**
     * 监听子Item点击事件
     */
    @Override
    public void onItemSend(int position) {

        if(2 == downloadBeans.get(position).getStatus()){
            Uri uri;
            Intent intent;

            try{
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    uri = FileProvider.getUriForFile(context, "com.ue.ueapplication.fileprovider",
                            new File(downloadBeans.get(position).getFilePath()));
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("*/*");
                    startActivity(Intent.createChooser(intent, "打开方式"));
                }else{
                    uri = Uri.fromFile(new File(downloadBeans.get(position).getFilePath()));
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(uri, "*/*");
                    startActivity(Intent.createChooser(intent, "打开方式"));
                }
            }catch (Exception e){
                // Failures such as a path outside the provider's configured roots, where
                // getUriForFile throws IllegalArgumentException, are only printed.
                e.printStackTrace();
            }

        }

    }

    /**
     * 监听子Item中的发送按钮点击事件
     */
    @Override
    public void onOpenFile(Uri uri) {
        // Sends the single URI the adapter passes in through a chooser, with read access granted
        // to the receiving app.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("*/*");
        startActivity(Intent.createChooser(shareIntent, "发送文件"));
    }

    /**
     * 监听子Item多选框事件
     */
    @Override
    public void onItemSelected(int position, boolean isSelect) {
        // Stores the row's check state, which the delete and share cases in onClick read.
        downloadBeans.get(position).setSelectCb(isSelect);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Counted only in the select all case, for the title.
        int selectCount = 0;
        switch (v.getId()) {
            case R.id.btn_return:
                confirmExit();
                break;
            case R.id.btn_cancel:  //退出编辑模式
                editButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                operateLayout.setVisibility(View.GONE);
                returnButton.setVisibility(View.VISIBLE);
                selectAllButton.setVisibility(View.GONE);
                unselectAllButton.setVisibility(View.GONE);
                titleView.setText("下载文件");
                // Leaving edit mode clears every selection and hides the check boxes on all rows.
                for(int i = 0; i < downloadBeans.size(); i++){
                    downloadBeans.get(i).setSelectCb(false);
                    downloadBeans.get(i).setShowCb(false);
                    downloadBeans.get(i).setEdit(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_select_all:
                selectAllButton.setVisibility(View.GONE);
                unselectAllButton.setVisibility(View.VISIBLE);
                // Only finished rows (status 2) become selected, and the title shows their count.
                // Example: statuses [2, 1, 2] select two rows and show "已选择2个".
                for(int i = 0; i < downloadBeans.size(); i++){
                    if(2 == downloadBeans.get(i).getStatus()){
                        downloadBeans.get(i).setSelectCb(true);
                        selectCount ++;
                    }
                }
                titleView.setText("已选择" + selectCount + "个");
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_unselect_all:
                selectAllButton.setVisibility(View.VISIBLE);
                unselectAllButton.setVisibility(View.GONE);
                for(int i = 0; i < downloadBeans.size(); i++){
                    downloadBeans.get(i).setSelectCb(false);
                }
                titleView.setText("已选择" + "0" + "个");
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_edit:  //进入编辑模式
                editButton.setVisibility(View.GONE);
                returnButton.setVisibility(View.GONE);
                selectAllButton.setVisibility(View.VISIBLE); //点击后不可见，而是变为取消全选按钮
                unselectAllButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
                operateLayout.setVisibility(View.VISIBLE);
                titleView.setText("已选择0个");
                // Entering edit mode starts with no row selected and shows check boxes on every
                // row.
                for(int i = 0; i < downloadBeans.size(); i++){
                    downloadBeans.get(i).setSelectCb(false);
                    downloadBeans.get(i).setShowCb(true);
                    downloadBeans.get(i).setEdit(true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                // Removing an item shifts the later ones left, so i-- makes the loop check the
                // same index again. Example: [A✓, B✓, C] removes A at index 0, steps back, and
                // then finds B at index 0; without the step back, B would be skipped.
                for (int i = 0; i < downloadBeans.size(); i++){
                    DownloadBean downloadBean = downloadBeans.get(i);
                    if(downloadBean.isSelectCb()){
                        downloadBeans.remove(downloadBean);  //移除该元素
                        i--;
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_share:  //将选中的文件分享出去
                ArrayList<Uri> uris = new ArrayList<Uri>();

                // Builds one URI per selected row the same way onItemSend does for the running
                // Android version.
                for(int i = 0; i < downloadBeans.size(); i++){
                    DownloadBean downloadBean = downloadBeans.get(i);
                    if(downloadBean.isSelectCb()){
                        Uri uri;
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            uri = FileProvider.getUriForFile(context, "com.ue.ueapplication.fileprovider",
                                    new File(downloadBean.getFilePath()));
                        }else{
                            uri = Uri.fromFile(new File(downloadBean.getFilePath()));
                        }
                        uris.add(uri);
                    }
                }

                if(uris.isEmpty()){
                    Toast.makeText(context, "请先选择要发送的文件", Toast.LENGTH_SHORT).show();
                    // Returns early so the chooser is never opened with an empty list.
                    return;
                }

                shareFiles(uris);

                break;
            case R.id.net_work_layout:
                // Opens the system settings screen when the banner is tapped.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
        }
    }

    /**
     * Runs on the main thread, as the annotation asks, so views can be changed directly. Code
     * 2018071101 shows netWorkLayout, 2018071102 and 2018071103 hide it, and any other value is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMainThread(ValueHolder value){
        switch (value.getValue()){
            case 2018071101:
                netWorkLayout.setVisibility(View.VISIBLE);
                break;
            case 2018071102:
                netWorkLayout.setVisibility(View.GONE);
                break;
            case 2018071103:
                netWorkLayout.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same exit check as the return button and is consumed, so
        // the activity never finishes without that check.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            confirmExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 重写WebSocket监听事件
     */
    private int state=0;
    /**
     * Every text message is handed to handler with what 200, so parsing and list changes happen on
     * the main thread.
     */
    WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            Log.d("===========", text);
            Message message = new Message();
            message.what = 200;
            message.obj = text;
            handler.sendMessage(message);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            state = -1;
            Log.d("===========", code + " ==" + reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            // A socket failure marks every row as -1, so confirmExit no longer asks; this callback
            // does not refresh the adapter.
            state = -1;
            for(int i = 0; i < downloadBeans.size(); i++){
                downloadBeans.get(i).setStatus(-1);
            }
            Log.d("===========", t.toString());

        }

    };

    /**
     * 发送心跳
     */
    Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            // Reposting before sending keeps the 3-second cycle going until onDestroy removes it.
            // send returns false once the socket is closed or cancelled, so later pings are
            // dropped.
            handler.postDelayed(this, 3000);
            socket.send("ping");
        }
    };

    /**
     * Message接收器
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String content = msg.obj.toString();
                // "pong" replies to the heartbeat are dropped before any JSON parsing.
                if(content.equals("pong")){
                    return;
                }

                try {
                    //接下来你要做的就是把收到的JSON类型转换成当前项目使用的数据类型
                    JSONObject jsonObject = new JSONObject(content);
                    // Each message is an envelope with content, uid, isSplit and index; a missing
                    // key throws, and the catch below logs it.
                    String payload = jsonObject.getString("content");
                    String uid = jsonObject.getString("uid");
                    boolean isSplit = jsonObject.getBoolean("isSplit");
                    int index = jsonObject.getInt("index");
                    FilterBean filterBean;

                    // Split fragments build up in filterBeans, and a fragment with index 0 marks
                    // the set as complete. They are then ordered by sortFilterBeans, which puts
                    // index 0 last, so fragments 2, 0, 1 join as 1+2+0. Until then, payload is
                    // only this fragment's own content.
                    if(isSplit){
                        filterBean = new FilterBean(payload, uid, isSplit, index);
                        filterBeans.add(filterBean);

                        boolean isFull = false;
                        for(int i = 0; i < filterBeans.size(); i++){
                            if(0 == filterBeans.get(i).getIndex()){
                                isFull = true;
                            }
                        }

                        if(isFull){
                            List<FilterBean> sorts = sortFilterBeans(filterBeans); //排序
                            StringBuilder sumString = new StringBuilder("");
                            for(int i = 0; i < sorts.size(); i++){
                                sumString.append(sorts.get(i).getContent());
                            }
                            payload = sumString.toString();
                            filterBeans.clear();
                        }
                    }

                    JSONObject object = new JSONObject(payload);
                    // optInt returns 0 when "type" is absent, so a payload without it takes the
                    // socket id branch.
                    int messageType = object.optInt("type");

                    if(messageType == 0){
                        // "result" holds JSON as a string, hence the second parse.
                        object = new JSONObject(object.getString("result"));
                        socketId = object.getString("socketId");
                        requestExport();
                    }else if(messageType == 3){
                        object = new JSONObject(object.getString("result"));
                        String filePath = object.getString("filePath");
                        String fileName = object.getString("path");
                        String documentId = object.getString("documentId");
                        String downloadUrl = "";
                        // filePath is JSON array text. Only its first element is used: as the
                        // download URL, and as the item's file path until onComplete replaces it.
                        JSONArray jsonArray = new JSONArray(filePath);

                        // If no item has this document id, downloadUrl stays empty and fileName
                        // keeps the server's "path" value, and startDownload is still called.
                        for(int i = 0; i < downloadBeans.size(); i++){
                            if(downloadBeans.get(i).getDocId().equals(documentId)){
                                downloadUrl = jsonArray.getString(0);
                                fileName = downloadBeans.get(i).getFileName();
                                downloadBeans.get(i).setFilePath(jsonArray.getString(0));
                                downloadBeans.get(i).setStatus(1);
                                break;
                            }
                        }

                        adapter.notifyDataSetChanged();

                        startDownload(documentId, downloadUrl, fileName);
                    }
                } catch (Exception e) {
                    Log.d("=============", "导出文件失败，请重试！" + e.toString());
                }
            }
        }
    };

    /**
     * 按index对WebSocket返回的分段数据进行排序，index为0的分段放到最后
     */
    public List<FilterBean> sortFilterBeans(List<FilterBean> filterBeans){

        // Bubble-sorts a copy of the indices in ascending order, then rebuilds the list by adding,
        // for each sorted index, every bean with that index. Example: indices [2, 0, 1] sort to
        // [0, 1, 2], giving beans 0, 1, 2. A repeated index adds each matching bean once per copy,
        // so two fragments with index 1 appear four times. The caller passes a non-empty list;
        // get(0) below throws on an empty one.
        int[] indexs = new int[filterBeans.size()];
        for(int i = 0; i < filterBeans.size(); i++){
            indexs[i] = filterBeans.get(i).getIndex();
        }

        int temp;
        for (int i = 0; i < indexs.length-1; i++) {
            for (int j = 0; j < indexs.length-1-i; j++) {
                if (indexs[j] > indexs[j+1]) {
                    temp = indexs[j];
                    indexs[j] = indexs[j+1];
                    indexs[j+1] = temp;
                }
            }
        }

        List<FilterBean> sorts = new ArrayList<>();
        for(int i = 0; i < indexs.length; i++){
            for(int j = 0; j < filterBeans.size(); j++){
                if(indexs[i] == filterBeans.get(j).getIndex()){
                    sorts.add(filterBeans.get(j));
                }
            }
        }

        // After sorting, the first entry holds the smallest index, which is 0 unless an index is
        // negative; moving it to the end joins the index 0 fragment last, turning 0, 1, 2 into 1,
        // 2, 0.
        sorts.add(sorts.get(0));
        sorts.remove(0);

        return sorts;

    }


}
