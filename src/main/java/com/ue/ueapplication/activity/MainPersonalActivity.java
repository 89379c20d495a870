/*
 * Main screen for personal users. It places the single task fragment in the shared container,
 * posts the sticky task-list states, and turns a sticky UpdateTaskEvent into a FlagLabel for the
 * task fragment. The drawer, message dot and EventBus registration come from
 * MainScreenActivity.setupMainScreen.
 */
package com.ue.ueapplication.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.ue.ueapplication.R;
import com.ue.ueapplication.event.EnabledState;
import com.ue.ueapplication.event.FlagLabel;
import com.ue.ueapplication.event.SelectedState;
import com.ue.ueapplication.event.VisibleState;
import com.ue.ueapplication.eventbus.UpdateTaskEvent;
import com.ue.ueapplication.fragment.LeftMenuPersonalFragment;
import com.ue.ueapplication.fragment.TaskPersonalFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人用户主界面：侧滑菜单 + 任务页面
 */
public class MainPersonalActivity extends MainScreenActivity {

    public static final String NEW_MSG_ACTION = "com.ue.ueapplication.newPersonalMsg";
    /**
     * Alias of NEW_MSG_ACTION, so both names give the same action string.
     */
    public static final String newPersonalMsgAction = NEW_MSG_ACTION;

    public SegmentTabLayout tabTaskFrom;
    public SlidingTabLayout tabTaskType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupMainScreen(R.layout.activity_main_personal, NEW_MSG_ACTION);
        tabTaskFrom = (SegmentTabLayout) findViewById(R.id.tab_task_from);
        tabTaskType = (SlidingTabLayout) findViewById(R.id.tab_task_type);
        // A recreated screen already has the task fragment back from the fragment manager, so it
        // is added only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, TaskPersonalFragment.instance()).commit();
        }
        // The task lists make their first load on these sticky events.
        EventBus.getDefault().postSticky(new EnabledState(true));
        EventBus.getDefault().postSticky(new VisibleState(true));
        EventBus.getDefault().postSticky(new SelectedState(true));
    }

    @Override
    protected Fragment newLeftMenu() {
        return new LeftMenuPersonalFragment();
    }

    /**
     * Huawei/Xiaomi taps post this; TaskPersonalFragment switches to the tab on a FlagLabel, as
     * for a JPush tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateTask(UpdateTaskEvent event) {
        // Registration in setupMainScreen delivers the last sticky UpdateTaskEvent at once.
        // Removing it stops a later registration from handling it again.
        EventBus.getDefault().removeStickyEvent(event);
        // Carries the event's refresh flag and team-or-platform value over as a sticky FlagLabel,
        // so a fragment that subscribes later still receives it.
        EventBus.getDefault().postSticky(new FlagLabel(event.getRefresh(), event.getTeamOrPlat()));
    }
}
