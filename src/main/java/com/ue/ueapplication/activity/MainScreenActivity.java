/*
 * Shared base for both main screens. setupMainScreen sets the layout, hides the action bar, wires
 * the menu and message buttons, registers the new-message receiver and the EventBus subscriber,
 * then loads the user for the side menu, either from the intent or by logging in again with the
 * stored account. The unread-message dot reads a UserPrefs flag and is refreshed on resume, on the
 * broadcast and on the matching EventBus value. setPushEnabled stores the push preference and
 * stops or resumes JPush. onDestroy undoes both registrations.
 */
package com.ue.ueapplication.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.google.gson.Gson;
import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.LoginSuccessBean;
import com.ue.ueapplication.constants.Constants;
import com.ue.ueapplication.event.ValueHolder;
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
 * 两个主界面共用：侧滑菜单（登录用户）、消息入口与未读标记、推送开关
 */
public abstract class MainScreenActivity extends BaseActivity {

    /**
     * Set in setupMainScreen, so it is null until a subclass calls that.
     */
    protected DrawerLayout drawerLayout;
    private View msgDot;
    /**
     * Kept so onDestroy can unregister the same instance.
     */
    private BroadcastReceiver msgReceiver;

    /**
     * The side menu of this kind of user; it gets the user as "userInfo".
     */
    protected abstract Fragment newLeftMenu();

    /**
     * Call once from a subclass's onCreate after super.onCreate. setContentView here runs the
     * BaseActivity hooks, including initData below, before the rest of the setup.
     */
    protected void setupMainScreen(int layoutResID, String newMsgAction) {
        setContentView(layoutResID);
        // The layout draws its own top bar, so the custom ActionBar title bar from BaseActivity is
        // hidden.
        actionBar.hide();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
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
                startActivity(new Intent(MainScreenActivity.this, MessageCenterActivity.class));
            }
        });
        msgReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The unread state is stored in UserPrefs rather than a field, so it outlives this
                // screen and onResume shows it again.
                UserPrefs.getInstance(context).setHasUnreadMsg(true);
                refreshMsgDot();
            }
        };
        registerReceiver(msgReceiver, new IntentFilter(newMsgAction));
        // Needs this instance to have at least one @Subscribe method, and onNewMessage provides
        // one.
        EventBus.getDefault().register(this);
        loadUserInfo();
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
        // Both isLogin and a non-null bean are required. Otherwise the user is fetched again or
        // left empty.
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
            // Sends the stored username, password, device token and model as a form post.
            new HttpHelper().postFormWithPushFlag("https://www.portal-host.example/PortalFrame/frame/android/login", postParams, new HttpHelper.Callback() {
                @Override
                public void onSuccess(String response) {
                    LoginSuccessBean bean = new Gson().fromJson(response, LoginSuccessBean.class);
                    // Only code 200 counts as success. A null or other response sends the user to
                    // LoginActivity and closes this screen.
                    if (bean != null && bean.getCode() == 200) {
                        addLeftMenu(bean.getResult());
                    } else {
                        startActivity(new Intent(MainScreenActivity.this, LoginActivity.class));
                        finish();
                    }
                }

                @Override
                public void onError(String message) {
                    // On a network error only a snackbar shows, and no side menu is added.
                    SnackbarUtils.showErrorSnackbarText(MainScreenActivity.this, rootView, message);
                }
            });
        }
    }

    private void addLeftMenu(LoginSuccessBean.UserInfoBean userInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", userInfo);
        Fragment menuFragment = newLeftMenu();
        menuFragment.setArguments(bundle);
        // replace means a later call swaps out an earlier menu. commitAllowingStateLoss lets the
        // async login callback commit even after the state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.left_menu, menuFragment).commitAllowingStateLoss();
    }

    public void setPushEnabled(boolean enabled) {
        // The preference is written before JPush is stopped or resumed, so it records the choice
        // even if that call has no effect.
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

    /**
     * The manifest keeps one instance (singleTask), so a push tap comes back here; the tab the
     * message names reaches the live task fragment as a FlagLabel, as on create.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls, such as MainEnterpriseActivity.openProject, read the new intent
        // only because of this line, so subclasses must call super first.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the stored flag again on every return, for example after the message center.
        refreshMsgDot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the receiver and EventBus registrations from setupMainScreen.
        unregisterReceiver(msgReceiver);
        EventBus.getDefault().unregister(this);
    }
}
