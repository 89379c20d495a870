/*
 * Shows the user's messages in a list that loads eight per page from the server. It supports
 * pull-to-refresh and load-more. Both paths call loadMessages, which posts the shared pageNum and
 * hands results to MessageListAdapter. On refresh, pageNum is reset to 1; on load-more, it is
 * raised before the request and lowered again if that request fails. Opening and destroying the
 * screen both clear the stored unread-message flag.
 */
package com.ue.ueapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ue.ueapplication.R;
import com.ue.ueapplication.adapter.MessageListAdapter;
import com.ue.ueapplication.bean.MessageBean;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:消息中心
 */

public class MessageCenterActivity extends BaseActivity implements com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.avi)
    LinearLayout loading;
    @BindView(R.id.message_listview)
    ListView lvMessage;
    @BindView(R.id.refresh_message)
    SmartRefreshLayout refresh_message;
    @BindView(R.id.main)
    RelativeLayout main;

    /**
     * Backing list shared with the adapter; the refresh error path clears it directly.
     */
    List<MessageBean.ResultBean> messages;
    private MessageListAdapter messageAdapter;
    /**
     * Page requested by the next loadMessages call, starting at 1.
     */
    private int pageNum = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        tvTitle.setText("消息中心");
        initViews();
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadMessages(false);
        } else {
            loading.setVisibility(View.GONE);
            refresh_message.setVisibility(View.VISIBLE);
            SnackbarUtils.showSnackbarWithHeightText(this, rootView, getString(R.string.network_diss));
        }
        // Marks messages as read as soon as the screen opens, whether or not the load succeeds.
        UserPrefs.getInstance(context).setHasUnreadMsg(false);
    }

    private void loadMessages(final boolean isRefresh) {
        HttpHelper httpHelper = new HttpHelper();
        // The value stored under "index" becomes a path segment in the request URL.
        String serverPath = UserPrefs.getInstance(this).getString("index", new String[]{""});
        String url = "https://www.translation-portal.example/PortalProduct/" + serverPath + "message/app/appGetMessage";
        Map<String, Object> params = new HashMap<>();
        // The page size of 8 is the same number onLoadmore uses to decide whether more pages can
        // exist.
        params.put("pagesize", 8);
        params.put("pagenum", pageNum);
        httpHelper.postFormRequest(url, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Both refresh and load-more indicators are finished here, since this callback
                    // serves both actions.
                    refresh_message.finishRefresh(true);
                    refresh_message.finishLoadmore(true);
                    loading.setVisibility(View.GONE);
                    refresh_message.setVisibility(View.VISIBLE);
                    MessageBean messageBean = new Gson().fromJson(result, MessageBean.class);
                    if (messageBean != null && messageBean.getCode() == 200) {
                        if (messageBean.getResult() != null) {
                            // The adapter stores the response's page count; onLoadmore later
                            // compares that stored value with the list size.
                            messageAdapter.setEmptyMode(messageBean.getPagecount());
                            messageAdapter.addMessages(messageBean.getResult(), isRefresh);
                        }
                    } else {
                        // A failed load-more rolls pageNum back, so the next attempt asks for the
                        // same page again. For example, if page 3 fails, pageNum returns to 2, and
                        // the next load-more requests 3 again. A refresh has already set it to 1
                        // and is not changed.
                        if (!isRefresh && pageNum > 1) {
                            pageNum -= 1;
                        }
                        SnackbarUtils.showSnackbarWithHeightText(MessageCenterActivity.this, rootView, getString(R.string
                                .server_diss));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!isRefresh && pageNum > 1) {
                        pageNum -= 1;
                    }
                    SnackbarUtils.showSnackbarWithHeightText(MessageCenterActivity.this, rootView, getString(R.string
                            .server_diss));
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                refresh_message.finishRefresh(false);
                refresh_message.finishLoadmore(false);
                if (!isRefresh && pageNum > 1) {
                    pageNum -= 1;
                }
                loading.setVisibility(View.GONE);
                refresh_message.setVisibility(View.VISIBLE);
                SnackbarUtils.showSnackbarWithHeightText(MessageCenterActivity.this, rootView, getString(R.string.load_error));
                // A failed refresh clears the list and resets the stored count to 0; a failed
                // load-more keeps the rows already shown.
                if (isRefresh) {
                    messageAdapter.setEmptyMode(0);
                    messages.clear();
                    messageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initViews() {
        messages = new ArrayList<>();
        messageAdapter = new MessageListAdapter(getApplicationContext(), messages);
        refresh_message.setOnRefreshListener(this);
        refresh_message.setOnLoadmoreListener(this);
        lvMessage.setAdapter(messageAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pageNum = 1;
        UserPrefs.getInstance(context).setHasUnreadMsg(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always restarts from the first page and passes isRefresh so the adapter receives
        // the new page as a refresh.
        pageNum = 1;
        loadMessages(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Stops unless the stored count exceeds both the list size and 8, and the list holds at
        // least 8 rows. With a count of 20 and 16 rows it loads page 3. With a count of 8, or with
        // 5 rows, it shows the no-more-data message.
        if (messageAdapter.getEmptyMode() <= messages.size() || messageAdapter.getEmptyMode() <= 8 || messages.size() < 8 ) {
            refresh_message.finishLoadmore(true);
            SnackbarUtils.showSnackbarWithHeightText(this, rootView, getString(R.string.no_more_data));
            return;
        }
        pageNum += 1;
        loadMessages(false);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
