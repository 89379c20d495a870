/*
 * Drives each push channel by handing messages straight to the delivery hooks of JPushInterface,
 * MiPushClient, PushReceiver and PushAgent, then checks what the app does: the unread dot, which
 * main screen and tab a tapped notification opens, the forced logout dialog, and which device
 * token reaches the portal on login. Each test starts from a reset portal. jpush delivers and
 * settles, started pops the next activity the application launched, and confirmForcedLogout and
 * forcedLogoutInBackground cover the two halves of a forced logout so tests can chain them across
 * foreground, return and a new launch.
 */
package com.ue.ueapplication;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.huawei.hms.support.api.push.PushReceiver;
import com.ue.stub.PortalServer;
import com.ue.ueapplication.activity.LoginActivity;
import com.ue.ueapplication.activity.MainEnterpriseActivity;
import com.ue.ueapplication.activity.MainPersonalActivity;
import com.ue.ueapplication.activity.SplashActivity;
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

import java.time.Duration;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Push messages (JPush, Xiaomi, Huawei, Umeng) through the stand-ins' delivery hooks, and forced logout. */
@RunWith(com.ue.stub.StubTestRunner.class)
public class PushTest {
    /**
     * The context every hook delivers to; its shadow records started activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        PortalServer.reset();
    }

    private void jpush(String action, String title, String alert) {
        JPushInterface.deliver(app, new Intent(action).putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(JPushInterface.EXTRA_ALERT, alert));
        // Lets the receiver's work and any screen start run before the caller checks.
        AppDriver.settle(200);
    }

    private Object portalToken(String user) {
        // The device token the portal stored for the user at login.
        return PortalServer.state().find("users", "userName", user).get("deviceToken");
    }

    private String started() {
        // Pops the next started activity, so repeated calls see successive launches; null means
        // nothing started since the last read, otherwise a short name such as
        // .activity.LoginActivity.
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void newTaskNotificationMarksUnreadAndTapOpensNamedTab() throws Exception {
        MainPersonalActivity main = TasksTest.personal("translator", "trans123");
        ListView list = main.findViewById(R.id.lv_task_wait);
        // Team tab titles, kept to tell the two task lists apart.
        String team = TasksTest.titles(list);
        // Tab 1 shows platform tasks; waiting until the titles differ proves the list reloaded.
        main.tabTaskFrom.getChildAt(1).performClick();
        AppDriver.waitUntil("platform tasks", () -> !TasksTest.titles(list).equals(team));
        // The dot starts hidden, and a received new-task notification shows it without any tap.
        assertEquals(View.GONE, main.findViewById(R.id.msg_dot).getVisibility());
        jpush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "新任务", "您有来自团队的新任务");
        assertEquals(View.VISIBLE, main.findViewById(R.id.msg_dot).getVisibility());

        // Home, then a tap: the running main screen (singleTask) comes forward on the team tab with its list.
        AppDriver.home();
        // The opened notification targets a main screen declared singleTask, so the running
        // instance should be reused.
        jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, "新任务", "您有来自团队的新任务");
        Intent tap = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(tap.getComponent(), 0).launchMode);
        // comeBack brings main forward with the tap intent; getIntent returning it shows the
        // screen took the new intent, and the team wording selects tab 0 and reloads the team
        // list.
        AppDriver.comeBack(main, tap);
        assertSame(tap, main.getIntent());
        assertEquals(0, main.tabTaskFrom.getCurrentTab());
        AppDriver.waitUntil("team tasks", () -> TasksTest.titles(list).equals(team));

        // After Back the tap starts the main screen anew, on the tab the message names.
        main.onBackPressed();
        // With the main screen gone, the platform wording starts a new instance on tab 1, and the
        // unread dot still shows there.
        AppDriver.home();
        jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, "新任务", "您有来自平台的新任务");
        MainPersonalActivity opened = AppDriver.next(MainPersonalActivity.class);
        AppDriver.settle(500);
        assertEquals(1, opened.tabTaskFrom.getCurrentTab());
        assertEquals(View.VISIBLE, opened.findViewById(R.id.msg_dot).getVisibility());
    }

    /** The forced-logout dialog shows; OK clears the user and ends on an empty login screen. */
    private LoginActivity confirmForcedLogout() {
        // Takes the most recent dialog, which is why forcedLogoutInBackground resets the dialog
        // record beforehand.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("强制下线", Shadows.shadowOf(dialog).getTitle().toString());
        assertEquals("您的账号已在其他设备登录，请重新登录", Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(100);
        // Confirming empties the stored username as well.
        assertEquals("", UserPrefs.getInstance(app).getString("username"));
        // Login must open with both fields empty, so nothing of the logged-out account is filled
        // in.
        LoginActivity login = AppDriver.next(LoginActivity.class);
        assertEquals("", ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.et_password)).getText().toString());
        return login;
    }

    @Test
    public void forcedLogoutInFrontAsksThenOpensLogin() {
        MainEnterpriseActivity main = AppDriver.login("owner", "owner123", MainEnterpriseActivity.class);
        // The forced logout arrives as a received notification titled 强制下线 with an empty alert; in
        // the foreground it raises the dialog at once.
        jpush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "强制下线", "");
        confirmForcedLogout();
        // The main screen behind the dialog is finished too.
        assertTrue(main.isFinishing());
    }

    /** The user presses Home and a forced logout comes: only the flag is left. */
    private void forcedLogoutInBackground() {
        AppDriver.home();
        // Clearing recorded dialogs first makes the null check below mean this message raised
        // none.
        ShadowAlertDialog.reset();
        jpush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "强制下线", "");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // In the background only the isLoginByOtherDevice flag is set, and the username stays
        // until the user confirms.
        assertTrue(UserPrefs.getInstance(app).getBoolean("isLoginByOtherDevice", false));
        assertEquals("owner", UserPrefs.getInstance(app).getString("username"));
    }

    @Test
    public void forcedLogoutInBackgroundAsksOnReturnAndOnANewLaunch() {
        MainEnterpriseActivity main = AppDriver.login("owner", "owner123", MainEnterpriseActivity.class);
        forcedLogoutInBackground();
        // Returning to the same main screen shows the pending dialog.
        AppDriver.comeBack(main, null);
        LoginActivity login = confirmForcedLogout();
        assertTrue(main.isFinishing());

        ((EditText) login.findViewById(R.id.et_account)).setText("owner");
        ((EditText) login.findViewById(R.id.et_password)).setText("owner123");
        // Logs in again from the login screen to set up a second background logout.
        login.findViewById(R.id.login).performClick();
        AppDriver.next(MainEnterpriseActivity.class);
        forcedLogoutInBackground();
        // Storage permissions are granted, then the splash is launched as from the launcher icon;
        // it must show the same dialog.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        confirmForcedLogout();
        // Confirming closes the splash screen.
        assertTrue(splash.isFinishing());
        // Past the splash's delay nothing else opens.
        for (int i = 0; i < 50; i++) {
            // Advances the main looper 50 times by 200 ms, 10 seconds in all, with a short settle
            // each time, so any delayed start from the splash would have fired before started() is
            // read.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            AppDriver.settle(20);
        }
        assertNull(started());
    }

    @Test
    public void miPushRegistersAtStartAndJPushResultsReachTheDispatcher() {
        // No login happens here: the Xiaomi registration at application start alone must store
        // reg_id and copy it into UserPrefs as devicetoken.
        AppDriver.settle(100);
        String regId = app.getSharedPreferences("com.xiaomi.mipush", 0).getString("reg_id_stub-mipush-app-id", null);
        assertNotNull(regId);
        assertEquals(regId, UserPrefs.getInstance(app).getString("devicetoken"));
        // Delivers a tag operation result with sequence 7 and the tag pool, which must be logged
        // under JIGUANG-TagAliasHelper.
        JPushInterface.deliver(app, new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(JPushMessageReceiver.EXTRA_OPERATOR, "tag")
                .putExtra(JPushMessageReceiver.EXTRA_JPUSH_MESSAGE, new JPushMessage(7, 0, null, Collections.singleton("pool"), null, false, null)));
        AppDriver.settle(100);
        String log = ShadowLog.getLogsForTag("JIGUANG-TagAliasHelper").toString();
        // The test sends no alias result, so the logged alias line comes from startup: sequence
        // 1314520 with the first 24 characters of the JPush udid as alias.
        assertTrue(log, log.contains("alias result: errorCode=0, sequence=1314520, alias=" + JPushInterface.getUdid(app).substring(0, 24)));
        assertTrue(log, log.contains("tag result: errorCode=0, sequence=7, tags=[pool]"));
    }

    @Test
    public void xiaomiAndHuaweiTokensAreTheDeviceTokenAndTapsOpenTheUsersScreen() {
        MainPersonalActivity main = AppDriver.login("translator", "trans123", MainPersonalActivity.class);
        // A register command result carries the Xiaomi registration id mi-reg-1, which becomes the
        // device token.
        MiPushClient.deliver(app, "com.xiaomi.mipush.RECEIVE_MESSAGE", new MiPushCommandMessage("register", Collections.singletonList("mi-reg-1"), 0, null));
        // Back and Home leave no main screen, so the tap below must start a new one.
        main.onBackPressed();
        AppDriver.home();
        MiPushClient.deliver(app, "com.xiaomi.mipush.RECEIVE_MESSAGE", new MiPushMessage("新任务", "您有来自平台的新任务", "", 0));
        main = AppDriver.next(MainPersonalActivity.class);
        AppDriver.settle(500);
        // The platform wording opens tab 1, and the new screen's login sends the Xiaomi token to
        // the portal.
        assertEquals(1, main.tabTaskFrom.getCurrentTab());
        AppDriver.waitUntil("the main screen's login with the Xiaomi token", () -> "mi-reg-1".equals(portalToken("translator")));

        // A Huawei registration intent replaces the token with hw-token-2; the click's team
        // wording then opens tab 0 and the next login stores that token.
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
        // Logged out, a tap from any of the three channels opens the login screen.
        jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, "新任务", "您有来自团队的新任务");
        assertEquals(".activity.LoginActivity", started());
        MiPushClient.deliver(app, "com.xiaomi.mipush.RECEIVE_MESSAGE", new MiPushMessage("新任务", "团队", "", 0));
        AppDriver.settle(100);
        assertEquals(".activity.LoginActivity", started());
        PushReceiver.deliver(app, new Intent("com.huawei.android.push.intent.CLICK").putExtra("pushMsg", "团队"));
        AppDriver.settle(100);
        assertEquals(".activity.LoginActivity", started());

        // After an enterprise login the same Huawei tap opens the enterprise main screen instead
        // of the personal one.
        AppDriver.login("owner", "owner123", MainEnterpriseActivity.class);
        PushReceiver.deliver(app, new Intent("com.huawei.android.push.intent.CLICK").putExtra("pushMsg", "团队"));
        AppDriver.settle(100);
        assertEquals(".activity.MainEnterpriseActivity", started());
    }

    @Test
    public void umengMessageAnnouncesNewMessagesWhenLoggedIn() {
        MainPersonalActivity main = AppDriver.login("translator", "trans123", MainPersonalActivity.class);
        // deliver returns true when the message is accepted; the app handles it through a started
        // service.
        assertTrue(PushAgent.getInstance(app).deliver("{\"msg_id\":\"u1\",\"body\":{\"title\":\"新任务\",\"ticker\":\"新任务\",\"text\":\"您有来自平台的新任务\"}}"));
        Intent service = Shadows.shadowOf(app).getNextStartedService();
        // The test environment does not run started services by itself, so the service is built
        // from the recorded intent and given one start command.
        Robolectric.buildService(UmengPushIntentService.class, service).create().startCommand(0, 1);
        AppDriver.settle(100);
        // Handling the message shows the unread dot on the logged-in screen.
        assertEquals(View.VISIBLE, main.findViewById(R.id.msg_dot).getVisibility());
    }
}
