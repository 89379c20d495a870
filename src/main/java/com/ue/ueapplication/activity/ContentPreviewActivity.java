/*
 * Shows a task's source text as a paged list fetched from the portal, with pull-to-refresh and
 * load-more. onCreate stops early with a message when the word count is 0; otherwise initList
 * attaches the refresh layout and adapter and requests page 1. loadData chooses one of two
 * endpoints and parameter spellings based on the way extra. Its callback either sets the page
 * count on the adapter and passes the rows on, or steps pageNum back after a failed load-more.
 * onLoadmore, onRefresh and the callback all share pageNum.
 */
package com.ue.ueapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看原文
 *
 */
public class ContentPreviewActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.lv_content)
    ListView lvContent;
    @BindView(R.id.avi)
    LinearLayout loading;
    @BindView(R.id.refresh_content)
    SmartRefreshLayout refresh_content;
    private ContentPreviewAdapter adapter;
    /**
     * Handed to the adapter in initList; onLoadmore compares its size with the adapter's state to
     * decide whether another page exists.
     */
    private List<ContentPreviewBean.ResultBean> resultList = new ArrayList<>();
    private int sectorId;
    /**
     * pageNum is 1-based: onLoadmore advances it, onRefresh resets it, and it steps back after a
     * failed load-more. pageSize is the number of rows requested per call.
     */
    private int pageNum = 1, pageSize = 20;

    private String way;
    private int wordCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_preview);
        ButterKnife.bind(this);
        titleText.setText("查看原文");
        if (getIntent() != null) {
            way = getIntent().getStringExtra("way");
            wordCount = getIntent().getIntExtra("wordCount", 0);
            // A missing wordCount extra defaults to 0 and also counts as empty text, so the
            // listeners and adapter are not set up.
            if (wordCount == 0) {
                SnackbarUtils.showSnackbarWithHeightText(this, rootView, "原文为空！");
                loading.setVisibility(View.GONE);
                lvContent.setVisibility(View.VISIBLE);
                return;
            }
        }
        initList();//里面 loadData()
    }

    private void initList() {
        Intent intent = getIntent();
        if (intent != null) {
            // Listeners and adapter are attached before the first request so the callback has an
            // adapter to fill.
            refresh_content.setOnLoadmoreListener(this);
            refresh_content.setOnRefreshListener(this);

            adapter = new ContentPreviewAdapter(getApplicationContext(), resultList);
            lvContent.setAdapter(adapter);

            //加载服务器数据，刷新列表
            sectorId = intent.getIntExtra("sector_id", -1);
            Log.i("previewContent", "onCreate:===" + sectorId);

            // When the device is offline at start, nothing is requested, but the layout is still
            // shown so a pull-to-refresh can retry.
            if (NetworkUtil.isNetworkAvailable(this)) {
                loadData(false);
            } else {
                SnackbarUtils.showSnackbarWithHeightText(this, rootView, getString(R.string.network_diss));
                loading.setVisibility(View.GONE);
                refresh_content.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadData(boolean isRefresh) {
        HttpHelper httpHelper = new HttpHelper();
        Map<String, Object> map = new HashMap<>();
        String url;
        // The team endpoint sends sectorId as an int with pagesize and pagenum. The other endpoint
        // sends plattask_id as a String with pageSize and pageNum. The caller must therefore put
        // sector_id with the type that matches way.
        if (way.equals("团队")) {//接口不一样
            url = "http://www.portal.example/PortalProduct/" + UserPrefs.getInstance(this).getString("index", new String[]{""}) + "task/app/getsource";
            map.put("sectorId", getIntent().getIntExtra("sector_id", -1));
            map.put("pagesize", pageSize);
            map.put("pagenum", pageNum);
        } else {
            url = "http://www.portal.example/PortalProduct/" + UserPrefs.getInstance(this).getString("index", new String[]{""}) + "task/app/queryPlatformSource";
            map.put("plattask_id", getIntent().getStringExtra("sector_id"));
            map.put("pageSize", pageSize);
            map.put("pageNum", pageNum);
        }

        httpHelper.postFormRequest(url, map, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String jsonString) {
                try {
                    // Both finish calls run whichever gesture started the request, so the
                    // indicator stops before parsing begins.
                    refresh_content.finishRefresh();
                    refresh_content.finishLoadmore();

                    loading.setVisibility(View.GONE);
                    refresh_content.setVisibility(View.VISIBLE);

                    ContentPreviewBean response = new Gson().fromJson(jsonString, ContentPreviewBean.class);
                    if (response != null && response.getCode() == 200) {
                        // The page count is taken only from the first page or a refresh; later
                        // pages leave the adapter's state unchanged.
                        if (pageNum == 1 || isRefresh) {
                            adapter.setState((int) response.getPageinfo().getPagecount());
                        }
                        adapter.addItems(response.getResult(), isRefresh);
                    } else {
                        // On a failed code or null response, a failed load-more steps the page
                        // back; otherwise an empty list is passed with the refresh flag set.
                        if (!isRefresh && pageNum > 1) {
                            --pageNum;
                        } else {
                            adapter.addItems(new ArrayList<ContentPreviewBean.ResultBean>(), true);
                        }
                        SnackbarUtils.showSnackbarWithHeightText(ContentPreviewActivity.this, rootView, getString(R.string.failedTips));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // A parse failure undoes a load-more's page step so the same page is requested
                    // next time.
                    if (!isRefresh && pageNum > 1) {
                        --pageNum;
                    }
                    SnackbarUtils.showSnackbarWithHeightText(ContentPreviewActivity.this, rootView, "数据解析失败");
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                if (!isRefresh && pageNum > 1) {
                    --pageNum;
                }
                // Passing false marks the gesture as failed. The message below depends on whether
                // the network is available at the moment of the error.
                refresh_content.finishRefresh(false);
                refresh_content.finishLoadmore(false);

                loading.setVisibility(View.GONE);
                refresh_content.setVisibility(View.VISIBLE);
                if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    SnackbarUtils.showSnackbarWithHeightText(ContentPreviewActivity.this, rootView, getString(R.string.network_diss));
                } else {
                    SnackbarUtils.showSnackbarWithHeightText(ContentPreviewActivity.this, rootView, getString(R.string.preview_fail));
                }
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Loads more only when the state exceeds one page, fewer rows are listed than the state,
        // and at least 8 rows are shown. For example, state 45 with 20 rows passes (45 > 20, 20 <
        // 45, 20 >= 8) and requests page 2, while state 15 fails at once because 15 is not above
        // 20.
        if (adapter.getState() > pageSize && (resultList.size() < adapter.getState() && resultList.size() >= 8)) {
            ++pageNum;
            loadData(false);
        } else {
            refresh_content.finishLoadmore(true);
            SnackbarUtils.showSnackbarWithHeightText(this, rootView, getString(R.string.no_more_data));
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before loading so the request asks for page 1 and the callback treats the response
        // as a first page.
        pageNum = 1;
        loadData(true);
    }
}
