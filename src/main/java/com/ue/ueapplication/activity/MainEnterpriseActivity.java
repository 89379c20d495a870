package com.ue.ueapplication.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.google.gson.Gson;
import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.LoginSuccessBean;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.constants.Constants;
import com.ue.ueapplication.event.EnabledState;
import com.ue.ueapplication.event.SelectedState;
import com.ue.ueapplication.event.ValueHolder;
import com.ue.ueapplication.event.VisibleState;
import com.ue.ueapplication.fragment.LeftMenuEnterpriseFragment;
import com.ue.ueapplication.fragment.OperationReportsFragment;
import com.ue.ueapplication.fragment.OperationSupervisionFragment;
import com.ue.ueapplication.fragment.ProjectListFragment;
import com.ue.ueapplication.fragment.TaskEnterpriseFragment;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业用户主界面：侧滑菜单 + 项目/任务/监控/报表四个页面
 */
public class MainEnterpriseActivity extends BaseActivity {

    /**
     * Same action UpLoadProjectActivity listens to, so leaving the upload flow closes it.
     */
    public static final String FINISH_ACTION = "finishActivity";
    public static final String NEW_MSG_ACTION = "com.ue.ueapplication.newEnterpriseMsg";

    public View main;
    public SegmentTabLayout tabTaskFrom;
    private DrawerLayout drawerLayout;
    private RadioGroup mainTabs;
    private TextView mainTitle;
    private View msgDot;
    private Fragment currentFragment;
    private boolean taskStatesPosted;
    private BroadcastReceiver msgReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_enterprise);
        actionBar.hide();
        main = findViewById(R.id.drawer_layout);
        drawerLayout = (DrawerLayout) main;
        tabTaskFrom = (SegmentTabLayout) findViewById(R.id.tab_task_from);
        mainTitle = (TextView) findViewById(R.id.main_title);
        msgDot = findViewById(R.id.msg_dot);
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        findViewById(R.id.btn_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainEnterpriseActivity.this, MessageCenterActivity.class));
            }
        });
        mainTabs = (RadioGroup) findViewById(R.id.main_tabs);
        mainTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        mainTabs.check(R.id.tab_project);

        msgReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                UserPrefs.getInstance(context).setHasUnreadMsg(true);
                refreshMsgDot();
            }
        };
        registerReceiver(msgReceiver, new IntentFilter(NEW_MSG_ACTION));
        EventBus.getDefault().register(this);
        loadUserInfo();

        //从上传结果页进入时直接打开该项目
        ProjectListBean.ResultBean project = (ProjectListBean.ResultBean) getIntent().getSerializableExtra("data");
        if (project != null) {
            Intent intent = new Intent(this, ProjectDetailActivity.class);
            intent.putExtra("data", project);
            startActivity(intent);
        }
    }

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
        if (!fragment.isAdded()) {
            transaction.add(R.id.main_container, fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        currentFragment = fragment;

        boolean isTask = checkedId == R.id.tab_task;
        tabTaskFrom.setVisibility(isTask ? View.VISIBLE : View.GONE);
        mainTitle.setVisibility(isTask ? View.GONE : View.VISIBLE);
        for (int i = 0; i < mainTabs.getChildCount(); i++) {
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

    public void showTaskTab() {
        mainTabs.check(R.id.tab_task);
    }

    /**
     * The screen draws its own top bar in place of the hidden action bar, so the content does not
     * keep the action bar's inset.
     */
    @Override
    public void initData() {
        statusBar.fitsSystemWindows(false).titleBar(R.id.top_bar).init();
    }

    /**
     * Started from login the user comes in "bean"; from splash, a push tap or the upload result it
     * is fetched by logging in again with the stored account, as UpLoadProjectActivity does.
     */
    private void loadUserInfo() {
        LoginSuccessBean bean = (LoginSuccessBean) getIntent().getSerializableExtra("bean");
        if (getIntent().getBooleanExtra("isLogin", false) && bean != null) {
            addLeftMenu(bean.getResult());
        } else if (!NetworkUtil.isNetworkAvailable(this)) {
            // Offline the menu reads no user info.
            addLeftMenu(null);
        } else {
            UserPrefs prefs = UserPrefs.getInstance(this);
            Map<String, Object> postParams = new HashMap<>();
            postParams.put("userName", prefs.getString("username", new String[]{""}));
            postParams.put("userPwd", prefs.getString("password", new String[]{""}));
            postParams.put("deviceToken", prefs.getString("devicetoken", new String[]{""}));
            postParams.put("deviceModel", prefs.getString("devicemodel", new String[]{""}));
            new HttpHelper().postFormWithPushFlag("http://www.portal-host.example/PortalFrame/frame/android/login", postParams, new HttpHelper.Callback() {
                @Override
                public void onSuccess(String response) {
                    LoginSuccessBean bean = new Gson().fromJson(response, LoginSuccessBean.class);
                    if (bean != null && bean.getCode() == 200) {
                        addLeftMenu(bean.getResult());
                    } else {
                        startActivity(new Intent(MainEnterpriseActivity.this, LoginActivity.class));
                        finish();
                    }
                }

                @Override
                public void onError(String message) {
                    SnackbarUtils.showErrorSnackbarText(MainEnterpriseActivity.this, rootView, message);
                }
            });
        }
    }

    private void addLeftMenu(LoginSuccessBean.UserInfoBean userInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", userInfo);
        LeftMenuEnterpriseFragment menuFragment = new LeftMenuEnterpriseFragment();
        menuFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.left_menu, menuFragment).commitAllowingStateLoss();
    }

    public void setPushEnabled(boolean enabled) {
        UserPrefs.getInstance(this).setBoolean(Constants.IS_OPEN_PUSH, enabled);
        if (enabled) {
            JPushInterface.resumePush(getApplicationContext());
        } else {
            JPushInterface.stopPush(getApplicationContext());
        }
    }

    private void refreshMsgDot() {
        msgDot.setVisibility(UserPrefs.getInstance(this).hasUnreadMsg() ? View.VISIBLE : View.GONE);
    }

    /**
     * MyReceiver posts 20180330 when a new-task notification arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(ValueHolder holder) {
        if (holder.value == 20180330) {
            refreshMsgDot();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMsgDot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(msgReceiver);
        EventBus.getDefault().unregister(this);
    }
}
