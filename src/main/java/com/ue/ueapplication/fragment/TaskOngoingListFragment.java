/*
 * Shows one paged, pull-to-refresh list of ongoing tasks, loading either team tasks or platform
 * tasks depending on the string in teamOrPlat. Sticky EventBus messages drive it: a TextHolder
 * switches the source and reloads from page 1, and a VisibleState reloads the current source.
 * Pulling down calls onRefresh and pulling up calls onLoadmore; both go to requestForTask or
 * requestForPlat, which post a form request with the page number and hand the parsed results to
 * the adapter. All these paths share page, datas and the adapter's state, and the error callbacks
 * undo a failed load-more by stepping page back.
 */
package com.ue.ueapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ue.ueapplication.R;
import com.ue.ueapplication.activity.PlatOngoingTaskDetailActivity;
import com.ue.ueapplication.activity.WaitTaskDetailActivity;
import com.ue.ueapplication.adapter.OngoingTaskAdapter;
import com.ue.ueapplication.bean.PlatOngoingTaskListBean;
import com.ue.ueapplication.bean.TeamOngoingTaskListBean;
import com.ue.ueapplication.bean.TeamTaskWaitListBean;
import com.ue.ueapplication.event.TextHolder;
import com.ue.ueapplication.event.VisibleState;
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
 * 进行中
 */

public class TaskOngoingListFragment<T> extends Fragment implements OnLoadmoreListener, OnRefreshListener {
    @BindView(R.id.lv_task)
    ListView lvTaskOngoing;
    @BindView(R.id.avi)
    LinearLayout loading;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.main)
    LinearLayout main;

    /**
     * Passed to the adapter's constructor; this class empties the view by clearing this list and
     * calling notifyDataSetChanged, and onLoadmore compares its size with the adapter state.
     */
    private List<T> datas = new ArrayList<>();
    private OngoingTaskAdapter taskAdapter;
    private HttpHelper httpUtil;
    /**
     * 1-based page sent as pagenum or pageNum; refresh and source switches reset it to 1,
     * onLoadmore raises it before requesting, and a failed load-more lowers it again.
     */
    private int page = 1;  //分页加载
    /**
     * Holds "团队" or "平台"; onRefresh, onLoadmore, the item click and the VisibleState branch treat
     * any value other than "团队" as platform.
     */
    private String teamOrPlat; //是团队还是平台

    public String getTeamOrPlat() {
        return teamOrPlat;
    }

    public void setTeamOrPlat(String teamOrPlat) {
        this.teamOrPlat = teamOrPlat;
    }

    /**
     * Read from the isFromPoolTranslator preference each time the list is set up, with false as
     * the default; when false, requestForPlat sends no request and shows an empty list.
     */
    private boolean isFromPool; //平台要判断是否来自译员池
    private static TaskOngoingListFragment fragment;

    /**
     * Lazily creates one instance kept in a static field, and synchronized ensures concurrent
     * first calls get the same object; TaskPersonalFragment reuses this instance each time it sets
     * up its pager.
     */
    public static synchronized TaskOngoingListFragment instance() {
        if (fragment == null) {
            fragment = new TaskOngoingListFragment();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so events arrive only while the fragment is
        // started; registering delivers the latest sticky events at once, so a source switch
        // posted while stopped still reaches the list.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_ongoing_list, container, false);
        bind = ButterKnife.bind(this, view);

        // Each new view starts on the team source, and it is set before setRecyclerView builds the
        // adapter with it.
        teamOrPlat = "团队";
        setRecyclerView();
        return view;
    }

    /**
     * Resets paging and data, then builds a new adapter over datas with the current source and
     * pool flag and wires refresh, load-more and item clicks; it uses the bound views, so it must
     * run after ButterKnife.bind.
     */
    private void setRecyclerView() {
        page = 1;
        datas.clear();
        isFromPool = UserPrefs.getInstance(getActivity()).getBoolean("isFromPoolTranslator", new boolean[]{false});
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        taskAdapter = new OngoingTaskAdapter<>(getActivity(), datas, teamOrPlat, isFromPool);
        lvTaskOngoing.setAdapter(taskAdapter);

        //listview item click
        lvTaskOngoing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes datas directly; the size and null checks skip clicks beyond
                // the loaded items, team rows whose isLocal() is true are ignored, and platform
                // rows open PlatOngoingTaskDetailActivity with the bean as "data" and the source
                // as "way".
                try {
                    if (teamOrPlat.equals("团队")) {
                        if (datas != null && datas.size() > i && datas.get(i) != null && !((TeamTaskWaitListBean.TeamWaitBean) datas.get(i)).isLocal()) {
                            Intent intent = new Intent(getActivity(), WaitTaskDetailActivity.class);
                            intent.putExtra("data", (TeamOngoingTaskListBean.TeamOngoingTaskBean) datas.get(i));
                            intent.putExtra("way", teamOrPlat);
                        }
                    } else { //平台
                        if (datas != null && datas.size() > i && datas.get(i) != null) {
                            Intent intent = new Intent(getActivity(), PlatOngoingTaskDetailActivity.class);
                            intent.putExtra("data", (PlatOngoingTaskListBean.PlatOngoingTaskBean) datas.get(i));
                            intent.putExtra("way", teamOrPlat);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    // Logs and drops any failure, such as a cast error, so that one bad row does
                    // not crash the list.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests one page of 8 team tasks with task_status "0,1", building the URL from the stored
     * "index" preference with "" passed as the default. When flag is true this is a refresh: flag
     * goes to addItems, and a failure empties the list. When flag is false it appends, and a
     * failure steps page back.
     */
    private void requestForTask(final boolean flag) {
        taskAdapter.ownerType = "团队";
        Map<String, Object> params = new HashMap<>();
        params.put("pagesize", 8);  //这里是一页8条数据，只该数字即可
        params.put("pagenum", page);
        params.put("task_status", "0,1");
        httpUtil = new HttpHelper();
        String url = "http://www.company.example/AppService/" + UserPrefs.getInstance(getActivity()).getString("index", new String[]{""}) + "task/app/getTask";
        httpUtil.postFormRequest(url, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String json) {
                // The callback can arrive after the user has left the screen, so UI work is
                // skipped when the activity is gone or finishing.
                if(getActivity()!=null&&!getActivity().isFinishing()) {
                    try {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                        loading.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        TeamOngoingTaskListBean bean = gson.fromJson(json, TeamOngoingTaskListBean.class);
                        if (bean != null && bean.getCode() == 200) {
                            if (bean.getPageInfo().getPagecount() == 0) {
                                taskAdapter.setState(0); //没有数据了，去掉加载更多
                            }
                            if (bean.getResult() != null) {
                                // The response's pagecount becomes the adapter state that
                                // onLoadmore compares with datas.size(): pagecount 20 with 8
                                // loaded allows another page, while 0 blocks further loading.
                                taskAdapter.setState(bean.getPageInfo().getPagecount());
                                taskAdapter.addItems(bean.getResult(), flag);
                            }
                        } else {
                            // A null bean or a non-200 code shows the load error, while a body
                            // Gson cannot parse throws and ends in the catch below.
                            SnackbarUtils.showErrorSnackbar(getActivity(), main, R.string.load_error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String json) {
                // refreshLayout is checked as well, because the view may already be torn down when
                // the error arrives.
                if(getActivity()!=null&&!getActivity().isFinishing()&&refreshLayout!=null) {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    // The snackbar appears only when there is no network; other failures only stop
                    // the indicators.
                    if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                        SnackbarUtils.showErrorSnackbar(getActivity(), main, R.string.network_diss);
                    }
                    loading.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // If load-more raised page from 2 to 3 and that request failed, page returns
                    // to 2 and the next pull-up asks for page 3 again; a failed refresh instead
                    // empties the list and sets the state to 0, which blocks load-more until a
                    // refresh succeeds.
                    if (flag) { //若刷新失败，则清空数据
                        taskAdapter.setState(0);
                        datas.clear();
                        taskAdapter.notifyDataSetChanged();
                    } else if (page > 1) {
                        page--;
                    }
                }
            }
        });
    }

    /**
     * 请求平台的进行中列表
     */
    private void requestForPlat(final boolean flag) {
        // Follows the same flow as requestForTask for platform tasks, but uses the camel-case keys
        // pageSize and pageNum, status 1 and the pageinfo getter; it only requests when isFromPool
        // is true.
        taskAdapter.ownerType = "平台";
        if (isFromPool) {//true代表来自译员池
            Map<String, Object> params = new HashMap<>();
            params.put("pageSize", 8);  //这里是一页8条数据，只该数字即可
            params.put("pageNum", page);
            params.put("status", 1);
            httpUtil = new HttpHelper();
            String url = "http://www.company.example/AppService/" + UserPrefs.getInstance(getActivity()).getString("index", new String[]{""}) + "task/app/platformTask";
            httpUtil.postFormRequest(url, params, new HttpHelper.Callback() {
                @Override
                public void onSuccess(String json) {
                    if(getActivity()!=null&&!getActivity().isFinishing()) {
                        try {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            loading.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            PlatOngoingTaskListBean bean = gson.fromJson(json, PlatOngoingTaskListBean.class);
                            if (bean != null && bean.getCode() == 200) {
                                if (bean.getPageinfo().getPagecount() == 0) {
                                    taskAdapter.setState(0); //没有数据了，去掉加载更多
                                }
                                if (bean.getResult() != null) {
                                    taskAdapter.setState(bean.getPageinfo().getPagecount());
                                    taskAdapter.addItems(bean.getResult(), flag);
                                }
                            } else {
                                SnackbarUtils.showErrorSnackbar(getActivity(), main, R.string.load_error);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String json) {
                    if(getActivity()!=null&&!getActivity().isFinishing()&&refreshLayout!=null) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadmore(false);
                        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                            SnackbarUtils.showErrorSnackbar(getActivity(), main, R.string.network_diss);
                        }
                        loading.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        if (flag) { //若刷新失败，则清空数据
                            taskAdapter.setState(0);
                            datas.clear();
                            taskAdapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            page--;
                        }
                    }
                }
            });
        } else {  //false代表没有进行中的
            // With no pool access, clears the list, sets the state to 0 so load-more stops, and
            // closes both indicators and the loading view as if an empty page had arrived.
            datas.clear();
            taskAdapter.setState(0);
            taskAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadmore(true);
            loading.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets paging and data because the static instance outlives this destruction and
        // instance() hands it out again.
        page = 1;
        datas.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears every sticky event on the default bus, not only this fragment's, so a TextHolder
        // posted earlier is not delivered again on the next onStart.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh always restarts at page 1 and passes true, which addItems receives and which
        // makes a failure clear the list.
        page = 1;
        if (teamOrPlat.equals("团队")) {
            requestForTask(true);
        } else {
            requestForPlat(true);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Loads another page only when the state exceeds both the loaded count and 8 and at least
        // 8 rows are loaded. With state 20 and 8 rows it loads page 2, with 16 rows page 3, and
        // with state 8 it shows the no-more-data snackbar.
        if (taskAdapter.getState() > datas.size() && taskAdapter.getState() > 8 && datas.size() >= 8) {
            page++;
            if (teamOrPlat.equals("团队")) {
                requestForTask(false);
            } else {
                requestForPlat(false);
            }
        } else {
            refreshLayout.finishLoadmore(true);
            SnackbarUtils.showErrorSnackbarText(getActivity(), main, getString(R.string.no_more_data));
        }
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder bind;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    /**
     * 接收事件，切换来自客户或平台
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(T msg) {
        // T erases to Object, so EventBus delivers every event type here and the instanceof checks
        // select TextHolder and VisibleState. A TextHolder stores its text even when it matches
        // neither case, but only "团队" and "平台" clear the list, show the loading view and refresh
        // from page 1.
        if (msg instanceof TextHolder) {
            TextHolder holder = (TextHolder) msg;
            teamOrPlat = holder.getText();
            page = 1;
            switch (holder.getText()) {
                case "团队":
                    datas.clear();
                    taskAdapter.notifyDataSetChanged();
                    loading.setVisibility(View.VISIBLE);
                    requestForTask(true);
                    break;
                case "平台":
                    datas.clear();
                    taskAdapter.notifyDataSetChanged();
                    loading.setVisibility(View.VISIBLE);
                    requestForPlat(true);
                    break;
            }
        } else if (msg instanceof VisibleState) {
            VisibleState state = (VisibleState) msg;
            // Becoming visible reloads page 1 of the current source after clearing the list. The
            // request passes false, so on failure page stays at 1, because the decrement needs
            // page > 1. Without a network it only hides the loading view.
            if (state.isVisible()) {
                page = 1;
                datas.clear();
                taskAdapter.notifyDataSetChanged();
                if (getActivity() != null && NetworkUtil.isNetworkAvailable(getActivity())) {
                    if (teamOrPlat.equals("团队")) {  //团队
                        requestForTask(false);
                    } else { //平台
                        requestForPlat(false);
                    }
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                }
            }
        }
    }
}
