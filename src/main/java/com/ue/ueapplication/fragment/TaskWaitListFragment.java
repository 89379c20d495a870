/*
 * Shows a paged list of waiting tasks in one of two modes chosen by the teamOrPlat label, "团队" or
 * "平台", and hands each page to WaitTaskAdapter. Pages of eight are fetched from a portal service
 * through HttpHelper form posts. Pull-to-refresh resets taskPage to 1 and load-more raises it;
 * both go through requestForTeamTask or requestForPlatTask. In team mode a short first page is
 * topped up by requestForHistory from an older-task endpoint, and the adapter's mode value holds
 * the total count that decides whether load-more may fetch again. EventBus events switch the mode
 * or reload after login, and tapping a row opens a detail screen whose result can trigger a
 * reload.
 */
package com.ue.ueapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ue.ueapplication.R;
import com.ue.ueapplication.activity.PlatWaitTaskDetailActivity;
import com.ue.ueapplication.activity.WaitTaskDetailActivity;
import com.ue.ueapplication.adapter.WaitTaskAdapter;
import com.ue.ueapplication.event.EnabledState;
import com.ue.ueapplication.event.FlagText;
import com.ue.ueapplication.event.TextHolder;
import com.ue.ueapplication.bean.PlatTaskWaitListBean;
import com.ue.ueapplication.bean.TeamTaskWaitListBean;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the refresh layout's refresh and load-more listeners itself. The type variable T
 * types both the row list and the sticky event subscriber, so rows are cast to the team or
 * platform bean according to the mode, and events are told apart with instanceof.
 */
public class TaskWaitListFragment<T> extends Fragment implements com.scwang.smartrefresh.layout.listener.OnLoadmoreListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    /**
     * Request code for detail screens started from a row; onActivityResult acts only when it comes
     * back together with RESULT_CODE.
     */
    public static final int REQUEST_CODE = 200;
    public static final int RESULT_CODE = 201;
    /**
     * Shared instance kept by instance(); it is created on the first call and returned on every
     * later one.
     */
    public static TaskWaitListFragment fragment;
    @BindView(R.id.lv_task_wait)
    ListView lvTaskWait;
    @BindView(R.id.avi)
    LinearLayout loading;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.main)
    LinearLayout main;
    /**
     * Both api and httpUtil are overwritten by each request, so they hold only the most recent
     * endpoint and helper.
     */
    private String api;
    private HttpHelper httpUtil;
    /**
     * Path segment read from preferences in setRecyclerView and inserted between the service base
     * and each task endpoint.
     */
    private String index;
    /**
     * Rows handed to the adapter at construction; onLoadmore compares their count with the
     * adapter's mode to decide whether another page exists.
     */
    private List<T> datas = new ArrayList<>();
    private WaitTaskAdapter taskAdapter;
    /**
     * One-based page number sent as pageNum; refresh and mode switches reset it to 1, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int taskPage = 1;
    /**
     * Read from preferences; when false, platform mode shows an empty list without sending any
     * request.
     */
    private boolean isFromPool;
    private String TAG = "UEApplication";
    //判断访问哪个接口：平台主题=团队，平台主题=平台（互译池）
    private String teamOrPlat = "团队";
    private Unbinder bind ;

    /**
     * synchronized keeps two threads from each creating a separate instance on the first call.
     */
    public static synchronized TaskWaitListFragment instance() {
        if (fragment == null) {

            fragment = new TaskWaitListFragment();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_wait_task_list, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        bind = ButterKnife.bind(this, rootView);
        // Each new view starts in team mode, whatever label an earlier view had.
        teamOrPlat = "团队";
        setRecyclerView();
        return rootView;
    }


    //初始化ListView列表
    private void setRecyclerView() {
        // Both preference values are read once per created view, so later preference changes reach
        // the URL and the adapter only after the view is rebuilt.
        index = UserPrefs.getInstance(getActivity()).getString("index", new String[]{""});
        isFromPool = UserPrefs.getInstance(getActivity()).getBoolean("isFromPoolTranslator", new boolean[]{false});
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        // The adapter gets the datas list along with the mode label and the pool flag as they
        // stand at creation.
        taskAdapter = new WaitTaskAdapter(getActivity().getApplicationContext(), datas, teamOrPlat, isFromPool);
        lvTaskWait.setAdapter(taskAdapter);
        lvTaskWait.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (teamOrPlat.equals("团队")) {
                        if ((datas != null && datas.size() > position) && datas.get(position) != null) {
                            // Rows flagged local came from requestForHistory and do not open a
                            // detail screen.
                            if (!((TeamTaskWaitListBean.TeamWaitBean) datas.get(position)).isLocal()) {
                                Intent intent = new Intent(getActivity(), WaitTaskDetailActivity.class);
                                TeamTaskWaitListBean.TeamWaitBean bean = (TeamTaskWaitListBean.TeamWaitBean) datas.get(position);
                                intent.putExtra("isRead", bean.isRead());
                                intent.putExtra("data", bean);
                                intent.putExtra("way", teamOrPlat);
                                ((TeamTaskWaitListBean.TeamWaitBean) datas.get(position)).setRead(true);
                                startActivityForResult(intent, REQUEST_CODE);
                            }
                        }
                    } else {
                        if ((datas != null && datas.size() > position) && datas.get(position) != null) {
                            Intent intent = new Intent(getActivity(), PlatWaitTaskDetailActivity.class);
                            PlatTaskWaitListBean.PlatTaskWaitBean bean = (PlatTaskWaitListBean.PlatTaskWaitBean) datas.get(position);
                            intent.putExtra("isRead", bean.isRead());
                            intent.putExtra("data", bean);
                            intent.putExtra("way", teamOrPlat);
                            ((PlatTaskWaitListBean.PlatTaskWaitBean) datas.get(position)).setRead(true);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //访问历史未完成接口
    private void requestForHistory(final boolean isRefresh, final List<TeamTaskWaitListBean.TeamWaitBean> results) {

        // Fetches older unfinished tasks to fill the current team page up to eight rows, and
        // appends them to results.
        Map<String, Object> params = new HashMap<>();
        // The page size is what remains of a block of eight: with a mode of 3 it asks for 8 - 3 %
        // 8 = 5 rows, and with a mode of 0 it asks for 8.
        params.put("pageSize", 8 - taskAdapter.getMode() % 8);
        params.put("pageNum", 1);

        api = "http://api.taskhub.example/PortalService/" + index + "task/app/queryOldSemi";
        httpUtil = new HttpHelper();
        httpUtil.postFormRequest(api, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String result) {
                // Callbacks can arrive after the activity or the view has gone, so views are
                // touched only while both are still alive.
                if (getActivity() != null && !getActivity().isFinishing() && refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadmore(true);
                    try {
                        Gson gson = new Gson();
                        TeamTaskWaitListBean listBean = gson.fromJson(result, TeamTaskWaitListBean.class);
                        // A code other than 200, or a null result, leaves results holding only the
                        // team rows, which are still shown below.
                        if (listBean.getCode() == 200 && listBean.getResult() != null) {
                            // On the first page the mode becomes the combined count. For example,
                            // 3 team rows plus 5 old ones give 8, which is not above 8, so
                            // onLoadmore reports that there is no more data.
                            if (taskPage == 1) {
                                taskAdapter.setMode(results.size() + listBean.getResult().size());
                            }
                            for (TeamTaskWaitListBean.TeamWaitBean bean : listBean.getResult()) {
                                // Marking the old rows local keeps the row click handler from
                                // opening them.
                                bean.setLocal(true);
                            }
                            results.addAll(listBean.getResult());
                        }
                        //刷新ListView列表
                        taskAdapter.updateItems(results, isRefresh, true);
                        loading.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        loading.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        SnackbarUtils.showErrorSnackbarText(getActivity(), main, getString(R.string.load_error));
                    }
                }
            }

            @Override
            public void onError(String error) {
                // A failed history request still shows the team rows already fetched, only without
                // the older ones.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    //刷新ListView列表
                    taskAdapter.updateItems(results, isRefresh, true);
                    loading.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loads one page of team tasks. When the mode is below eight, display is left to
     * requestForHistory; otherwise the page is shown here.
     */
    private void requestForTeamTask(final boolean isRefresh) {
        // The adapter's type field is switched before the request, so it reflects team mode even
        // if the request fails.
        taskAdapter.type = "团队";
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", 8);
        params.put("pageNum", taskPage);

        api = "http://api.taskhub.example/PortalService/" + index + "task/app/querySemi";
        httpUtil = new HttpHelper();
        httpUtil.postFormRequest(api, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String result) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadmore(true);
                    try {
                        Gson gson = new Gson();
                        TeamTaskWaitListBean listBean = gson.fromJson(result, TeamTaskWaitListBean.class);
                        if (listBean != null) {
                            if (listBean.getCode() == 200) {
                                if (taskPage == 1) {
                                    // Only the first page sets the mode, taken from the response's
                                    // page info; later pages keep the value that onLoadmore
                                    // checks.
                                    taskAdapter.setMode(listBean.getPageInfo().getPagecount());
                                }
                                // A mode below eight passes the rows to requestForHistory to fill
                                // the remaining slots of the page.
                                if (taskAdapter.getMode() < 8) {
                                    requestForHistory(isRefresh, listBean.getResult());
                                } else {
                                    //刷新ListView列表
                                    taskAdapter.updateItems(listBean.getResult(), isRefresh, true);
                                    loading.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A non-200 code shows the server's message and leaves the list as
                                // it was.
                                SnackbarUtils.showErrorSnackbarText(getActivity(), main, listBean.getMessage().toString());
                                loading.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);

                            }
                        } else {
                            loading.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        loading.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        SnackbarUtils.showErrorSnackbarText(getActivity(), main, getString(R.string.load_error));
                    }
                }

            }

            @Override
            public void onError(String error) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    loading.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                            SnackbarUtils.showErrorSnackbar(getActivity(), main, R.string.network_diss);
                        } else {
                            SnackbarUtils.showErrorSnackbarText(getActivity(), main, getString(R.string.load_error));
                        }
                    }
                    // A failed refresh empties the list and zeroes the mode. A failed load-more
                    // instead undoes the page increment made in onLoadmore, so the next attempt
                    // asks for the same page.
                    if (isRefresh) {
                        //刷新
                        taskAdapter.setMode(0);
                        datas.clear();
                        taskAdapter.notifyDataSetChanged();
                    } else if (taskPage > 1) {
                        taskPage--;
                    }

                }
            }
        });
    }

    /**
     * Loads one page of pool tasks for platform mode. Unlike team mode, it sets the mode from
     * every page and calls the two-argument updateItems.
     */
    private void requestForPlatTask(final boolean isRefresh) {
        taskAdapter.type = "平台";
        // Without the pool flag there is nothing to request, so the else branch clears the list,
        // zeroes the mode and ends both refresh animations.
        if (isFromPool) {
            Map<String, Object> params = new HashMap<>();
            params.put("pageSize", 8);
            params.put("pageNum", taskPage);

            api = "http://api.taskhub.example/PortalService/" + index + "task/app/filterto";
            httpUtil = new HttpHelper();
            httpUtil.postFormRequest(api, params, new HttpHelper.Callback() {
                @Override
                public void onSuccess(String result) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);

                        try {
                            Gson gson = new Gson();
                            PlatTaskWaitListBean listBean = gson.fromJson(result, PlatTaskWaitListBean.class);
                            if (listBean != null) {
                                if (listBean.getCode() == 200) {
                                    if (listBean.getResult() != null) {
                                        taskAdapter.setMode(listBean.getPageinfo().getPagecount());
                                        //刷新ListView列表
                                        taskAdapter.updateItems(listBean.getResult(), isRefresh);
                                    }
                                } else {
                                    SnackbarUtils.showErrorSnackbarText(getActivity(), main, listBean.getMessage().toString());
                                }
                            }
                            // Any parsed response, including one with a non-200 code or a null
                            // result, ends with the loading view hidden.
                            loading.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            loading.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            SnackbarUtils.showErrorSnackbarText(getActivity(), main, getString(R.string.load_error));
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadmore(false);
                        loading.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                                SnackbarUtils.showErrorSnackbar(getActivity(), main, R.string.network_diss);
                            } else {
                                SnackbarUtils.showErrorSnackbarText(getActivity(), main, getString(R.string.load_error));
                            }
                        }
                        if (isRefresh) {
                            //刷新
                            taskAdapter.setMode(0);
                            datas.clear();
                            taskAdapter.notifyDataSetChanged();
                        } else if (taskPage > 1) {
                            taskPage--;
                        }
                    }
                }
            });
        } else {
            datas.clear();
            taskAdapter.setMode(0);
            taskAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadmore(true);
            loading.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from a detail screen started here that returns RESULT_CODE is handled;
        // anything else goes only to the superclass.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            // A missing compete extra counts as true, so the list for the returned way is
            // requested again as a refresh, using the current taskPage.
            boolean isKeepRefresh = data.getBooleanExtra("compete", true);
            if (isKeepRefresh) {
                //重新请求整个列表
                if (data.getStringExtra("way").equals("团队")) {
                    requestForTeamTask(true);
                } else {
                    requestForPlatTask(true);
                }
            } else {
                // Without a full reload, a row whose returned isRead extra is false is redrawn so
                // that the read mark set before launch shows.
                if (!data.getBooleanExtra("isRead", true)) {
                    taskAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always restarts at page one in the current mode.
        taskPage = 1;
        if (teamOrPlat.equals("团队")) {
            requestForTeamTask(true);
        } else {
            requestForPlatTask(true);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        // Another page is requested only when the total is above eight, is larger than the rows
        // held, and at least eight rows are held. For example, a mode of 20 with 8 rows loads page
        // 2, while a mode of 8, or a list filled from history, stops here.
        if (taskAdapter.getMode() > 8 && taskAdapter.getMode() > datas.size() && datas.size() >= 8) {
            taskPage++;
            if (teamOrPlat.equals("团队")) {
                requestForTeamTask(false);
            } else {
                requestForPlatTask(false);
            }
        } else {
            // The load-more animation is ended here because no request will end it.
            refreshLayout.finishLoadmore(true);
            SnackbarUtils.showErrorSnackbarText(getActivity(), main, getString(R.string.no_more_data));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Page and rows are reset because the static field keeps this instance reachable, so
        // instance() can hand it out again.
        taskPage = 1;
        datas.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart delivers any pending sticky event to onLoginSuccess at once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the sticky events before unregistering stops the same login or mode event from
        // being replayed at the next onStart; this clears sticky events for every subscriber, not
        // only this one.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlagText event) {
        // Only a raised flag switches to the event's label and reloads from page one; otherwise
        // the event is ignored.
        if (event.isFlag()) {
            teamOrPlat = event.getLabel();
            Log.d(TAG, "RefreshTaskEvent: ========getRefresh:" + event.isFlag());
            taskPage = 1;
            datas.clear();
            taskAdapter.notifyDataSetChanged();
            if (teamOrPlat.equals("团队")) {
                requestForTeamTask(true);
            } else {
                requestForPlatTask(true);
            }
        }
    }

    /**
     * Sticky subscription whose parameter is the type variable T, which erases to Object, so
     * incoming events are sorted with instanceof below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginSuccess(T event) {
        if (event instanceof EnabledState) {
            EnabledState isLoginSuccess = (EnabledState) event;
            // An enabled login reloads the current mode when the network is up; offline, only the
            // list area is revealed, with a network error message.
            if (isLoginSuccess.isEnabled()) {
                Log.d(TAG, "UpdateLoginEvent: ========isLoginSuccess:" + isLoginSuccess.isEnabled());
                datas.clear();
                if (getActivity() != null) {
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        if (teamOrPlat.equals("团队")) {
                            requestForTeamTask(true);
                        } else {
                            requestForPlatTask(true);
                        }
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                        SnackbarUtils.showErrorSnackbar(getActivity(), main, R.string.network_diss);
                    }
                }
            }
        } else if (event instanceof TextHolder) {
            // The label is stored even when it matches neither case; then only the page is reset
            // and nothing is requested.
            teamOrPlat = ((TextHolder) event).getText();
            taskPage = 1;
            switch (teamOrPlat) {
                case "团队":
                    datas.clear();
                    taskAdapter.notifyDataSetChanged();
                    // Unlike the other reload paths, these show the loading view first; every
                    // response path hides it again.
                    loading.setVisibility(View.VISIBLE);
                    requestForTeamTask(true);
                    break;
                case "平台":
                    datas.clear();
                    taskAdapter.notifyDataSetChanged();
                    loading.setVisibility(View.VISIBLE);
                    requestForPlatTask(true);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound view fields, which is why requestForHistory checks
        // refreshLayout before touching views.
        bind.unbind();

    }
}
