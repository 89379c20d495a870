/*
 * Shows the user's projects as a paged list with pull-to-refresh and load-more, fetching 8 items
 * per page from the server. The page counter is shared by onRefresh, onLoadmore, the error
 * rollback and the EventBus trigger. The adapter's state holds the server's pagecount, and
 * onLoadmore compares it against the number of items loaded. Tapping an item checks the user's
 * access before opening the detail screen. A single shared instance is handed out by instance().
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
import com.ue.ueapplication.activity.ProjectDetailActivity;
import com.ue.ueapplication.adapter.ProjectListAdapter;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.event.ValueHolder;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectListFragment extends Fragment implements com.scwang.smartrefresh.layout.listener.OnLoadmoreListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    /**
     * Public cached instance reused by instance(), so paging state must be reset in onDestroy.
     */
    static public ProjectListFragment fragment;
    static public synchronized ProjectListFragment instance(){
        if (fragment ==null){
            fragment = new ProjectListFragment();
        }
        return fragment;
    }
    @BindView(R.id.avi)
    LinearLayout loading;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.refresh_project)
    SmartRefreshLayout refresh_project;
    @BindView(R.id.lv_project)
    ListView lvProject;
    /**
     * Next page to request, starting at 1; reset by refresh, onDestroy and the update event.
     */
    private int page =1;
    private HttpHelper httpUtil;
    /**
     * Handed to the adapter at construction; the fragment reads it for its size and for item
     * clicks, and clears it when a refresh fails.
     */
    private List<ProjectListBean.ResultBean> datas = new ArrayList<>();
    private ProjectListAdapter adapter;
    private Unbinder unbind;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_project_list, container, false);
        unbind = ButterKnife.bind(this, v);
        // Must run before any request, since the response callbacks call the adapter.
        setRecyclerView();
        // Registration is paired with unregister in onDestroyView, so it follows the view's
        // lifetime.
        EventBus.getDefault().register(this);

        // Without a live activity no request is sent and the loading view stays visible.
        if (getActivity()==null||getActivity().isFinishing()){
            return v;
        }
        // When offline, the loading view is swapped for the refresh layout so the user can pull to
        // retry.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            //第一次进入时显示
            requestForProjectList(false);
        } else {
            loading.setVisibility(View.GONE);
            refresh_project.setVisibility(View.VISIBLE);
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     *  网络请求项目列表
     */
    private void requestForProjectList(final boolean refresh){
        Map<String,Object> params = new HashMap<>();
        // Page size of 8, which matches the 8-item thresholds in onLoadmore.
        params.put("limit", 8);

        params.put("page", page);
        // Captures the page this request asked for, so onError can tell whether page has changed
        // since.
        final int requestPage = page;
        httpUtil = new HttpHelper();
        StringBuffer sb = new StringBuffer();
        sb.append("http://api.example/portal/").append(UserPrefs.getInstance(getActivity()).getString("index", ""))
                .append("projectManager/getProjectList");
        httpUtil.postFormRequest(sb.toString(), params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String json) {
                try {

                // Both indicators are closed because either a refresh or a load-more may have
                // started this request.
                refresh_project.finishLoadmore(true);
                refresh_project.finishRefresh(true);
                //切换显示页面
                loading.setVisibility(View.GONE);
                refresh_project.setVisibility(View.VISIBLE);
                    ProjectListBean bean = new Gson().fromJson(json, ProjectListBean.class);
                    if (bean != null && bean.getCode() == 200) {
                        // Missing page info or a pagecount of 0 sets the state to 0, which makes
                        // onLoadmore refuse to load more.
                        if (bean.getPageinfo() == null || bean.getPageinfo().getPagecount() == 0) {
                            adapter.setState(0);
                        }
                        if (bean.getResult() != null) {
                            if (bean.getPageinfo() != null) {
                                adapter.setState(bean.getPageinfo().getPagecount());
                            }
                            // The refresh flag tells addItems whether the call came from a
                            // refresh.
                            adapter.addItems(bean.getResult(), refresh);
                            Log.i("userInfo", bean.getResult().toString() + "," + datas.size());
                        }
                    } else {
                        SnackbarUtils.showErrorSnackbarText(getActivity(), llRoot,bean.getMessage().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("=====", e.toString());
                    if (getActivity() != null && llRoot != null) {
                        SnackbarUtils.showErrorSnackbar(getActivity(), llRoot, R.string.load_error);
                    }
                }
            }
            @Override
            public void onError(String json) {
                // Undoes the increment from onLoadmore: if page went from 2 to 3 and this request
                // fails, page returns to 2, so the next load-more asks for page 3 again; it is
                // skipped if a refresh reset page meanwhile.
                if (!refresh && requestPage > 1 && page == requestPage) {
                    page--;
                }
                // ButterKnife's unbind sets the bound views to null, so a null here means the view
                // is gone and there is nothing to update.
                if (refresh_project == null) {
                    return;
                }
                refresh_project.finishLoadmore(false);
                refresh_project.finishRefresh(false);
                //切换显示页面
                loading.setVisibility(View.GONE);
                refresh_project.setVisibility(View.VISIBLE);
                if (getActivity()!=null){
                    if (!NetworkUtil.isNetworkAvailable(getActivity())) {

                        SnackbarUtils.showErrorSnackbar(getActivity(), llRoot, R.string.network_diss);
                    }else {
                        SnackbarUtils.showErrorSnackbar(getActivity(), llRoot, R.string.load_error);
                    }
                }
                // A failed refresh empties the list and sets the state to 0, blocking load-more
                // until a later success.
                if (refresh){
                    adapter.setState(0);
                    datas.clear();
                   adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * ListView 做相关绑定
     */
    private void setRecyclerView() {
        adapter = new ProjectListAdapter(getActivity(), datas);
        refresh_project.setOnRefreshListener(this);
        refresh_project.setOnLoadmoreListener(this);

        lvProject.setAdapter(adapter);
        lvProject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a position outside the current list.
                if (datas != null &&datas.size() > position && datas.get(position) != null) {
                    // -100 is the fallback when no user id is stored.
                    int userId = UserPrefs.getInstance(getActivity()).getInt("userId", -100);
                    // Access is granted when the user is the owner, matches vm_id, or the
                    // shareusers string contains the id as text.
                    if (datas.get(position).getOwner_id() != userId&&datas.get(position).getVm_id() != userId&&(datas.get(position).getShareusers()==null||!datas.get(position).getShareusers().contains(userId+""))) {
                        SnackbarUtils.showErrorSnackbar(getActivity(), llRoot, R.string.no_permission);
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                    // The whole bean is sent as the Serializable extra "data".
                    intent.putExtra("data", (Serializable) datas.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets paging and data because the same singleton may be shown again.
        page =1;
        datas.clear();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always starts again at page 1.
        page = 1;
        requestForProjectList(true);
    }
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Loads more only when the state is above 8, above the loaded count, and at least one full
        // page is loaded; for example, state 20 with 8 loaded requests page 2, while state 8 stops
        // at once.
        if (adapter.getState()>8&&adapter.getState()>datas.size()&&datas.size()>=8) {
            page++;
            requestForProjectList(false);
        }else {
            // Closes the load-more spinner and shows the no-more-data message instead.
            refresh_project.finishLoadmore(true);
            SnackbarUtils.showErrorSnackbar(getActivity(),llRoot, R.string.no_more_data);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbind.unbind();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(ValueHolder holder) {
        //是否需要更新
        if (holder.value == 2018091301){
            page = 1;
            requestForProjectList(true);
        }
    }

}
