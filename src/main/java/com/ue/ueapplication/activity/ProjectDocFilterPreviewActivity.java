/*
 * Shows the server's duplicate analysis for a project's documents and lets the user check the
 * files to deduplicate, with a running price total. onCreate opens a WebSocket, and every text
 * frame is posted to the main-thread handler as message 200. That case rejoins split frames and
 * dispatches on the payload's type: 0 delivers the socketId and starts the preprocess HTTP call, 5
 * delivers the file list that fills the adapter, and 8 reports the result of the dedup request
 * started by the filter button. The socketId, uuid and rowCount picked up along the way are shared
 * fields that later requests read, so those steps must happen in this order. Back and skip both
 * close the socket, and only back sets cancelled, which silences later result messages.
 */
package com.ue.ueapplication.activity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ue.ueapplication.R;
import com.ue.ueapplication.adapter.FilterOrdersAdapter;
import com.ue.ueapplication.bean.DoPreProcessBean;
import com.ue.ueapplication.bean.FilterBean;
import com.ue.ueapplication.bean.ProjectFilterPreBean;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.bean.SuccessBean;
import com.ue.ueapplication.event.BoundedFlag;
import com.ue.ueapplication.util.DeviceInfo;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;
import com.ue.ueapplication.widgets.DeletingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Also acts as the pull-to-refresh listener for refresh_filter, though setupAdapter leaves
 * refreshing disabled.
 */
public class ProjectDocFilterPreviewActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.avi)
    LinearLayout avi;
    @BindView(R.id.filter_result_list)
    ListView filterResultList;
    @BindView(R.id.refresh_filter)
    SmartRefreshLayout refresh_filter;
    @BindView(R.id.select_all_filters)
    CheckBox selectAllFilters;
    @BindView(R.id.btn_skip)
    Button btnSkip;
    @BindView(R.id.btn_filter)
    Button btnFilter;
    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.filter_pay)
    TextView filterPay;

    /**
     * Rows shown in the list. The adapter is built over this same list object, so type-5 messages
     * append to it and onRefresh clears it in place.
     */
    private List<ProjectFilterPreBean.FileListBean> fileList;
    private FilterOrdersAdapter adapter;
    /**
     * Count of checked rows. The row listener keeps it in step, select-all sets it to 0 or to
     * fileList.size(), and it is compared with totalCount to tick select-all.
     */
    private int selectedCount = 0;

    /**
     * Id received in the type-0 socket message; both HTTP requests send it back.
     */
    private String socketId;
    private Intent intent;
    private OkHttpClient okHttpClient;
    private Request socketRequest;
    private WebSocket webSocket;
    /**
     * 0 once the socket opens, -1 after it is closing or has failed. It is written on OkHttp
     * threads and read by the filter button on the main thread.
     */
    private int socketStatus = 0;
    private HttpHelper httpHelper;

    /**
     * Chunks of a split socket message, kept until the chunk with index 0 arrives, then joined and
     * cleared.
     */
    private List<FilterBean> splitBeans = new ArrayList<>();

    private DeletingDialog progressDialog;
    ProjectListBean.ResultBean project;

    /**
     * Result of the preprocess request, sent by startDedup. It stays null until that request
     * succeeds.
     */
    private String uuid;
    /**
     * Sum of the five segment counts over all files in the last type-5 message, sent with the
     * dedup request.
     */
    private int rowCount;

    /**
     * Number of files in the last type-5 result, used to decide when every row is checked.
     */
    private int totalCount = 0;

    /**
     * Sum of the checked rows' totalMoney, rounded to 2 places after each addition.
     */
    private BigDecimal totalMoney;
    /**
     * Set just before select-all is ticked or unticked from code, so its listener skips the bulk
     * update once. The listener clears it again.
     */
    private boolean ignoreCheckChange;
    /**
     * Set only when leaving by back. It hides the result snackbars of replies handled afterwards.
     */
    private boolean cancelled = false;
    /**
     * Set when dedup is requested while the socket is down. The next type-0 message then starts
     * dedup instead of preprocess.
     */
    private boolean dedupPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_doc_filter_preview);
        ButterKnife.bind(this);
        intent = getIntent();
        httpHelper = new HttpHelper();
        okHttpClient = new OkHttpClient();
        fileList = new ArrayList<>();
        titleText.setText("去重分析结果");
        // The back arrow cancels through handler message -100, which closes the socket and
        // silences later replies, and then finishes.
        actionBar.getCustomView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(-100);
                finish();
            }
        });
        // Without network nothing is loaded: the loading view and the list stay hidden and only
        // the bottom bar shows.
        if (intent != null && NetworkUtil.isNetworkAvailable(this)) {

            // project must be present from here on, because both HTTP requests read its id.
            project = (ProjectListBean.ResultBean) intent.getSerializableExtra("bean");

            // Loading continues only through socket messages; the first type-0 reply starts
            // preprocess.
            connectWebSocket();

        } else {//网络异常提示
            avi.setVisibility(View.GONE);
            refresh_filter.setVisibility(View.GONE);
            rlFilter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on each successful type-5 message. It builds a fresh adapter over fileList, resets the
     * total, and rewires both check listeners.
     */
    private void setupAdapter() {

        totalMoney = BigDecimal.ZERO;

        ignoreCheckChange = false;

        filterPay.setText(Html.fromHtml("合计: <strong><font color='#EB5858'>" + totalMoney + "</font><strong><font color='#000000'>马刀</font>"));

        adapter = new FilterOrdersAdapter<>(ProjectDocFilterPreviewActivity.this, fileList);
        filterResultList.setAdapter(adapter);

        refresh_filter.setOnRefreshListener(this);//设置下拉刷新监听器
        // Refresh and load-more are both disabled, so onRefresh runs only if a refresh is started
        // some other way.
        refresh_filter.setEnableRefresh(false);//禁止下拉刷新
        refresh_filter.setEnableLoadmore(false);//取消加载更多

        // Example with 3 files: checking all three one by one brings selectedCount to 3, equal to
        // totalCount, so select-all is ticked with ignoreCheckChange set and its listener does not
        // rewrite every row. Unchecking any row while select-all is ticked unticks the box the
        // same way and leaves the other rows checked.
        adapter.setOnCheckListener(new FilterOrdersAdapter.OnCheckListener() {
            @Override
            public void onCheckChanged(int position) {
                if ((Boolean) adapter.getCheckedMap().get(position)) {
                    selectedCount++;
                    if (selectedCount == totalCount) {
                        ignoreCheckChange = true;
                        selectAllFilters.setChecked(true);
                    }
                } else {
                    selectedCount--;
                    if (selectAllFilters.isChecked()) {
                        ignoreCheckChange = true;
                        selectAllFilters.setChecked(false);
                    }
                }
                updateTotal();
            }
        });

        selectAllFilters.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a user tap gets past this check. A change made from code has set
                // ignoreCheckChange and skips the bulk update.
                if (!ignoreCheckChange) {
                    if (isChecked) {
                        for (int i = 0; i < fileList.size(); i++) {
                            adapter.getCheckedMap().put(i, true);
                        }
                        selectedCount = fileList.size();
                        updateTotal();
                    } else {
                        for (int i = 0; i < fileList.size(); i++) {
                            adapter.getCheckedMap().put(i, false);
                        }
                        selectedCount = 0;
                        updateTotal();
                    }
                }
                // Cleared after every change so that the next user tap on select-all is handled.
                ignoreCheckChange = false;
            }
        });
    }

    /**
     * 更新合计
     */
    private void updateTotal() {
        // The total is recomputed from scratch over all rows, not adjusted by the toggled row.
        // notifyDataSetChanged runs first so that bulk changes from select-all appear on screen.
        totalMoney = BigDecimal.ZERO;
        adapter.notifyDataSetChanged();
        for (int i = 0; i < fileList.size(); i++) {
            if ((Boolean) adapter.getCheckedMap().get(i)) {
                BigDecimal decimal = new BigDecimal(fileList.get(i).getTotalMoney());
                // Each addition is rounded to 2 places with HALF_DOWN. For example, 0 + 1.005
                // gives 1.00, and adding 2.5 then gives 3.50.
                totalMoney = totalMoney.add(decimal).setScale(2, BigDecimal.ROUND_HALF_DOWN);
            }
        }
        // doubleValue drops trailing zeros, so 3.50 is shown as 3.5.
        filterPay.setText(Html.fromHtml("合计: <strong><font color='#EB5858'>" + totalMoney.doubleValue() +
                "</font><strong><font color='#000000'>马刀</font>"));
    }

    @OnClick({R.id.btn_skip, R.id.btn_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_skip://跳过
                // Skip closes the socket without setting cancelled.
                closeWebSocket();
                finish();
                break;
            case R.id.btn_filter://去重
                if (selectedCount == 0) {
                    SnackbarUtils.showSnackbarWithHeightText(ProjectDocFilterPreviewActivity.this, rootView, "没有要去重的文件！");
                    return;
                }
                // With the socket down, reconnect first. dedupPending makes the new type-0 message
                // call startDedup with the fresh socketId, and the dialog stays up until the
                // result arrives.
                if (socketStatus == -1) {//socket已经断开
                    dedupPending = true;
                    connectWebSocket();
                    showProgressDialog();
                    return;
                }
                // With the socket still up, dedup starts at once. The result arrives as a type-8
                // message, or as an early 400 or 202 in the HTTP reply.
                showProgressDialog();
                startDedup();
                break;
        }
    }

    private void showProgressDialog() {
        // A new dialog is made on each call and kept in progressDialog, which handler cases 3, -2
        // and -3 dismiss.
        progressDialog = new DeletingDialog(this);
        progressDialog.show();
        progressDialog.statusText.setText("正在进行去重处理，请稍等片刻...");
        Window window = progressDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The dialog spans the full width, with 20px side padding and its height fitted to its
        // content.
        window.getDecorView().setPadding(20, 0, 20, 0);
        progressDialog.getWindow().setAttributes(lp);
    }

    /**
     * 前期准备，获取uuid
     */
    private void requestPreprocess() {

        // The URL puts the stored "index" preference between the base path and the endpoint.
        String URL = "http://www.portal.example/PortalProduct/" + UserPrefs.getInstance(this).getString("index", new String[]{""})
                + "projectManager/preprocessTest";

        // socketId must already be set. Handler message 0, the only caller, is sent only after the
        // type-0 socket message stores it.
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", project.getProject_id());
        params.put("docIds", intent.getStringExtra("docIdsReg"));
        params.put("sourceLanguageKey", project.getSourcelangkey());
        params.put("lockList", intent.getStringExtra("lockList"));
        params.put("minlength", intent.getStringExtra("minlength"));
        params.put("ifdupall", intent.getStringExtra("ifdupall"));
        params.put("mt", intent.getStringExtra("mt"));
        params.put("socketId", socketId);

        httpHelper.postFormRequest(URL, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String s) {
                try {
                    SuccessBean successBean = new Gson().fromJson(s, SuccessBean.class);
                    // On code 200 the result string is kept as the uuid for startDedup. The file
                    // list is not read from this reply but from a later type-5 socket message.
                    if (successBean != null && successBean.getCode() == 200) {

                        uuid = successBean.getResult();

                    } else {
                        SnackbarUtils.showSnackbarWithHeightText(ProjectDocFilterPreviewActivity.this, rootView, successBean != null ? successBean.getMessage() : "去重失败！");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                SnackbarUtils.showSnackbarWithHeightText(ProjectDocFilterPreviewActivity.this, rootView, "去重失败！");
            }
        });
    }

    /**
     * 创建websocket连接
     */
    private void connectWebSocket() {
        // The Cookie header carries the device id. Each call rebuilds the client with a 30-second
        // protocol ping and opens a new socket that replaces webSocket.
        socketRequest = new Request.Builder().url("ws://www.portal.example/PortalSocket/websocket").addHeader("Cookie", DeviceInfo.getDeviceId()).
                addHeader("User-Agent", "UE-Mobile").build();
        okHttpClient = okHttpClient.newBuilder().pingInterval(30, TimeUnit.SECONDS).build();
        webSocket = okHttpClient.newWebSocket(socketRequest, webSocketListener);
        // Removing before posting keeps a single heartbeat chain, even on reconnect. The first
        // app-level "ping" goes out 30 seconds later.
        handler.removeCallbacks(heartbeatRunnable);
        handler.postDelayed(heartbeatRunnable, 30000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The socket is closed however the screen goes away.
        closeWebSocket();
    }

    private void closeWebSocket() {
        // The heartbeat is stopped before the socket is cancelled, so no further "ping" is sent.
        // The client's dispatcher threads are then shut down.
        handler.removeCallbacks(heartbeatRunnable);
        if (webSocket != null) {
            webSocket.cancel();
        }
        okHttpClient.dispatcher().executorService().shutdown();
    }

    /**
     * 选中去重，发起服务
     */
    private void startDedup() {

        String URL = "http://www.portal.example/PortalProduct/" + UserPrefs.getInstance(this).getString("index", new String[]{""})
                + "projectManager/dopreprocess";

        // This request sends docIds, not the docIdsReg used by preprocess, along with the uuid
        // from preprocess and the rowCount from the type-5 message.
        Map<String, Object> params = new HashMap<>();
        params.put("docIds", intent.getStringExtra("docIds"));
        params.put("projectId", project.getProject_id());
        params.put("lockList", "33111");
        params.put("uuid", uuid);
        params.put("socketId", socketId);
        params.put("rowCount", rowCount);

        httpHelper.postFormRequest(URL, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String s) {
                try {
                    SuccessBean successBean = new Gson().fromJson(s, SuccessBean.class);
                    // Codes 400 and 202 in the direct reply end the wait at once through message
                    // -2. Any other reply leaves the dialog up until the socket result comes.
                    if (successBean != null && (successBean.getCode() == 400 || successBean.getCode() == 202)) {
                        handler.sendEmptyMessage(-2);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://开始前期准备，读取变量
                    requestPreprocess();
                    break;
                case 1://前期准备成功，获取文件信息的服务
                    if (refresh_filter.isRefreshing()) {
                        adapter.notifyDataSetChanged();
                    }
                    avi.setVisibility(View.GONE);
                    rlFilter.setVisibility(View.VISIBLE);
                    refresh_filter.setVisibility(View.VISIBLE);
                    refresh_filter.finishRefresh(true);
                    // Each file-list message rebuilds the adapter and resets the total to zero.
                    setupAdapter();
                    break;
                case 3://去重成功
                    // On success the screen closes and BoundedFlag(true) is posted on the EventBus
                    // for other screens.
                    progressDialog.dismiss();
                    SnackbarUtils.showSnackbarWithHeightText(ProjectDocFilterPreviewActivity.this, rootView, "去重成功！");
                    finish();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BoundedFlag(true));
                    break;
                case -1://无可去重的文件或去重失败
                    // The list area is shown here too, so the user can still skip, and the total
                    // reads 0.
                    avi.setVisibility(View.GONE);
                    rlFilter.setVisibility(View.VISIBLE);
                    refresh_filter.setVisibility(View.VISIBLE);
                    filterPay.setText(Html.fromHtml("合计: <strong><font color='#EB5858'>" + 0 +
                            "</font><strong><font color='#000000'>马刀</font>"));
                    if (!cancelled) {
                        // arg1 holds the server code: 400 means preprocess failed and 202 means
                        // nothing can be deduplicated. Any other code shows no message.
                        if (msg.arg1 == 400) {
                            SnackbarUtils.showSnackbarWithHeightText(ProjectDocFilterPreviewActivity.this, rootView, "去重预处理失败！");
                        } else if (msg.arg1 == 202) {
                            SnackbarUtils.showSnackbarWithHeightText(ProjectDocFilterPreviewActivity.this, rootView, "没有可去重结果！");
                        }
                    }
                    break;
                // -2 comes from the HTTP reply of startDedup, and -3 from a type-8 socket message
                // with code 400. Both only end the wait.
                case -2://去重失败
                    progressDialog.dismiss();
                    if (!cancelled) {
                        SnackbarUtils.showSnackbarWithHeightText(ProjectDocFilterPreviewActivity.this, rootView, "去重失败！");
                    }
                    break;
                case -3://去重失败
                    progressDialog.dismiss();
                    if (!cancelled) {
                        SnackbarUtils.showSnackbarWithHeightText(ProjectDocFilterPreviewActivity.this, rootView, "去重失败！");
                    }
                    break;
                case 200://socket返回信息
                    String res = msg.obj.toString();
                    // This is the server's reply to the heartbeat "ping".
                    if (res.equals("pong")) {//心跳检测
                        return;
                    }
                    try {
                        JSONObject resJson = new JSONObject(res);
                        String result = resJson.getString("content");
                        String uid = resJson.getString("uid");

                        // Every other message needs content, uid, isSplit and index, or it is
                        // dropped in the catch below.
                        boolean isSplit = resJson.getBoolean("isSplit");
                        int index = resJson.getInt("index");
                        // Split chunks are kept until the chunk with index 0 arrives. sortByIndex
                        // puts that chunk last, so the rest are joined in rising index order with
                        // index 0 at the end. Example: chunks 1, 2 and 0 arrive, and on 0 they are
                        // joined as 1+2+0.
                        if (isSplit) {//拆包的数据

                            FilterBean fb = new FilterBean(result, uid, isSplit, index);
                            splitBeans.add(fb);

                            boolean indexZero = false;
                            for (int i = 0; i < splitBeans.size(); i++) {
                                if (splitBeans.get(i).getIndex() == 0) {
                                    indexZero = true;
                                }
                            }
                            if (indexZero) {

                                List<FilterBean> sortedList = sortByIndex(splitBeans);
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < sortedList.size(); i++) {
                                    builder.append(sortedList.get(i).getContent());
                                }
                                result = builder.toString();
                                splitBeans.clear();

                            }

                        }

                        // Until the index-0 chunk arrives, result holds only this chunk's content
                        // and is parsed as it is. A parse error goes to the catch below.
                        JSONObject jsonObject = new JSONObject(result);
                        // type picks the step: 0 is the handshake, 5 the file list, 8 the dedup
                        // result. Other types are ignored.
                        int code = jsonObject.optInt("type");

                        if (code == 0) {//前期准备
                            // The socketId is inside a nested JSON string.
                            JSONObject json = new JSONObject(jsonObject.getString("result"));
                            socketId = json.getString("socketId");
                            if (dedupPending) {//重连后继续去重
                                dedupPending = false;
                                startDedup();
                            } else {
                                handler.sendEmptyMessage(0);
                            }
                        } else if (code == 5) {//获取文件信息
                            ProjectFilterPreBean filterRes = new Gson().fromJson(result, ProjectFilterPreBean.class);
                            if (filterRes.getCode() == 200) {
                                rowCount = 0;
                                // Example: two files with counts 10+2+0+3+1 and 4+0+5+0+0 give a
                                // rowCount of 25.
                                for (int i = 0; i < filterRes.getResult().size(); i++) {
                                    ProjectFilterPreBean.FileListBean fileBean = filterRes.getResult().get(i);
                                    rowCount += fileBean.getNo_SegCount() + fileBean.getDup_SegCount()
                                            + fileBean.getMt_SegCount() + fileBean.getSelfpre_SegCount()
                                            + fileBean.getSharedpre_SegCount();
                                }
                                if (filterRes.getResult() != null) {
                                    totalCount = filterRes.getResult().size();
                                    // Rows are appended, not replaced, so fileList grows if
                                    // several code-200 messages arrive without an onRefresh in
                                    // between.
                                    fileList.addAll(filterRes.getResult());
                                }
                                handler.sendEmptyMessage(1);
                            } else if (filterRes.getCode() == 400 || filterRes.getCode() == 202) {
                                // The server code goes in arg1 so that case -1 can pick its
                                // message.
                                Message message = new Message();
                                message.what = -1;
                                message.arg1 = filterRes.getCode();
                                handler.sendMessage(message);
                            }
                        } else if (code == 8) {
                            DoPreProcessBean doPreProcessBean = new Gson().fromJson(result, DoPreProcessBean.class);
                            // Success needs both the outer code and the nested code to be 200. An
                            // outer 400 reports failure, and any other pair leaves the dialog
                            // open.
                            if (doPreProcessBean.getCode() == 200 && doPreProcessBean.getResult().getCode() == 200) {
                                handler.sendEmptyMessage(3);
                            } else if (doPreProcessBean.getCode() == 400) {
                                handler.sendEmptyMessage(-3);
                            }
                        }

                    } catch (Exception e) {
                        // Any parse error or missing field drops the whole message after logging
                        // it.
                        e.printStackTrace();
                        Log.d("===========", e.toString());
                    }
                    break;
                case -100://返回时取消，关闭socket
                    // cancelled is set before the socket closes, so replies already queued show no
                    // snackbar.
                    cancelled = true;
                    closeWebSocket();
                    break;
            }
        }
    };

    /**
     * socket心跳线程
     */
    Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable posts itself again first, so the 30-second chain runs until
            // closeWebSocket removes it. The server answers "pong", which case 200 skips.
            handler.postDelayed(this, 30000);
            webSocket.send("ping");
        }
    };

    /**
     * These callbacks run on OkHttp threads. They only record the socket status and forward text
     * to handler, leaving all UI work to the main thread.
     */
    WebSocketListener webSocketListener = new WebSocketListener() {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            socketStatus = 0;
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
            // Both closing and failure mark the socket as down, and the filter button checks this
            // before starting dedup.
            socketStatus = -1;
            Log.d("===========", code + " ==" + reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            socketStatus = -1;
            Log.d("===========", t.toString());
        }
    };

    /**
     * 重写系统返回，关闭socket
     */
    @Override
    public void onBackPressed() {
        // super already finishes the activity. The -100 message then sets cancelled and closes the
        // socket when the handler runs it.
        super.onBackPressed();
        handler.sendEmptyMessage(-100);
        finish();
    }

    /**
     * 下拉刷新时清空列表
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Rows are cleared in place. Case 1 refreshes the adapter when it sees the layout still
        // refreshing.
        fileList.clear();
    }

    /**
     * 文件拆包重新排序
     */
    public List<FilterBean> sortByIndex(List<FilterBean> sortList) {
        //i,j,temp用来控制循环和交换
        int i, j, temp = 0;
        //创建一个临时数组
        int[] num = new int[sortList.size()];

        //把list中的索引取出来放入数组
        for (i = 0; i < sortList.size(); i++) {
            // The indexes are copied into an int array and bubble-sorted ascending, leaving
            // sortList's order unchanged.
            num[i] = sortList.get(i).getIndex();
        }

        //开始冒泡排序
        for (i = 0; i < num.length - 1; i++) {
            for (j = 0; j < num.length - 1 - i; j++) {
                //比较两个数的大小
                if (num[j] > num[j + 1]) {
                    //换位
                    temp = num[j];
                    num[j] = num[j + 1];
                    num[j + 1] = temp;
                }
            }
        }

        //重新对list重新填充
        List<FilterBean> newList = new ArrayList<FilterBean>();

        // For each sorted index, sortList is scanned and every bean with that index is appended.
        for (i = 0; i < num.length; i++) {
            for (j = 0; j < sortList.size(); j++) {
                if (num[i] == sortList.get(j).getIndex()) {
                    newList.add(sortList.get(j));
                }
            }
        }

        //把第一个元素移到末尾
        newList.add(newList.get(0));
        // This moves the smallest index to the end; once the handler calls this, that index is 0.
        // Example: indexes 2, 0, 1 sort to 0, 1, 2 and come back as 1, 2, 0. sortList must not be
        // empty, and the handler adds a chunk before calling.
        newList.remove(0);

        return newList;
    }

}
