/*
 * Shows a project's documents in a paged, swipeable list and runs per-document actions on them:
 * filter, split, delete and export download. Data flows from the team-members request into the
 * document-list request; the full result is kept in totalDocList and shown eight rows at a time in
 * docBeanList, which the adapter renders. A selection mode, driven by buttons on the host
 * ProjectDetailActivity, keeps the adapter's selectable and checked maps in step with checkNum.
 * Deletion opens a WebSocket first, and its socket id is sent with the delete request. Socket
 * frames, HTTP results and the progress dialog are all routed through one Handler that shares the
 * code field with the worker thread.
 */
package com.ue.ueapplication.fragment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ue.ueapplication.R;
import com.ue.ueapplication.activity.DownloadFileActivity;
import com.ue.ueapplication.activity.ProjectDetailActivity;
import com.ue.ueapplication.activity.ProjectDocFilterActivity;
import com.ue.ueapplication.activity.SplitDocActivity;
import com.ue.ueapplication.adapter.ProjectDetailDocsAdapter;
import com.ue.ueapplication.bean.DownloadBean;
import com.ue.ueapplication.bean.ProjectDetailListBean;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.bean.ProjectTeamMemberBean;
import com.ue.ueapplication.bean.SuccessBean;
import com.ue.ueapplication.event.BoundedFlag;
import com.ue.ueapplication.util.DeviceInfo;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;
import com.ue.ueapplication.widgets.DeletingDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as refresh and load-more listener for the SmartRefreshLayout and as click listener for
 * the swipe menu items; it also casts its host to ProjectDetailActivity throughout, so it only
 * works inside that activity.
 */
public class ProjectDetailDocsFragment extends Fragment implements com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, SwipeMenuItemClickListener {


    private static final String TAG = "ProjectDetailDocs";
    /**
     * Process-wide instance handed out by instance() and cleared in onDestroy when it is still
     * this object.
     */
    private static ProjectDetailDocsFragment fragment;
    @BindView(R.id.doc_list)
    SwipeMenuRecyclerView swipeDocList;
    Unbinder unbinder;
    @BindView(R.id.btn_download)
    LinearLayout btnDownload;
    @BindView(R.id.btn_filter)
    LinearLayout btnFilter;
    @BindView(R.id.btn_delete)
    LinearLayout btnDelete;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.avi)
    LinearLayout avi;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_project_option)
    LinearLayout llProjectOption;

    /**
     * Last parsed list response; its result is copied into totalDocList on each successful load.
     */
    private ProjectDetailListBean projectDetailListBean;
    /**
     * Every document from the last load; docBeanList holds the prefix of it that is currently
     * shown.
     */
    private List<ProjectDetailListBean.DocBean> totalDocList;
    /**
     * Load-more page counter; page N shows up to N*8 rows, and a refresh resets it to 1.
     */
    private int page = 1;
    private ProjectDetailDocsAdapter adapter;
    private ProjectListBean.ResultBean projectBean;
    private List<ProjectTeamMemberBean.MemberBean> members;
    /**
     * Rows the adapter displays; indices here match the keys of the adapter's checked and
     * selectable maps.
     */
    private List<ProjectDetailListBean.DocBean> docBeanList;
    /**
     * Number of checked rows, kept by the check listener, selectAll, selectNone and selectionGone,
     * and shown by dataChanged.
     */
    private int checkNum;
    /**
     * Set through setBundle before the view is created; without it onCreateView skips initView.
     */
    private Bundle bundle;
    public boolean isSelecting;
    private DeletingDialog deleteDocDialog;
    /**
     * Result code shared between the delete worker thread and the handler; the handler resets it
     * to 0 after a 200 so the next request loop can run.
     */
    private int code;
    /**
     * Id delivered by the socket's type 0 message; it is sent with the delete request.
     */
    private String socketId;
    /**
     * Row chosen in the delete dialog, kept until the socket delivers its id; it is -1 for a
     * multi-row delete.
     */
    private int position;
    /**
     * Row the swipe filter action was started from; turnToFilter(true) sends only this row.
     */
    private int filterPosition;
    /**
     * Whether the pending delete is for a single row; it is read with position when the socket id
     * arrives.
     */
    private boolean fromSingle;
    private HttpHelper httpHelper;
    private String uuid;

    private Request request;
    private OkHttpClient client;

    private int DISCONNECT_STATUS = 0;

    /**
     * Builds the same three right-swipe items for every row, in the order filter, split, delete;
     * onItemClick relies on that order through positions 0, 1 and 2.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each item is given the action bar height as its width and 100dp as its height, so
            // the two values are passed crosswise to setWidth and setHeight.
            int actionBarHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
            int width = dp2px(100,getActivity());

            SwipeMenuItem filterItem = new SwipeMenuItem(getActivity())
                    .setBackgroundColor(getResources().getColor(R.color.checkedColor))
                    .setText("去重")
                    .setTextColor(Color.WHITE)
                    .setWidth(actionBarHeight)
                    .setTextSize(16)
                    .setHeight(width);

            swipeRightMenu.addMenuItem(filterItem);

            SwipeMenuItem splitItem = new SwipeMenuItem(getActivity())
                    .setBackgroundColor(getResources().getColor(R.color.colorPrimary1))
                    .setText("拆分")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(actionBarHeight)
                    .setHeight(width);
            swipeRightMenu.addMenuItem(splitItem);


            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundColor(getResources().getColor(R.color.redMoney))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(actionBarHeight)
                    .setHeight(width);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    //提供单例形式获取ProjectDetailDocsFragment
    public static synchronized ProjectDetailDocsFragment instance(){

        // The instance is created lazily, so the first caller decides when it exists; setBundle
        // must still be called on it before its view is built.
        if (fragment==null){
            fragment = new ProjectDetailDocsFragment();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so that onEventMainThread receives
        // BoundedFlag events for the whole life of the fragment.
        EventBus.getDefault().register(this);

    }

    /**
     * Stores the arguments that onCreateView reads; the "projectBean" entry must hold a
     * ProjectListBean.ResultBean.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_project_detail_docs, container, false);
        unbinder = ButterKnife.bind(this, v);

        // With no bundle, the view is inflated and bound but left empty, because no list, adapter
        // or listener is set up.
        if (bundle!=null){
            projectBean = (ProjectListBean.ResultBean) bundle.getSerializable("projectBean");
            initView();
        }

        return v;
    }

    private int selectAll;

    /**
     * Resets selection state, builds the adapter over fresh lists, starts the data load and wires
     * this fragment into the host activity's selection buttons.
     */
    private void initView() {

        isSelecting = false;
        // Both the checked-row count and the select-all toggle start at zero.
        checkNum = selectAll = 0;

        httpHelper = new HttpHelper();
        members = new ArrayList<>();
        docBeanList = new ArrayList<>();
        totalDocList = new ArrayList<>();
        // The adapter gets the same docBeanList and members objects that later calls fill in
        // place, so filling them and calling notifyDataSetChanged is enough to update it.
        adapter = new ProjectDetailDocsAdapter(docBeanList, getActivity(), projectBean,members,llRoot);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        swipeDocList.setLayoutManager(layoutManager);
        //设置文档列表菜单
        swipeDocList.setSwipeMenuCreator(swipeMenuCreator);
        //设置菜单被点击事件
        swipeDocList.setSwipeMenuItemClickListener(this);
        swipeDocList.setAdapter(adapter);


        // When the network is available, the team-members request also triggers the list request.
        // Without a network an error snackbar is shown and the empty list is revealed, so the user
        // can pull to refresh.
        if (getActivity()!=null){

                if (NetworkUtil.isNetworkAvailable(getActivity())){
                    requestForTeamMembers();

                }else {
                    SnackbarUtils.showErrorSnackbar(getActivity(), ((ProjectDetailActivity) getActivity()).actionView,R.string.network_diss);
                    avi.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
        }

        // The listeners are set after the initial request is started; its callbacks arrive later,
        // so they do not depend on this order.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);


        //添加上下文菜单(长摁菜单)
        getActivity().registerForContextMenu(swipeDocList);

        // Counts only rows the adapter marks selectable, so toggling a locked row never changes
        // checkNum.
        adapter.setItemCheckListener(new ProjectDetailDocsAdapter.DocCheckListener() {
            @Override
            public void onCheckChanged(int position) {
                // The adapter is expected to have flipped the checked state before calling back,
                // so the new value decides whether to add or subtract one.
                if (adapter.getSelectableStates().get(position)){
                    if (adapter.getCheckedStates().get(position)) {
                        checkNum++;
                    } else {
                        checkNum--;
                    }
                    dataChanged();
                }

            }
        });

        ((ProjectDetailActivity) getActivity()).btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The counter alternates 1, 2, 0: the first press checks every eligible row and
                // relabels the button, and the second clears all checks and resets the counter.
                selectAll++;
                if (selectAll==1){
                    selectAll();
                    ((ProjectDetailActivity) getActivity()).btnSelectAll.setText("全不选");
                    dataChanged();
                }else if (selectAll==2){
                    selectNone();
                    ((ProjectDetailActivity) getActivity()).btnSelectAll.setText("全选");
                    selectAll=0;
                    dataChanged();
                }

            }
        });

        ((ProjectDetailActivity) getActivity()).btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectionGone();
            }
        });

        ((ProjectDetailActivity) getActivity()).btnChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering selection mode disables pull-to-refresh, swaps the activity's bar for
                // the selection bar and shows the bottom action row.
                isSelecting =true;
                refreshLayout.setEnabled(false);
                ((ProjectDetailActivity) getActivity()).llBar.setVisibility(View.GONE);
                ((ProjectDetailActivity) getActivity()).llDocSelect.setVisibility(View.VISIBLE);
                llProjectOption.setVisibility(View.VISIBLE);
                for (int i = 0; i < docBeanList.size(); i++) {
                    ProjectDetailListBean.DocBean docBean =docBeanList.get(i);

                    // A row is selectable only when the project step is at least 5 and the
                    // document is either marked isPay "0", or isPay "1" with payStatus "1". For
                    // example, isPay "1" with payStatus "0" stays locked.
                    if (projectBean.getNowstep()>=5&&((docBean.getIsPay()!=null&&docBean.getIsPay().equals("0"))||(docBean.getIsPay()!=null&&docBean.getIsPay().equals("1")&&docBean.getPayStatus()!=null&&docBean.getPayStatus().equals("1")))){
                        adapter.getSelectableStates().put(i,true);
                    }else {
                        adapter.getSelectableStates().put(i,false);

                    }

                }
                adapter.notifyDataSetChanged();

            }
        });

    }


    /**
     * Leaves selection mode: it restores the bars, clears every selectable and checked flag and
     * zeroes checkNum. It is safe to call when not selecting, and in that case it skips the
     * redraw.
     */
    public void selectionGone() {

        refreshLayout.setEnabled(true);
        ((ProjectDetailActivity) getActivity()).llBar.setVisibility(View.VISIBLE);
        ((ProjectDetailActivity) getActivity()).llDocSelect.setVisibility(View.GONE);
        ((ProjectDetailActivity) getActivity()).btnSelectAll.setText("全选");
        selectAll = 0;
        llProjectOption.setVisibility(View.GONE);
        // Only the keys for the rows currently shown are reset.
        for (int i = 0; i < docBeanList.size(); i++) {
            adapter.getSelectableStates().put(i, false);
            adapter.getCheckedStates().put(i, false);
        }
        checkNum = 0;
        // The redraw and counter update happen only when selection mode was actually active.
        if (isSelecting)
            dataChanged();
        isSelecting = false;
    }

    /**
     * Handles a tap on a swipe item; getPosition is the item index within the menu, and
     * getAdapterPosition is the row.
     */
    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {

        menuBridge.closeMenu();
        if (docBeanList.size() == 0)
            return;
        // The row is collapsed before any action, so it redraws closed even when the action is
        // then refused.
        docBeanList.get(menuBridge.getAdapterPosition()).setExpand(false);
        adapter.notifyDataSetChanged();
        ProjectDetailListBean.DocBean docBean = docBeanList.get(menuBridge.getAdapterPosition());
        // Filter and split both go through WhetherOpreate first. Delete does not, and always opens
        // the confirmation dialog.
        if (menuBridge.getPosition() == 0) {//去重
            if (WhetherOpreate(docBean, "去重"))
                return;
            // The row is checked only for the call to turnToFilter, which reads checked states,
            // and its previous value is then put back so the user's selection is left unchanged.
            Boolean checked = adapter.getCheckedStates().put(menuBridge.getAdapterPosition(), true);
            filterPosition = menuBridge.getAdapterPosition();
            turnToFilter(true);
            // Restores the checked value that existed before the filter action.
            adapter.getCheckedStates().put(menuBridge.getAdapterPosition(), checked);
        } else if (menuBridge.getPosition() == 1) {//拆分
            if (WhetherOpreate(docBean, "拆分"))
                return;
            Intent intent = new Intent(getActivity(), SplitDocActivity.class);
            intent.putExtra("projectId", projectBean.getProject_id());
            intent.putExtra("docBean", docBean);
            startActivity(intent);
        } else if (menuBridge.getPosition() == 2) {//删除
            // A single-row delete passes the row index and isOne = true.
            showDeleteDialog(menuBridge.getAdapterPosition(), true);
        }
    }

    /**
     * Returns true, after showing a snackbar, when the action must be blocked. The checks run in
     * order: document statuses 7 through 11 each have their own message, then a project step below
     * 5, then a paid document (isPay "1") whose payStatus is "0" or "2".
     */
    private boolean WhetherOpreate(ProjectDetailListBean.DocBean docBean, String string) {

        // Status checks come first, so for example a status 8 document in a step 3 project shows
        // the status message, not the step message.
        if (docBean.getDocStatus()==7){
            SnackbarUtils.showErrorSnackbarText(getActivity(), ((ProjectDetailActivity) getActivity()).actionView,"文件未导入");
            return true;
        }else if (docBean.getDocStatus()==8){
            SnackbarUtils.showErrorSnackbarText(getActivity(), ((ProjectDetailActivity) getActivity()).actionView,"文件导入失败");
            return true;
        }else if (docBean.getDocStatus()==9){
            SnackbarUtils.showErrorSnackbar(getActivity(), ((ProjectDetailActivity) getActivity()).actionView,R.string.upload_fail);
            return true;
        }else if (docBean.getDocStatus()==10){
            SnackbarUtils.showErrorSnackbar(getActivity(), ((ProjectDetailActivity) getActivity()).actionView,R.string.jiexiing);
            return true;
        }else if (docBean.getDocStatus()==11){
            SnackbarUtils.showErrorSnackbar(getActivity(), ((ProjectDetailActivity) getActivity()).actionView,R.string.daoruing);
            return true;
        } else if (projectBean.getNowstep()<5){
            SnackbarUtils.showErrorSnackbar(getActivity(), ((ProjectDetailActivity) getActivity()).actionView,R.string.cannot_assign_tip);
            return true;
        }else if(docBean.getIsPay()!=null&&docBean.getPayStatus()!=null&&docBean.getIsPay().equals("1")&&(docBean.getPayStatus().equals("0")||docBean.getPayStatus().equals("2"))){

            SnackbarUtils.showErrorSnackbarText(getActivity(), ((ProjectDetailActivity) getActivity()).actionView,"该文档付费后，才能进行"+string+"。");
            return true;
        }
        return false;
    }

    /**
     * Opens the download screen for the checked rows. flag becomes the exporttype extra (0, 1 or
     * 2); tag is a long-pressed row to include, or -1 when only the checked rows should be used.
     */
    private void downLoadFile(int flag,int tag){
        if (docBeanList.size() == 0)
            return;
        boolean tagWasChecked = false;
        // The long-pressed row is checked temporarily, and its previous state is remembered so it
        // can be restored before returning.
        if (tag!=-1){
            Boolean prev = adapter.getCheckedStates().put(tag,true);
            tagWasChecked = prev != null && prev;
        }
        // A guard scan: with no checked rows, so checkNum is below 1, it reaches an unchecked last
        // entry, restores the tag row and returns without opening anything. When checkNum is above
        // 1 and no tag is given, it stops at the first checked row.
        for (int i=0;i<adapter.getCheckedStates().size();i++){
            if (adapter.getCheckedStates().get(i)&&tag==-1&&checkNum>1){
                break;
            }
            if (!adapter.getCheckedStates().get(i)&&i==adapter.getCheckedStates().size()-1&&checkNum<1){
                if (tag!=-1)
                    adapter.getCheckedStates().put(tag, tagWasChecked);
                return;
            }
        }
        List<Integer> docIds = new ArrayList<>();
        List<DownloadBean> downloadBeans = new ArrayList<>();

        // Collects ids and names of every checked row, including the temporary tag row, so a
        // long-press download also carries any rows already selected.
        for (int j=0;j<adapter.getCheckedStates().size();j++){
            if(adapter.getCheckedStates().get(j)){

                docIds.add(docBeanList.get(j).getDoc_id());
                DownloadBean downBean = new DownloadBean();
                downBean.setFileName(docBeanList.get(j).getDoc_name());//设置文档名称
                downBean.setDocId(docBeanList.get(j).getDoc_id()+"");//设置文档id
                downloadBeans.add(downBean);
            }
        }
        // Puts the long-pressed row back to its earlier checked state once the ids are collected.
        if (tag!=-1){
            adapter.getCheckedStates().put(tag, tagWasChecked);
        }

        Intent intent = new Intent(getActivity(), DownloadFileActivity.class);
        intent.putExtra("projectId",projectBean.getProject_id()+"");
        intent.putExtra("exporttype",flag+"");
        intent.putExtra("targetlangkey",projectBean.getTargetlangkey());
        // Turns the list text into a comma list: ids [12, 34] print as "[12, 34]", the brackets
        // are cut off to give "12, 34", and the spaces are removed to give "12,34".
        intent.putExtra("docId",docIds.toString().substring(1,docIds.toString().length()-1).replaceAll(" ",""));
        Bundle bundle = new Bundle();
        bundle.putSerializable("downloadBean", (Serializable) downloadBeans);
        intent.putExtras(bundle);
        intent.putExtra("outtype","");
        startActivity(intent);
    }

    //跳转至筛选界面
    private void turnToFilter(boolean isOne) {

        // Opens the filter screen for the checked rows when isOne is false, or only for
        // filterPosition when isOne is true. With no rows shown it does nothing.
        if (docBeanList.size() == 0)
            return;
        // The multi-row case returns without navigating when checkNum is below 1 and the scan
        // reaches an unchecked last entry.
        if (!isOne) {
            for (int i=0;i<adapter.getCheckedStates().size();i++){
                if (adapter.getCheckedStates().get(i)&&checkNum>1){
                    break;
                }
                if (!adapter.getCheckedStates().get(i)&&i==adapter.getCheckedStates().size()-1&&checkNum<1){
                    return;
                }
            }
        }
        Intent intent = new Intent(getActivity(), ProjectDocFilterActivity.class);
        List<String> docIds = new ArrayList<>();
        List<String> docIds1 = new ArrayList<>();
        // Only checked rows are considered, which is why onItemClick checks its row before calling
        // with isOne = true.
        for (int j=0;j<adapter.getCheckedStates().size();j++){
            if(adapter.getCheckedStates().get(j)){

                if (j<adapter.getCheckedStates().size()&&!isOne){
                    // The format is the text after the last dot of the document name. For example,
                    // "report.final.docx" gives "docx", and id 12 becomes "12_docx".
                    String docFormat = docBeanList.get(j).getDoc_name().split("\\.")[docBeanList.get(j).getDoc_name().split("\\.").length - 1];
                    docIds.add(docBeanList.get(j).getDoc_id()+"_"+docFormat);
                    docIds1.add(docBeanList.get(j).getDoc_id()+"");
                }else if (isOne&&j==filterPosition){

                    String docFormat = docBeanList.get(j).getDoc_name().split("\\.")[docBeanList.get(j).getDoc_name().split("\\.").length - 1];
                    docIds.add(docBeanList.get(j).getDoc_id()+"_"+docFormat);
                    docIds1.add(docBeanList.get(j).getDoc_id()+"");
                }
            }
        }
        // docIds carries plain ids such as "12,34", while docIdsReg carries id and format pairs
        // such as "12_docx,34_pdf", both joined the same way as in downLoadFile.
        intent.putExtra("docIds", docIds1.toString().substring(1,docIds1.toString().length()-1).replaceAll(" ",""));
        intent.putExtra("docIdsReg", docIds.toString().substring(1,docIds.toString().length()-1).replaceAll(" ",""));
        intent.putExtra("bean", projectBean);
        startActivity(intent);
    }

    /**
     * 弹出删除提示对话框
     * @param position 多选删除时position为-1，否则为position
     * @param isOne  是否单个删除
     */
    private void showDeleteDialog(final int position, final boolean isOne) {

        // A multi-row delete with nothing checked shows no dialog. A single-row delete names the
        // document, and a multi-row delete names the count.
        if (docBeanList.size() == 0)
            return;
        if (!isOne&&checkNum==0)
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("删除文件");
        String deleteStr;
        if (isOne)
            deleteStr = "是否确认删除“"+docBeanList.get(position).getDoc_name()+"”？";
        else
            deleteStr = "是否确认删除“已选择的这"+checkNum+"个文件”？";
        builder.setMessage(deleteStr);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The choice is saved in fields because the request is only sent later, once the
                // socket delivers its id in the handler's case 200.
                ProjectDetailDocsFragment.this.position = position;
                fromSingle = isOne;
                // 创建一个长连接
                startWebSocket();
                dialogInterface.cancel();
                // The progress dialog is shown through the handler, in its case -1.
                handler.sendEmptyMessage(-1);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.create().show();

    }

    /**
     * Opens the socket that delivers the delete socket id and the final delete result. A new
     * client is built for each delete, and closeSocket shuts it down.
     */
    private void startWebSocket() {

        request = new Request.Builder()
                .url("ws://www.docs-portal.example/socket/websocket")
                .addHeader("Cookie", DeviceInfo.getDeviceId())
                .addHeader("User-Agent", "UE-Mobile")
                .build();

        client = new OkHttpClient();
        // OkHttp sends its own protocol-level pings every 30 seconds, in addition to the text
        // pings sent by runnable.
        client = client.newBuilder().pingInterval(30, TimeUnit.SECONDS).build();
        // Frames arrive on OkHttp's threads; webSocketListener forwards them to the handler.
        webSocket = client.newWebSocket(request, webSocketListener);

        //每隔30秒向服务器发送一次ping
        handler.postDelayed(runnable, 30 * 1000);

    }
    /**
     * Builds the progress dialog once and reuses it. Each show stretches it to full width, centers
     * it and adds 20 px of side padding.
     */
    private void showDeletingDialog(){
        if (deleteDocDialog==null){
            deleteDocDialog = new DeletingDialog(getActivity());
        }
        // It is not shown while the activity is finishing.
        if (!getActivity().isFinishing()) {
            deleteDocDialog.show();
            Window dialogWindow = deleteDocDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  // 高度
            // The window attributes are changed after show(), once the dialog has its window set
            // up.
            dialogWindow.getDecorView().setPadding(20,0,20,0);
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * 发送删除文档请求
     * @param position  item位置
     * @param isOne    是否单个删除
     */
    private void deleteDocs(final int position, final boolean isOne) {

        // Runs the blocking delete request on a new thread. The result code is stored in the
        // shared code field, and the handler's case 0 reacts one second later.
        Thread thread= new Thread() {
            @Override
            public void run() {
                // For a multi-row delete, ids come from every checked row. For a single-row
                // delete, only the row at position is used. They are then joined into one comma
                // list as in downLoadFile.
                final List<Integer> docIds = new ArrayList<>();
                if (!isOne) {
                    for (int i = 0; i < adapter.getCheckedStates().size(); i++) {
                        if (adapter.getCheckedStates().get(i)) {
                            docIds.add(docBeanList.get(i).getDoc_id());
                        }
                    }
                } else {
                    docIds.add(docBeanList.get(position).getDoc_id());
                }
                String deleteUrl = "http://www.docs-portal.example/product/" + UserPrefs.getInstance(getActivity()).getString("index", new String[]{""}) + "projectManager/deleteTransDoc";
                Map<String,Object> params = new HashMap<>();
                params.put("projectId", projectBean.getProject_id());
                params.put("socketId", socketId);
                params.put("transdocId", docIds.toString().substring(1, docIds.toString().length() - 1).replaceAll(" ", ""));

                //结果未确定时，在删除对话框显示期间重复请求
                while (code != 200) {

                    // The loop only starts when code is not already 200 on entry, which the
                    // handler's reset to 0 after each 200 keeps true. A failed HTTP status or an
                    // empty body counts as 400.
                    try {
                        Response response = httpHelper.postFormSync(getActivity(),deleteUrl,params);
                        if (response.isSuccessful()) {
                            SuccessBean successBean = new com.google.gson.Gson().fromJson(response.body().string(), SuccessBean.class);
                            if (successBean != null) {
                                uuid = successBean.getResult();
                                code = successBean.getCode();
                            } else {
                                code = 400;
                            }

                        } else {
                            response.close();
                            code = 400;
                        }

                        // Codes 400, 402 and 200 end the loop and are reported to the handler. Any
                        // other code repeats the request while the progress dialog is showing, or
                        // when it was never created, and ends once the dialog has been dismissed.
                        if (code == 400|| code ==402|| code ==200) {
                            handler.sendEmptyMessageDelayed(0, 1000);
                            break;
                        }
                        if (deleteDocDialog==null||deleteDocDialog.isShowing())
                            continue;
                        break;

                    } catch (IOException e) {
                        e.printStackTrace();
                        code = 400;
                        handler.sendEmptyMessageDelayed(0, 1000);
                        break;
                    }
                }
            }
        };
        thread.start();
    }

    /**
     *获取删除结果
     */
    private void getDeleteResult(){
        Thread thread= new Thread() {
            @Override
            public void run() {


                String resultUrl = "http://www.docs-portal.example/product/" + UserPrefs.getInstance(getActivity()).getString("index", new String[]{""}) + "projectManager/docDelResult";
                Map<String,Object> params = new HashMap<>();

                params.put("uuid", uuid);

                while (code!=200){
                    try {
                        Response response = httpHelper.postFormSync(getActivity(),resultUrl,params);
                            if (response.isSuccessful()) {
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                code = jsonObject.optInt("code");
                                if (code==200)
                                    deleteSuccess = true;
                            } else {
                                code = 400;
                            }

                        if (code == 400|| code ==200||code ==202) {
                            handler.sendEmptyMessageDelayed(1, 1000);
                            break;
                        }
                        if (deleteDocDialog==null||deleteDocDialog.isShowing())
                            continue;
                        break;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        thread.start();
    }

    private boolean deleteSuccess =false;

    /**
     * Unchecks every shown row and zeroes the counter; the selectable flags are left as they are.
     */
    private void selectNone() {

        for (int j=0;j<docBeanList.size();j++){

            adapter.getCheckedStates().put(j, false);

        }
        checkNum = 0;
        dataChanged();
    }

    /**
     * Checks every row that passes the same rules WhetherOpreate uses to allow an action, unchecks
     * the rest, and recounts checkNum from zero.
     */
    private  void selectAll(){

        checkNum = 0;
        for (int j=0;j<docBeanList.size();j++){
            ProjectDetailListBean.DocBean docBean = docBeanList.get(j);
            // A row qualifies when the project step is at least 5, its status is not 7 to 11, and
            // it is not a paid document (isPay "1") whose payStatus is "0" or "2". A missing isPay
            // or payStatus counts as allowed.
            if (projectBean.getNowstep()>=5&&docBean.getDocStatus()!=7&&docBean.getDocStatus()!=8&&docBean.getDocStatus()!=9&&docBean.getDocStatus()!=10&&docBean.getDocStatus()!=11&&(docBean.getIsPay()==null||!docBean.getIsPay().equals("1")||docBean.getPayStatus()==null||(!docBean.getPayStatus().equals("0")&&!docBean.getPayStatus().equals("2")))){

                adapter.getCheckedStates().put(j, true);
                checkNum++;
            }else {
                adapter.getCheckedStates().put(j,false);
            }
        }
        dataChanged();
    }

    /**
     * Redraws the list and writes the selected count into the host activity's label.
     */
    private void dataChanged() {
        adapter.notifyDataSetChanged();
        ((ProjectDetailActivity) getActivity()).selectNumber.setText("已选择" + checkNum + "个文件");
    }

    /**
     * Loads the project's documents by project and owner id. It replaces totalDocList but only
     * appends to docBeanList, so callers clear docBeanList before calling it.
     */
    public void requerstForDetailList() {
        Map<String,Object> params = new HashMap<>();
        params.put("projectId", projectBean.getProject_id());
        params.put("userId", projectBean.getOwner_id());
        String detailUrl = "http://www.docs-portal.example/product/" + UserPrefs.getInstance(getActivity()).getString("index", new String[]{""}) + "projectManager/showTransDocBlockTask";
        httpHelper.postForm(detailUrl, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String result) {
                avi.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh(true);
                // The full list is replaced even when the response then turns out unusable, so a
                // bad reply leaves nothing for load-more to add.
                totalDocList.clear();
                try {
                    projectDetailListBean = new com.google.gson.Gson().fromJson(result, ProjectDetailListBean.class);
                    if (projectDetailListBean != null && projectDetailListBean.getCode() == 200 || projectDetailListBean.getCode() == 201) {
                        if (projectDetailListBean.getResult() != null && projectDetailListBean.getResult().size() > 0) {
                            // Codes 200 and 201 are both accepted. Only the first eight documents
                            // are shown: 20 results show rows 0 to 7, and 5 results show all 5.
                            totalDocList.addAll(projectDetailListBean.getResult());
                            //首次只显示前8条
                            for (int i = 0; i < (8 >= totalDocList.size() ? totalDocList.size() : 8); i++) {
                                docBeanList.add(totalDocList.get(i));
                            }
                            // The adapter rebuilds its per-row states for the new rows, and
                            // setDataStatus receives the full result count, not the shown count.
                            adapter.initStates();
                            adapter.setDataStatus(projectDetailListBean.getResult().size());
                        } else {
                            adapter.setDataStatus(0);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        Log.d("===========", "走到这里：");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("=========", e.toString());
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                // Failure only ends the refresh animation. It returns early if the view has
                // already been unbound.
                if (refreshLayout == null)
                    return;
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * Fetches team members for the project owner, then always chains into the document-list
     * request, whether the call succeeds, the JSON fails to parse or the request errors.
     */
    private void requestForTeamMembers() {
        String membersUrl = "http://www.docs-portal.example/manage/" + UserPrefs.getInstance(getActivity()).getString("index", new String[]{""}) + "team/getTeamUserData";
        Map<String,Object> params = new HashMap<>();
        params.put("teamId", projectBean.getOwner_id());
        httpHelper.postForm(membersUrl, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String result) {
                try {
                    ProjectTeamMemberBean memberBean = new com.google.gson.Gson().fromJson(result, ProjectTeamMemberBean.class);
                    if (memberBean != null && memberBean.getCode() == 200) {
                        members.addAll(memberBean.getResult());
                        adapter.notifyDataSetChanged();
                    }
                    // On success, members are added in place to the list the adapter already holds
                    // before the documents are requested.
                    requerstForDetailList();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    requerstForDetailList();
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                // A null bound view means the view is gone, so nothing more is done, including the
                // list request.
                if (avi == null)
                    return;
                avi.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                requerstForDetailList();
            }
        });
    }

    /**
     * Handles the three bottom buttons shown in selection mode.
     */
    @OnClick({R.id.btn_filter, R.id.btn_download, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_filter:
                turnToFilter(false);
                break;
            case R.id.btn_delete:
                showDeleteDialog(-1, false);
                break;
            case R.id.btn_download:
                // Download needs at least one checked row; the error text also shows the current
                // count.
                if (docBeanList.size() == 0 || checkNum == 0) {
                    SnackbarUtils.showErrorSnackbarText(getActivity(), ((ProjectDetailActivity) getActivity()).actionView, "没有要下载的文件！" + checkNum);
                    return;
                }
                // On Wi-Fi the export menu opens directly. Otherwise a data-usage warning must be
                // confirmed first, and cancelling does nothing.
                if (NetworkUtils.isWifiConnected()) {
                    showPopupMenu();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("流量提醒");
                builder.setMessage("当前为非WiFi环境，下载将产生流量费用，确定继续下载吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showPopupMenu();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                builder.create();
                builder.show();
                break;
            default:
                break;
        }
    }

    /**
     * Converts dp to pixels with the screen's density; for example, 100dp at density 2.0 gives 200
     * px.
     */
    public int dp2px(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    //弹出下载方式菜单
    private void showPopupMenu() {
        // The popup is anchored to the download button, and each of its three items starts a
        // download of the checked rows with export type 0, 1 or 2.
        PopupMenu popupMenu = new PopupMenu(getActivity(), btnDownload, Gravity.CENTER);
        popupMenu.getMenuInflater().inflate(R.menu.pop_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_export_source:
                        downLoadFile(0, -1);
                        break;
                    case R.id.menu_source_to_target:
                        downLoadFile(1, -1);
                        break;
                    case R.id.menu_target_to_source:
                        downLoadFile(2, -1);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the click unconsumed after the download has started.
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Socket opened by startWebSocket and cancelled by closeSocket; runnable sends its text pings
     * over it.
     */
    private WebSocket webSocket;

    //客户端给服务器发送ping
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // It re-posts itself before sending, so a ping goes out every 30 seconds until
            // closeSocket removes it.
            handler.postDelayed(this, 30 * 1000);
            webSocket.send("ping");

        }
    };


    //判断服务器返回数据
    WebSocketListener webSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);

        }

        // Every text frame is passed to the handler as message 200, so parsing and any reaction
        // happen on the handler's thread.
        @Override
        public void onMessage(WebSocket webSocket, final String text) {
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
            DISCONNECT_STATUS = -1;
            Log.d("===========", code + " ==" + reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            DISCONNECT_STATUS = -1;
            Log.d("===========", t.toString());
        }
    };

    /**
     * Created with no Looper, so it uses the looper of the thread that builds the fragment.
     * Message codes are: -1 shows the progress dialog, 0 handles the delete request result, 1
     * handles the final result, and 200 handles a socket frame.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Case 0 acts on the code left by the delete thread. 400 and 402 dismiss the
                // dialog, show their messages and close the socket.
                case 0:

                    if (code ==400){

                        if (getActivity()!=null&&!getActivity().isFinishing()&&deleteDocDialog!=null)
                            deleteDocDialog.dismiss();
                        SnackbarUtils.showErrorSnackbarText(getActivity(), ((ProjectDetailActivity) getActivity()).actionView,"删除失败！");
                        closeSocket();

                    }else if (code ==402){

                        if (getActivity()!=null&&!getActivity().isFinishing()&&deleteDocDialog!=null)
                            deleteDocDialog.dismiss();
                        SnackbarUtils.showErrorSnackbarText(getActivity(), ((ProjectDetailActivity) getActivity()).actionView,"存在平台任务，请先取消再操作");
                        closeSocket();

                    }else {
                        // A 200 here means the request was accepted. code is reset so later loops
                        // can run, and the dialog stays open until the socket's type 14 message
                        // triggers case 1.
                        if (code ==200)
                        code=0;
                    }
                    break;
                // Case 1 ends the delete. The dialog is always dismissed and the socket always
                // closed. A 200 or 202 resets code, leaves selection mode and reloads the list
                // from an empty docBeanList.
                case 1:
                    if (getActivity()!=null&&!getActivity().isFinishing()&&deleteDocDialog!=null)
                        deleteDocDialog.dismiss();
                    if (code ==400){
                        SnackbarUtils.showErrorSnackbarText(getActivity(), ((ProjectDetailActivity) getActivity()).actionView,"删除失败！");
                    }else if (code ==200||code ==202){
                        code=0;
                        SnackbarUtils.showErrorSnackbarText(getActivity(), ((ProjectDetailActivity) getActivity()).actionView,"删除成功！");
                        docBeanList.clear();
                        selectionGone();
                        requerstForDetailList();
                    }
                    closeSocket();
                    break;
                case -1:
                    try {
                        showDeletingDialog();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                // Frames other than the "pong" reply are parsed as JSON whose "content" field
                // holds a second JSON string carrying "type" and either "result" or "code".
                case 200:

                    String content = msg.obj.toString();
                    if (!content.equals("pong")) {
                        try {

                            JSONObject jsonObject = new JSONObject(content);
                            String result = jsonObject.getString("content");
                            JSONObject object = new JSONObject(result);
                            int type = object.optInt("type");
                            // Type 0 carries the socket id, which starts the delete for the row
                            // and mode saved from the dialog. Type 14 carries the final code,
                            // which is handed to case 1.
                            if (type == 0) {

                                JSONObject result1 = new JSONObject(object.getString("result"));
                                socketId = result1.getString("socketId");
                                deleteDocs(position,fromSingle);
                            } else if (type==14) {
                                code = object.optInt("code");
                                handler.sendEmptyMessage(1);
                            }

                        } catch (Exception e) {
                            Log.d("=========", e.toString());
                        }
                    }
                    break;
            }

        }
    };


    /**
     * Handles long-press menu items 1, 2 and 3 as downloads of the long-pressed row with export
     * types 0, 1 and 2, after showing a toast of the item's group, id and title.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        int position = adapter.getLongClickPosition();
        Toast.makeText(getActivity(),item.getGroupId()+"........."+item.getItemId()+"------"+item.getTitle(),Toast.LENGTH_SHORT).show();
        switch (item.getItemId()) {
            case 1:
                downLoadFile(0,position);
                break;
            case 2:
                downLoadFile(1,position);
                break;
            case 3:
                downLoadFile(2,position);
                break;
        }

        return true;
    }

    //接收设置worker的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BoundedFlag tag) {
        // Only enabled flags act. A message is chosen when min or max is non-zero: min -1 means
        // cancelled, otherwise max 0 means assigned, and anything else means updated.
        if (tag.isEnabled()) {

            // When both min and max are zero, no message is shown, but the bars are still reset
            // and the list is still reloaded.
            if (tag.getMax()!=0||tag.getMin()!=0)
                SnackbarUtils.showErrorSnackbarText(getActivity(), ((ProjectDetailActivity) getActivity()).actionView,getString(tag.getMin() == -1 ? R.string.cancel_worker_success : tag.getMax()==0 ? R.string.assign_worker_success : R.string.update_worker_success));


            ((ProjectDetailActivity) getActivity()).llBar.setVisibility(View.VISIBLE);
            ((ProjectDetailActivity) getActivity()).llDocSelect.setVisibility(View.GONE);
            llProjectOption.setVisibility(View.GONE);
            checkNum = 0;
            docBeanList.clear();
            requerstForDetailList();
        }

    }

    /**
     * Releases the ButterKnife bindings, so the bound views are null afterwards; the network
     * callbacks check for that before touching them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        closeSocket();
        synchronized (ProjectDetailDocsFragment.class) {
            if (fragment == this)
                fragment = null;
        }
    }

    /**
     * Stops the text pings, cancels the socket if one was opened, and shuts down the client's
     * dispatcher threads. It is also called when no socket was ever opened.
     */
    private void closeSocket() {
        handler.removeCallbacks(runnable);
        if (webSocket != null)
            webSocket.cancel();
        if (client!=null)
            client.dispatcher().executorService().shutdown();
    }

    /**
     * Pull-to-refresh returns to page 1, leaves selection mode and reloads from an empty shown
     * list.
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        page = 1;
        selectionGone();
        docBeanList.clear();
        requerstForDetailList();
    }

    /**
     * Adds the next eight rows from totalDocList. When every loaded document is already shown, it
     * only reports that there is no more data.
     */
    @Override
    public void onLoadmore(RefreshLayout layout) {

        page++;
        if (totalDocList.size()<=docBeanList.size()){
            refreshLayout.finishLoadmore(true);
            SnackbarUtils.showErrorSnackbar(getActivity(), ((ProjectDetailActivity) getActivity()).actionView,R.string.no_more_data);
        }else {

            // Fills from the current row count up to page*8, capped at the total. With 20
            // documents, page 2 adds rows 8 to 15 and page 3 adds rows 16 to 19.
            for (int i=docBeanList.size();i<(totalDocList.size()<=page*8?totalDocList.size():page*8);i++){
                docBeanList.add(totalDocList.get(i));
            }

            refreshLayout.finishLoadmore(true);
            adapter.initStates();
            adapter.notifyDataSetChanged();
        }

    }

}
