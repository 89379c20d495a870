/*
 * Hosts the task lists in a ViewPager and drives it from two tab bars owned by
 * MainPersonalActivity: tabTaskFrom picks the source and tabTaskType picks the list. The shared
 * fragments list backs TaskTypeAdapter. Picking the platform tab inserts the trial-translation
 * list at index 1, and picking tab 0 removes it. The pager and tabTaskType are then reset to the
 * first page, and a sticky TextHolder tells the lists which source to load. A sticky FlagLabel
 * event performs the same switch without a tap.
 */
package com.ue.ueapplication.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ue.ueapplication.R;
import com.ue.ueapplication.activity.MainPersonalActivity;
import com.ue.ueapplication.event.FlagLabel;
import com.ue.ueapplication.event.TextHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Task Fragment
 */

public class TaskPersonalFragment extends Fragment {
    @BindView(R.id.content)
    ViewPager viewPager;
    Unbinder unbinder;
    private String[] from = {"来自客户", "来自平台"};
    /**
     * types_team titles the pages when two are present, and types_platform when three are.
     */
    private String[] types_team = {"待抢单", "进行中"};
    private String[] types_platform = {"待抢单", "试译中", "进行中"};

    /**
     * Pages in pager order: the wait list and the ongoing list, plus the trial-translation list at
     * index 1 only while the platform source is chosen.
     */
    private ArrayList<Fragment> fragments;
    private TaskWaitListFragment taskWaitListFragment;
    private TaskTestTransListFragment taskTestTransListFragment;
    private TaskOngoingListFragment taskOngoingListFragment;
    private TaskTypeAdapter taskTypeAdapter;
    private static TaskPersonalFragment fragment;
    /**
     * Last FlagLabel received, read by turnAndUpdateNotification.
     */
    private FlagLabel event;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public static synchronized TaskPersonalFragment instance() {
        if (fragment == null) {
            fragment = new TaskPersonalFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        unbinder = ButterKnife.bind(this, view);

        setViewPager();
        // onCreateView runs again whenever the view is recreated, but unregistering happens only
        // in onDestroy, so this check avoids a second registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setViewPager() {
        // The list starts with two pages; the trial-translation fragment is fetched here but added
        // only when the platform source is chosen.
        fragments = new ArrayList<>();
        //wait task list
        taskWaitListFragment = TaskWaitListFragment.instance();
        fragments.add(taskWaitListFragment);

        //on task translation
        taskTestTransListFragment = TaskTestTransListFragment.instance();

        //on going task
        taskOngoingListFragment = TaskOngoingListFragment.instance();
        fragments.add(taskOngoingListFragment);

        ((MainPersonalActivity) getActivity()).tabTaskFrom.setTabData(from);
        ((MainPersonalActivity) getActivity()).tabTaskFrom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.d("===========tabTaskFrom", position + "");
                // After notifyDataSetChanged, tabTaskType is attached to the pager again so its
                // tabs follow the new page count. The handler reads taskTypeAdapter, which is
                // assigned further down in this method.
                if (position == 0) {  //来自团队
                    fragments.remove(taskTestTransListFragment);
                    taskTypeAdapter.notifyDataSetChanged();
                    ((MainPersonalActivity) getActivity()).tabTaskType.setViewPager(viewPager);
                    ((MainPersonalActivity) getActivity()).tabTaskType.setCurrentTab(0);  //选择了第一个
                    EventBus.getDefault().postSticky(new TextHolder("团队"));
                } else { //来自平台
                    // Index 1 places trial translation between the wait and ongoing lists, which
                    // gives three pages.
                    fragments.add(1, taskTestTransListFragment);
                    taskTypeAdapter.notifyDataSetChanged();
                    ((MainPersonalActivity) getActivity()).tabTaskType.setViewPager(viewPager);
                    ((MainPersonalActivity) getActivity()).tabTaskType.setCurrentTab(0);  //选择了第一个
                    EventBus.getDefault().postSticky(new TextHolder("平台"));
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The child fragment manager keeps the pages nested inside this fragment.
        taskTypeAdapter = new TaskTypeAdapter(getChildFragmentManager());
        viewPager.setAdapter(taskTypeAdapter);

        ((MainPersonalActivity) getActivity()).tabTaskType.setViewPager(viewPager);
        ((MainPersonalActivity) getActivity()).tabTaskType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                Log.d("===========tabTaskType", position + "");
            }

            @Override
            public void onTabReselect(int i) {
            }
        });

        //page change listener
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps tabTaskType in step with swipes. While the platform tab is chosen, it
                // reposts a sticky platform TextHolder, which makes the ongoing list reload
                // platform data from page 1.
                viewPager.setCurrentItem(position);
                ((MainPersonalActivity) getActivity()).tabTaskType.setCurrentTab(position);
                if (((MainPersonalActivity) getActivity()).tabTaskFrom.getCurrentTab() == 1) {
                    EventBus.getDefault().postSticky(new TextHolder("平台"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
    }

    private void turnAndUpdateNotification() {
        // Acts only on a FlagLabel whose flag is true; a label other than the two values does
        // nothing.
        if (event != null && event.isFlag()) {
            if (event.getLabel().equals("团队")) {  //来自团队
                ((MainPersonalActivity) getActivity()).tabTaskFrom.setCurrentTab(0);
                fragments.remove(taskTestTransListFragment);
                taskTypeAdapter.notifyDataSetChanged();
                ((MainPersonalActivity) getActivity()).tabTaskType.setViewPager(viewPager);
                ((MainPersonalActivity) getActivity()).tabTaskType.setCurrentTab(0);
                // Sticky like the platform branch: a tap while the screen is stopped reaches the
                // lists, which re-register in onStart.
                EventBus.getDefault().postSticky(new TextHolder("团队"));
            } else if (event.getLabel().equals("平台")) { //来自平台
                // Inserts the trial-translation page only while it is absent, that is with two
                // pages, so repeated platform notifications do not add it twice.
                if (fragments.size() == 2) {
                    fragments.add(1, taskTestTransListFragment);  //插入试译中
                    taskTypeAdapter.notifyDataSetChanged(); //刷新UI
                }
                ((MainPersonalActivity) getActivity()).tabTaskFrom.setCurrentTab(1);
                ((MainPersonalActivity) getActivity()).tabTaskType.setViewPager(viewPager);
                ((MainPersonalActivity) getActivity()).tabTaskType.setCurrentTab(0);
                EventBus.getDefault().postSticky(new TextHolder("平台"));
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(FlagLabel msg) {
        // Because this subscriber is sticky, a FlagLabel posted before registration in
        // onCreateView is still delivered then.
        event = msg;
        turnAndUpdateNotification();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only here, and clears every sticky event on the default bus, including any
        // pending TextHolder or FlagLabel.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    public class TaskTypeAdapter extends FragmentStatePagerAdapter {

        public TaskTypeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the shared instances held in fragments rather than creating new ones.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (fragments.size() == 2) {
                return types_team[position];
            } else {
                return types_platform[position];
            }
        }

        //动态刷新
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // which lets inserting or removing the trial-translation page take effect.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
