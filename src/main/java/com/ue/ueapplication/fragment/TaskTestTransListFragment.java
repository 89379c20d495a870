/*
 * Shows a paged list of filter-trail tasks inside a pull-to-refresh layout and opens a detail
 * screen when a row is tapped. A single shared instance inflates the layout, binds its views and
 * wires the list adapter. Refresh, load-more and bus events all go through requestForPlat, which
 * posts the page number to the server and hands the parsed result to the adapter. The adapter's
 * mode holds the server's page count, and onLoadmore compares it with the loaded rows to decide
 * whether another page exists. Bus events are received only between onStart and onStop.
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
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ue.ueapplication.R;
import com.ue.ueapplication.activity.TestTransDetailActivity;
import com.ue.ueapplication.adapter.FilterTrailAdapter;
import com.ue.ueapplication.event.SelectedState;
import com.ue.ueapplication.event.TextHolder;
import com.ue.ueapplication.bean.PlatTaskFilterTrailListBean;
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
 * The type parameter T serves only as the bus handler's parameter type; it erases to Object, so
 * the handler is offered every posted event and filters them with instanceof.
 */
public class TaskTestTransListFragment<T> extends Fragment implements OnLoadmoreListener, OnRefreshListener {

    /**
     * Static, so it outlives destroy and is handed out again by instance(); onDestroy resets
     * paging state for that reuse.
     */
    private static TaskTestTransListFragment fragment;
    @BindView(R.id.avi)
    LinearLayout loading;
    @BindView(R.id.lv_task)
    ListView lvTaskOngoing;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private List<PlatTaskFilterTrailListBean.FilterTrailBean> datas = new ArrayList<>();
    private Unbinder bind;
    @BindView(R.id.main)
    LinearLayout main;
    private FilterTrailAdapter taskAdapter;
    /**
     * One-based page number sent as pageNum; raised by onLoadmore, reset to 1 on refresh, and
     * lowered again when a load-more request fails.
     */
    private int page = 1;
    private HttpHelper httpUtil;
    /**
     * Size of the last non-empty result, echoed back to the server as pagecount on the next
     * request.
     */
    private int pageCount = 0;
    /**
     * Read from preferences each time the view is built; when false, no request is made and the
     * list is shown empty.
     */
    private boolean isFromPool;

    /**
     * Lazily creates one shared instance; synchronized so concurrent first calls cannot create
     * two.
     */
    public static synchronized TaskTestTransListFragment instance() {
        if (fragment == null) {
            fragment = new TaskTestTransListFragment();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering here with a sticky subscriber delivers the latest sticky event at once, so a
        // state posted before the fragment started still triggers a load.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v = layoutInflater.inflate(R.layout.fragment_task_ongoing_list, viewGroup, false);
        bind = ButterKnife.bind(this, v);
        setRecyclerView();
        return v;
    }


    /**
     * Runs on every view creation, so paging and the list are reset before a fresh adapter is
     * attached to the new ListView.
     */
    private void setRecyclerView() {
        isFromPool = UserPrefs.getInstance(getActivity()).getBoolean("isFromPoolTranslator", new boolean[]{false});
        page=1;
        datas.clear();
        // This fragment implements both OnRefreshListener and OnLoadmoreListener, so it registers
        // itself for each.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        taskAdapter = new FilterTrailAdapter(getActivity(), datas);
        lvTaskOngoing.setAdapter(taskAdapter);
        lvTaskOngoing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Guards against a tap on a position the list no longer holds, for example
                    // after a refresh cleared it.
                    if (datas != null && datas.size() > i && datas.get(i)!= null) {
                        Intent intent = new Intent(getActivity(), TestTransDetailActivity.class);
                        intent.putExtra("data", datas.get(i));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestForPlat(final boolean isRefresh) {

        if (isFromPool) {
            Map<String, Object> param = new HashMap<>();
            param.put("pageSize", 8);
            param.put("pageNum", page);
            param.put("pagecount", pageCount);
            httpUtil = new HttpHelper();
            StringBuilder url = new StringBuilder();
            url.append("https://www.task-portal.example/PortalProduct/").append(UserPrefs.getInstance(getActivity()).getString("index", new String[]{""})).append("/task/filterTrail");
            // The pageSize of 8 here matches the threshold of 8 that onLoadmore uses.
            httpUtil.postFormRequest(url.toString(), param, new HttpHelper.Callback() {
                @Override
                public void onSuccess(String response) {
                    // The callback can arrive after the fragment's activity is gone; returning
                    // early avoids touching views that are no longer attached.
                    if(getActivity() == null || getActivity().isFinishing()){
                        return;
                    }
                    try {
                        // Both spinners are stopped whichever gesture started the request, since
                        // one method serves refresh and load-more.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                        loading.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        PlatTaskFilterTrailListBean postsBeanList = new Gson().fromJson(response, PlatTaskFilterTrailListBean.class);

                        if (postsBeanList != null && postsBeanList.getCode() == 200) {
                            // An empty or missing result switches the adapter to mode 0; a
                            // non-empty one records its size for the next pagecount parameter.
                            if (postsBeanList.getResult() == null || postsBeanList.getResult().size() == 0) {
                                taskAdapter.setMode(0);
                                taskAdapter.notifyDataSetChanged();
                            } else {
                                pageCount = postsBeanList.getResult().size();
                            }
                            if (postsBeanList.getResult() != null) {
                                // Mode becomes the server's total count, which onLoadmore later
                                // compares with the loaded rows; isRefresh is passed so the
                                // adapter is told whether this page began a refresh.
                                taskAdapter.setMode(postsBeanList.getPageinfo().getPagecount());
                                taskAdapter.updateItems(postsBeanList.getResult(), isRefresh);
                            }
                        } else {
                            SnackbarUtils.showErrorSnackbar(getActivity(), main, R.string.load_error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("=========", e.toString());

                    }
                }

                @Override
                public void onError(String response) {
                    if(getActivity() == null || getActivity().isFinishing()){
                        return;
                    }
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (!NetworkUtil.isNetworkAvailable(getActivity()))
                        SnackbarUtils.showErrorSnackbar(getActivity(), main, R.string.network_diss);
                    loading.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // A failed refresh empties the list, while a failed load-more rolls page back
                    // so the next attempt asks for the same page again.
                    if (isRefresh) {
                        taskAdapter.setMode(0);
                        datas.clear();
                        taskAdapter.notifyDataSetChanged();
                    } else if (page > 1) {
                        page--;
                    }
                }
            });
        } else {
            // With the flag off, the list is cleared and both spinners are stopped, so the screen
            // settles on an empty list.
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        page=1;
        datas.clear();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears every sticky event on the default bus, so a state already handled is not replayed
        // at the next onStart.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);


    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull always restarts from the first page.
        page=1;
        requestForPlat(true);
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        // Loads another page only when the total exceeds both the loaded rows and one page of 8,
        // and at least a full page is already loaded; with a total of 20 and 8 rows, page becomes
        // 2, while a total of 8 reports no more data.
        if (taskAdapter.getMode() > datas.size()
                && taskAdapter.getMode() > 8 && datas.size() >= 8) {
            page++;
            requestForPlat( false);
        } else {
            refreshLayout.finishLoadmore(true);
            SnackbarUtils.showErrorSnackbarText(getActivity(), main, getString(R.string.no_more_data));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws if this runs twice for one bind.
        bind.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginSuccess(T object) {
        if (object instanceof SelectedState) {
            if (((SelectedState) object).isSelected()) {
                // A selection reloads without advancing or resetting page, so the current page
                // number is requested again.
                datas.clear();
                if (getActivity() != null && NetworkUtil.isNetworkAvailable(getActivity())) {
                    requestForPlat( false);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                }
            }
        } else if (object instanceof TextHolder) {
            // A text event restarts from page 1 and shows the loading view until the response
            // hides it.
            page = 1;
            datas.clear();
            taskAdapter.notifyDataSetChanged();
            loading.setVisibility(View.VISIBLE);
            requestForPlat( true);

        }

    }
}
