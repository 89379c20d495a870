/*
 * Main screen for enterprise users. It builds on MainScreenActivity, switching four tab fragments
 * in one container from a RadioGroup and opening a project detail when the starting intent carries
 * one. showTab hides the current fragment and adds or shows the chosen one, toggles the segment
 * tabs against the plain title, recolors the tab labels, and posts the sticky task-list states the
 * first time the task tab is shown. Fragments restored with a recreated screen are removed first,
 * so the initial check starts from an empty container with currentFragment still null.
 */
package com.ue.ueapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.event.EnabledState;
import com.ue.ueapplication.event.SelectedState;
import com.ue.ueapplication.event.VisibleState;
import com.ue.ueapplication.fragment.LeftMenuEnterpriseFragment;
import com.ue.ueapplication.fragment.OperationReportsFragment;
import com.ue.ueapplication.fragment.OperationSupervisionFragment;
import com.ue.ueapplication.fragment.ProjectListFragment;
import com.ue.ueapplication.fragment.TaskEnterpriseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 企业用户主界面：侧滑菜单 + 项目/任务/监控/报表四个页面
 */
public class MainEnterpriseActivity extends MainScreenActivity {

    /**
     * Same action UpLoadProjectActivity listens to, so leaving the upload flow closes it.
     */
    public static final String FINISH_ACTION = "finishActivity";
    /**
     * Broadcast action the base class listens for to mark unread messages and show the dot.
     */
    public static final String NEW_MSG_ACTION = "com.ue.ueapplication.newEnterpriseMsg";

    /**
     * Public reference to the drawer layout, set from drawerLayout after setupMainScreen.
     */
    public View main;
    public SegmentTabLayout tabTaskFrom;
    private RadioGroup mainTabs;
    private TextView mainTitle;
    private Fragment currentFragment;
    /**
     * Guards the sticky posts so they happen once per activity instance. Rotation makes a new
     * instance, which posts them again.
     */
    private boolean taskStatesPosted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, because it sets the layout.
        setupMainScreen(R.layout.activity_main_enterprise, NEW_MSG_ACTION);
        main = drawerLayout;
        tabTaskFrom = (SegmentTabLayout) findViewById(R.id.tab_task_from);
        mainTitle = (TextView) findViewById(R.id.main_title);
        mainTabs = (RadioGroup) findViewById(R.id.main_tabs);
        mainTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        if (savedInstanceState != null) {
            // Tab fragments restored with the screen are dropped; showTab adds the shared ones.
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment f : getSupportFragmentManager().getFragments())
                if (f.getId() == R.id.main_container) restored.remove(f);
            // commitNow finishes the removal before check() below triggers showTab's add, so the
            // container never holds the restored fragment and a new one at once.
            restored.commitNow();
        }
        // check() fires the listener, which calls showTab. On a fresh or restored screen
        // currentFragment is null, so the projects fragment is added.
        mainTabs.check(R.id.tab_project);
        openProject();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // super.onNewIntent calls setIntent first, so openProject reads the new intent's "data"
        // here.
        openProject();
    }

    //从上传结果页进入时直接打开该项目
    private void openProject() {
        // Without a "data" extra, for example on a normal launch, nothing opens.
        ProjectListBean.ResultBean project = (ProjectListBean.ResultBean) getIntent().getSerializableExtra("data");
        if (project != null) {
            Intent intent = new Intent(this, ProjectDetailActivity.class);
            intent.putExtra("data", project);
            startActivity(intent);
        }
    }

    /**
     * Picks the fragment from the checked id, and any unknown id falls back to projects. The
     * identity check below skips a repeat only when instance() returns the same object for a tab.
     */
    private void showTab(int checkedId) {
        Fragment fragment;
        if (checkedId == R.id.tab_task) {
            fragment = TaskEnterpriseFragment.instance();
        } else if (checkedId == R.id.tab_supervision) {
            fragment = OperationSupervisionFragment.instance();
        } else if (checkedId == R.id.tab_report) {
            fragment = OperationReportsFragment.instance();
        } else {
            fragment = ProjectListFragment.instance();
        }
        // RadioGroup.check() reports the same tab twice.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // A fragment is added once and only shown or hidden after that, so its view and state stay
        // alive between tabs.
        if (!fragment.isAdded()) {
            transaction.add(R.id.main_container, fragment);
        } else {
            transaction.show(fragment);
        }
        // commit() is asynchronous, but currentFragment is updated at once, so a quick repeat
        // still matches it.
        transaction.commit();
        currentFragment = fragment;

        // For example, checking tab_report shows OperationReportsFragment, hides tabTaskFrom,
        // shows mainTitle and sets it to that tab's label.
        boolean isTask = checkedId == R.id.tab_task;
        tabTaskFrom.setVisibility(isTask ? View.VISIBLE : View.GONE);
        mainTitle.setVisibility(isTask ? View.GONE : View.VISIBLE);
        for (int i = 0; i < mainTabs.getChildCount(); i++) {
            // Every child of main_tabs must be a RadioButton, or this cast throws.
            RadioButton tab = (RadioButton) mainTabs.getChildAt(i);
            tab.setTextColor(getResources().getColor(tab.getId() == checkedId ? R.color.colorPrimary : R.color.desGray));
            if (tab.getId() == checkedId) {
                mainTitle.setText(tab.getText());
            }
        }
        // The task lists make their first load on these sticky events.
        if (isTask && !taskStatesPosted) {
            taskStatesPosted = true;
            EventBus.getDefault().postSticky(new EnabledState(true));
            EventBus.getDefault().postSticky(new VisibleState(true));
            EventBus.getDefault().postSticky(new SelectedState(true));
        }
    }

    /**
     * Goes through check(), so the listener runs showTab exactly as a user tap on the task tab
     * would.
     */
    public void showTaskTab() {
        mainTabs.check(R.id.tab_task);
    }

    @Override
    protected Fragment newLeftMenu() {
        return new LeftMenuEnterpriseFragment();
    }
}
