/*
 * Shows a full-screen popup that previews a task's content list, loads it page by page from the
 * server and lets the user confirm taking the task once a 10-second countdown ends. The
 * constructor builds the views, wires the listeners and starts the first fetch, so data loading
 * begins before show() is called. Pull-to-refresh, load-more and the initial load all go through
 * loadData(), and pageNum is the paging state they share. The adapter's state value holds the page
 * count the server reports, and loadMore() reads it to decide whether to request another page.
 * dismiss() closes the window and stops the countdown.
 */
package com.ue.ueapplication.widgets;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ue.ueapplication.R;
import com.ue.ueapplication.adapter.ContentPreviewAdapter;
import com.ue.ueapplication.bean.ContentPreviewBean;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentPreviewPopup {
    /**
     * 弹窗
     */
    private CustomPopupWindow popup;

    private Context context;
    /**
     * 列表adapter
     */
    private ContentPreviewAdapter adapter;
    /**
     * 预览数据
     */
    private List<ContentPreviewBean.ResultBean> previewList = new ArrayList<>();

    private ListView listView;
    private ImageView dismissButton;//关闭按钮
    private LinearLayout emptyLayout;//空视图
    private SmartRefreshLayout refreshLayout;//下拉刷新
    private TextView cancelButton;//取消按钮
    private TextView submitButton;//确定拿取按钮

    /**
     * 任务ID
     */
    private String sectorId;
    /**
     * 领取类型
     */
    private String taskType;

    /**
     * 加载数据
     */
    private int pageNum = 1, pageSize = 20;

    /**
     * 确定按钮倒计时
     */
    private Handler handler = new Handler();
    /**
     * Seconds left before the confirm button unlocks. It counts down from the 10 shown in the
     * initial label.
     */
    private int countdown = 10;
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick lowers countdown and shows it, until a tick finds it at 1. For example,
            // the ticks show 9, 8, … 1 and then enable the button, so ten one-second posts pass
            // before the button can be pressed.
            if (countdown > 1) {
                countdown--;

                submitButton.setText("确定抢单(" + countdown + "s)");
                submitButton.setClickable(false);
                submitButton.setEnabled(false);

                // Re-posting itself keeps the countdown going. The else branch does not re-post,
                // so the ticks stop once the button is enabled.
                handler.postDelayed(this, 1000);
            } else {
                submitButton.setText("确定抢单");
                submitButton.setClickable(true);
                submitButton.setEnabled(true);
                // Swapping the background drawable can reset padding, so the padding is set again
                // after it, in dp converted to pixels.
                submitButton.setBackground(context.getResources().getDrawable(R.drawable.blue_shadow));
                submitButton.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(10), SizeUtils.dp2px(16), SizeUtils.dp2px(10));
            }
        }
    };

    /**
     * 确定拿取监听
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    private ConfirmListener listener;

    /**
     * The order matters: initViews() creates the views and adapter that bindListeners() and the
     * refresh() callbacks use.
     */
    public ContentPreviewPopup(Context context, String sectorId, String taskType, ConfirmListener listener) {
        this.context = context;
        this.sectorId = sectorId;
        this.taskType = taskType;
        this.listener = listener;

        initViews();
        bindListeners();

        refresh();
    }

    /**
     * 界面初始化
     */
    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_file_content, null);

        dismissButton = (ImageView) contentView.findViewById(R.id.layout_content_file_dismiss);
        emptyLayout = (LinearLayout) contentView.findViewById(R.id.layout);
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.layout_content_file_refresh_layout);
        listView = (ListView) contentView.findViewById(R.id.layout_content_file_list_view);
        cancelButton = (TextView) contentView.findViewById(R.id.layout_content_file_cancel);
        submitButton = (TextView) contentView.findViewById(R.id.layout_content_file_submit);
        //开启倒计时
        submitButton.setText("确定抢单(10s)");
        // The first tick runs one second after the popup is built, not when it is shown.
        handler.postDelayed(countdownRunnable, 1000);

        // The adapter is given previewList, and loadMore() reads that list's size to decide
        // whether to page.
        adapter = new ContentPreviewAdapter(context, previewList);
        listView.setAdapter(adapter);

        popup = new CustomPopupWindow.Builder().setWidth2(LinearLayout.LayoutParams.MATCH_PARENT)
                .setHeight2(LinearLayout.LayoutParams.MATCH_PARENT)
                .setBackground(context.getResources().getDrawable(R.color.color_1e000000))
                .setContentView2(contentView)
                .build().setup();

    }

    /**
     * 显示弹窗
     */
    public void show(View view) {
        // setup() returns null when there is no content view, so the window is only shown if one
        // was built.
        if (popup != null) {
            popup.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
        // Removing the pending tick stops the runnable from updating the button after the popup
        // has closed.
        handler.removeCallbacks(countdownRunnable);
    }

    /**
     * 点击监听
     */
    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a tap on the button does nothing, and the popup stays open.
                if (listener != null) {
                    listener.onConfirm();
                    dismiss();
                }
            }
        });
    }

    /**
     * 根据条件刷新列表数据
     */
    private void refresh() {
        // A refresh always goes back to the first page. It passes true so the result is treated as
        // a fresh load, not an addition.
        pageNum = 1;
        loadData(true);
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        //判断是否还有下一页的数据
        boolean hasNext = adapter.getState() > pageSize
                && previewList.size() < adapter.getState()
                && previewList.size() >= 8;

        // Another page is requested only when all three checks pass. For example, with a state of
        // 45 and 20 items listed, 45 > 20, 20 < 45 and 20 >= 8 all hold, so page 2 is fetched.
        if (hasNext) {
            // pageNum is advanced before the request and rolled back if the request fails.
            pageNum++;
            loadData(false);
        } else {
            // Ending load-more with success, even though nothing was fetched, stops the footer
            // spinner before the toast says there is no more data.
            refreshLayout.finishLoadmore(true);
            ToastUtils.showShort(context.getString(R.string.no_more_data));
        }
    }

    /**
     * 拉取任务文件内容信息
     */
    private void loadData(final boolean isRefresh) {
        HttpHelper httpHelper = new HttpHelper();
        Map<String, Object> params = new HashMap<>();
        String url;
        // The team type and the platform type post to different endpoints with different parameter
        // names: sectorId/pagesize/pagenum in lowercase versus plattask_id/pageSize/pageNum. The
        // stored "index" preference is joined between the base path and the endpoint.
        if (taskType.equals("团队")) {
            url = "http://www.portal.example/PortalProduct/" + UserPrefs.getInstance(context).getString("index", new String[]{""});//拼接请求地址
            url += "task/app/getsource";
            params.put("sectorId", sectorId);
            params.put("pagesize", pageSize);
            params.put("pagenum", pageNum);
        } else {
            url = "http://www.portal.example/PortalProduct/" + UserPrefs.getInstance(context).getString("index", new String[]{""});//拼接请求地址
            url += "task/app/queryPlatformSource";
            params.put("plattask_id", sectorId);
            params.put("pageSize", pageSize);
            params.put("pageNum", pageNum);
        }

        // The callback reads pageNum when the response arrives, not when the request was sent.
        httpHelper.postFormRequest(url, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Both indicators are finished on every success, because the same method
                    // serves both refresh and load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    emptyLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    ContentPreviewBean previewBean = new Gson().fromJson(result, ContentPreviewBean.class);
                    if (previewBean != null && previewBean.getCode() == 200) {
                        // The page count is taken only from a first-page or refresh response and
                        // is kept in the adapter's state for loadMore().
                        if (pageNum == 1 || isRefresh) {
                            adapter.setState((int) previewBean.getPageinfo().getPagecount());
                        }
                        adapter.addItems(previewBean.getResult(), isRefresh);
                    } else {
                        // On a non-200 code or an empty parse, the list is given an empty batch as
                        // a refresh, the server message is toasted if there is one, and the whole
                        // popup is dismissed.
                        adapter.addItems(new ArrayList<ContentPreviewBean.ResultBean>(), true);
                        if (previewBean != null) {
                            ToastUtils.showShort(previewBean.getMessage());
                        }
                        ContentPreviewPopup.this.dismiss();
                    }
                } catch (JsonSyntaxException exception) {
                    // Only JSON syntax errors are caught here. The indicators have already been
                    // finished above, so only a toast is shown.
                    exception.printStackTrace();
                    ToastUtils.showShort("数据解析失败");
                }
            }

            @Override
            public void onError(String errorStr) {
                super.onError(errorStr);
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadmore(false);
                // This rolls back the increment made in loadMore(), so a retry asks for the same
                // page. Refreshes stay on page 1.
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);

                // The toast tells a lost connection apart from a request that failed while the
                // network was available.
                if (!NetworkUtil.isNetworkAvailable(context.getApplicationContext())) {
                    ToastUtils.showShort(context.getString(R.string.network_diss));
                } else {
                    ToastUtils.showShort(context.getString(R.string.preview_fail));
                }
            }
        });
    }

}
