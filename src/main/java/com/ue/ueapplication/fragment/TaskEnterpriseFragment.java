/*
 * Shows two task-list fragments as tabs of the enclosing MainEnterpriseActivity. It reacts to a
 * sticky FlagLabel event by switching to the first tab and forwarding the label. One shared
 * instance comes from instance(). onCreateView hands the two fragments and their titles to the
 * activity's tab widget and registers on EventBus; onDestroy unregisters. The host activity must
 * be a MainEnterpriseActivity, because every activity call is cast to it.
 */
package com.ue.ueapplication.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ue.ueapplication.R;
import com.ue.ueapplication.activity.MainEnterpriseActivity;
import com.ue.ueapplication.event.FlagLabel;
import com.ue.ueapplication.event.FlagText;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskEnterpriseFragment extends Fragment {

    @BindView(R.id.content)
    FrameLayout content;
    private ArrayList<Fragment> fragments;
    /**
     * Titles pair with the fragments by index: the first title goes with the first fragment added
     * in setViewPager.
     */
    private String[] from = {"待抢单", "进行中"};
    private static TaskEnterpriseFragment fragment;

    private TaskWaitListFragment taskWaitListFragment;
    private TaskOngoingListFragment taskOngoingListFragment;
    private FlagLabel event;

    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Creates the shared instance lazily; synchronized so that two first calls at once still
     * produce only one fragment.
     */
    public synchronized static TaskEnterpriseFragment instance() {
        if (fragment == null)
            fragment = new TaskEnterpriseFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_enterprise, container, false);
        unbinder = ButterKnife.bind(this, view);
        setViewPager();
        // Because the subscriber is sticky, registering delivers the most recent FlagLabel at once
        // on the main thread if one was posted earlier.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void setViewPager() {
        fragments = new ArrayList<>();
        taskWaitListFragment = TaskWaitListFragment.instance();
        fragments.add(taskWaitListFragment);
        taskOngoingListFragment = TaskOngoingListFragment.instance();
        fragments.add(taskOngoingListFragment);
        ((MainEnterpriseActivity) getActivity()).tabTaskFrom.setTabData(from, getActivity(), R.id.content, fragments);
    }

    private void turnAndUpdateNotification() {
        // Acts only on a flagged event: it shows the task tab, selects tab 0, then posts a
        // FlagText carrying the same label.
        if (event != null && event.isFlag()) {
            ((MainEnterpriseActivity) getActivity()).showTaskTab();
            ((MainEnterpriseActivity) getActivity()).tabTaskFrom.setCurrentTab(0);
            EventBus.getDefault().post(new FlagText(true, event.getLabel()));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(FlagLabel event) {
        this.event = event;
        turnAndUpdateNotification();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This removes every sticky event on the default bus, not only FlagLabel, so a handled
        // label is not delivered again to a later registration.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }
}
