package com.ue.ueapplication;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.huawei.hms.support.api.push.PushReceiver;
import com.ue.stub.PortalServer;
import com.ue.ueapplication.activity.LoginActivity;
import com.ue.ueapplication.activity.MainEnterpriseActivity;
import com.ue.ueapplication.activity.MainPersonalActivity;
import com.ue.ueapplication.eventbus.UmengPushIntentService;
import com.ue.ueapplication.util.UserPrefs;
import com.umeng.message.PushAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Push messages (JPush, Xiaomi, Huawei, Umeng) through the stand-ins' delivery hooks, and forced logout. */
@RunWith(com.ue.stub.StubTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        PortalServer.reset();
    }

    private void jpush(String action, String title, String alert) {
        JPushInterface.deliver(app, new Intent(action).putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(JPushInterface.EXTRA_ALERT, alert));
        AppDriver.settle(200);
    }

    private Object portalToken(String user) {
        return PortalServer.state().find("users", "userName", user).get("deviceToken");
    }

    private String started() {
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void newTaskNotificationMarksUnreadAndTapOpensNamedTab() {
        MainPersonalActivity main = AppDriver.login("translator", "trans123", MainPersonalActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.msg_dot).getVisibility());
        jpush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "新任务", "您有来自平台的新任务");
        assertEquals(View.VISIBLE, main.findViewById(R.id.msg_dot).getVisibility());

        main.onBackPressed();
        AppDriver.home();
        jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, "新任务", "您有来自平台的新任务");
        MainPersonalActivity opened = AppDriver.next(MainPersonalActivity.class);
        AppDriver.settle(500);
        assertEquals(1, opened.tabTaskFrom.getCurrentTab());
        assertEquals(View.VISIBLE, opened.findViewById(R.id.msg_dot).getVisibility());
    }

    @Test
    public void forcedLogoutInFrontAsksThenOpensLogin() {
        MainEnterpriseActivity main = AppDriver.login("owner", "owner123", MainEnterpriseActivity.class);
        jpush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "强制下线", "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您的账号已在其他设备登录，请重新登录", Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(100);
        assertTrue(main.isFinishing());
        assertEquals("", UserPrefs.getInstance(app).getString("username"));
        AppDriver.next(LoginActivity.class);
    }

    @Test
    public void forcedLogoutInBackgroundOnlyLeavesTheFlag() {
        AppDriver.login("owner", "owner123", MainEnterpriseActivity.class);
        AppDriver.home();
        jpush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "强制下线", "");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(UserPrefs.getInstance(app).getBoolean("isLoginByOtherDevice", false));
        assertEquals("owner", UserPrefs.getInstance(app).getString("username"));
    }

    @Test
    public void aliasIsTheDeviceTokenAndResultsReachTheDispatcher() {
        AppDriver.settle(100);
        String token = UserPrefs.getInstance(app).getString("devicetoken");
        JPushInterface.deliver(app, new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(JPushMessageReceiver.EXTRA_OPERATOR, "tag")
                .putExtra(JPushMessageReceiver.EXTRA_JPUSH_MESSAGE, new JPushMessage(7, 0, null, Collections.singleton("pool"), null, false, null)));
        AppDriver.settle(100);
        String log = ShadowLog.getLogsForTag("JIGUANG-TagAliasHelper").toString();
        assertTrue(log, log.contains("alias result: errorCode=0, sequence=1314520, alias=" + token));
        assertTrue(log, log.contains("tag result: errorCode=0, sequence=7, tags=[pool]"));
    }

    @Test
    public void xiaomiAndHuaweiTokensAreTheDeviceTokenAndTapsOpenTheUsersScreen() {
        MainPersonalActivity main = AppDriver.login("translator", "trans123", MainPersonalActivity.class);
        MiPushClient.deliver(app, "com.xiaomi.mipush.RECEIVE_MESSAGE", new MiPushCommandMessage("register", Collections.singletonList("mi-reg-1"), 0, null));
        main.onBackPressed();
        AppDriver.home();
        MiPushClient.deliver(app, "com.xiaomi.mipush.RECEIVE_MESSAGE", new MiPushMessage("新任务", "您有来自平台的新任务", "", 0));
        main = AppDriver.next(MainPersonalActivity.class);
        AppDriver.settle(500);
        assertEquals(1, main.tabTaskFrom.getCurrentTab());
        AppDriver.waitUntil("the main screen's login with the Xiaomi token", () -> "mi-reg-1".equals(portalToken("translator")));

        PushReceiver.deliver(app, new Intent("com.huawei.android.push.intent.REGISTRATION").putExtra("device_token", "hw-token-2").putExtra("belongId", "1"));
        main.onBackPressed();
        AppDriver.home();
        PushReceiver.deliver(app, new Intent("com.huawei.android.push.intent.CLICK").putExtra("pushMsg", "您有来自团队的新任务"));
        main = AppDriver.next(MainPersonalActivity.class);
        AppDriver.settle(500);
        assertEquals(0, main.tabTaskFrom.getCurrentTab());
        AppDriver.waitUntil("the main screen's login with the Huawei token", () -> "hw-token-2".equals(portalToken("translator")));
    }

    @Test
    public void tapsOpenLoginWhenLoggedOutAndTheEnterpriseScreenForAnEnterpriseUser() {
        jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, "新任务", "您有来自团队的新任务");
        assertEquals(".activity.LoginActivity", started());
        MiPushClient.deliver(app, "com.xiaomi.mipush.RECEIVE_MESSAGE", new MiPushMessage("新任务", "团队", "", 0));
        AppDriver.settle(100);
        assertEquals(".activity.LoginActivity", started());
        PushReceiver.deliver(app, new Intent("com.huawei.android.push.intent.CLICK").putExtra("pushMsg", "团队"));
        AppDriver.settle(100);
        assertEquals(".activity.LoginActivity", started());

        AppDriver.login("owner", "owner123", MainEnterpriseActivity.class);
        PushReceiver.deliver(app, new Intent("com.huawei.android.push.intent.CLICK").putExtra("pushMsg", "团队"));
        AppDriver.settle(100);
        assertEquals(".activity.MainEnterpriseActivity", started());
    }

    @Test
    public void umengMessageAnnouncesNewMessagesWhenLoggedIn() {
        MainPersonalActivity main = AppDriver.login("translator", "trans123", MainPersonalActivity.class);
        assertTrue(PushAgent.getInstance(app).deliver("{\"msg_id\":\"u1\",\"body\":{\"title\":\"新任务\",\"ticker\":\"新任务\",\"text\":\"您有来自平台的新任务\"}}"));
        Intent service = Shadows.shadowOf(app).getNextStartedService();
        Robolectric.buildService(UmengPushIntentService.class, service).create().startCommand(0, 1);
        AppDriver.settle(100);
        assertEquals(View.VISIBLE, main.findViewById(R.id.msg_dot).getVisibility());
    }
}
