/*
 * Robolectric tests that walk the app's start-up path against the PortalServer stub: the splash
 * screen's permission request, update dialog and routing, the login form, both main screens, the
 * side menu and the message centre. Each test begins from PortalServer.reset() and
 * AppDriver.fresh(), drives activities built by Robolectric, and checks toasts, dialogs, stored
 * UserPrefs values, EventBus sticky events and which activity started next. launch answers the
 * storage permission request, routed advances the main looper until the splash starts another
 * screen, store seeds an account for auto-login, and texts and shows read what a view tree
 * displays.
 */
package com.ue.ueapplication;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ue.stub.PortalServer;
import com.ue.stub.State;
import com.ue.ueapplication.activity.AboutActivity;
import com.ue.ueapplication.activity.LoginActivity;
import com.ue.ueapplication.activity.MainEnterpriseActivity;
import com.ue.ueapplication.activity.MainPersonalActivity;
import com.ue.ueapplication.activity.MessageCenterActivity;
import com.ue.ueapplication.activity.SplashActivity;
import com.ue.ueapplication.event.EnabledState;
import com.ue.ueapplication.event.SelectedState;
import com.ue.ueapplication.event.VisibleState;
import com.ue.ueapplication.util.DeviceInfo;
import com.ue.ueapplication.util.UserPrefs;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Launch, log in, the two main screens, the side menu and the message centre. */
@RunWith(com.ue.stub.StubTestRunner.class)
public class StartTest {
    /**
     * The app's preference store for the Robolectric application, fetched again before each test
     * and read to check what login, the push toggle and logout saved.
     */
    private UserPrefs prefs;

    @Before
    public void reset() throws Exception {
        // The stub server keeps static state, so it is reset first and every test starts from the
        // same seeded users, messages and version record.
        PortalServer.reset();
        AppDriver.fresh();
        prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void restore() throws Exception {
        // Resetting again after the test keeps its edits, such as the version record changed in
        // splashRefusalsAndTheUpdateDialog, from carrying into anything run later in the same
        // process.
        PortalServer.reset();
    }

    @Test
    public void splashRoutesToLoginOrTheUserTypesMainScreen() {
        // With no account stored, the splash routes to login.
        launch(PackageManager.PERMISSION_GRANTED);
        routed(LoginActivity.class);
        // A stored account of user type 4 makes the next launch skip login and open the personal
        // main screen; type 1 below opens the enterprise one.
        store("translator", "trans123", 4);
        launch(PackageManager.PERMISSION_GRANTED);
        MainPersonalActivity personal = routed(MainPersonalActivity.class);
        // The menu's name is not there at once, so the test waits for it rather than reading it
        // straight away.
        AppDriver.waitUntil("the menu's user", () -> menuUser(personal).equals("张译员"));
        store("owner", "owner123", 1);
        launch(PackageManager.PERMISSION_GRANTED);
        routed(MainEnterpriseActivity.class);
    }

    @Test
    public void splashRefusalsAndTheUpdateDialog() {
        // A denied permission still ends on the login screen, after a toast and a dialog
        // explaining the refusal.
        SplashActivity splash = launch(PackageManager.PERMISSION_DENIED);
        assertEquals("获取读取内存卡,写内存卡权限失败", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogText().contains("获取读取内存卡,写内存卡权限被禁用"));
        routed(LoginActivity.class);

        // The version record is edited in place inside the stub's state; 3.3.0 is newer than the
        // 3.2.2 the about screen shows, so the splash offers an update.
        Map<String, Object> version = (Map<String, Object>) PortalServer.state().root.get("version");
        version.put("version", "3.3.0");
        version.put("mandatory", 1);
        // Clears the permission dialog from the shadow's record so the wait below only ends on the
        // update dialog.
        ShadowDialog.reset();
        splash = launch(PackageManager.PERMISSION_GRANTED);
        AppDriver.waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText().startsWith("发现新版本 当前版本已停止使用，请更新后继续使用。更新内容如下："));
        // android.R.id.button2 is the dialog's negative button; for a mandatory update it closes
        // the splash instead of going on.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        AppDriver.settle(100);
        assertTrue(splash.isFinishing());

        // With mandatory set to 0, the same button dismisses the dialog and the splash goes on to
        // login.
        version.put("mandatory", 0);
        ShadowDialog.reset();
        launch(PackageManager.PERMISSION_GRANTED);
        AppDriver.waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText().contains("有新版本可以更新。"));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        AppDriver.settle(100);
        routed(LoginActivity.class);
    }

    @Test
    public void loginStoresTheUserAndOpensTheMainScreen() {
        // Besides the account, login stores the portal's user id 103, the index path and the
        // pool-translator flag, and posts the three sticky task-state events for the personal
        // screen.
        MainPersonalActivity main = AppDriver.login("translator", "trans123", MainPersonalActivity.class);
        assertEquals("translator", prefs.getString("username", ""));
        assertEquals(4, prefs.getInt("userTypeId", 0));
        assertEquals(103, prefs.getInt("userId", 0));
        assertEquals("personal/", prefs.getString("index", ""));
        assertTrue(prefs.getBoolean("isFromPoolTranslator", false));
        assertEquals("张译员", menuUser(main));
        assertNotNull(EventBus.getDefault().getStickyEvent(EnabledState.class));
        assertNotNull(EventBus.getDefault().getStickyEvent(VisibleState.class));
        assertNotNull(EventBus.getDefault().getStickyEvent(SelectedState.class));
    }

    @Test
    public void loginRefusesAWrongPasswordAndWaitsForBothFields() {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // listeners exist before the fields are typed into.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.login);
        // The button stays disabled until both fields are non-empty and turns off again as soon as
        // either is cleared.
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.et_account)).setText("owner");
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        assertTrue(button.isEnabled());
        button.performClick();
        AppDriver.waitUntil("the portal's message", () -> shows(login, "用户名或密码错误"));
        // A refused login must leave no username behind in the stored preferences.
        assertEquals("", prefs.getString("username", ""));
        ((EditText) login.findViewById(R.id.et_account)).setText("");
        assertFalse(button.isEnabled());
    }

    @Test
    public void enterpriseScreenShowsTheUserAndTheUnreadMarkAndPostsTaskStates() {
        MainEnterpriseActivity main = AppDriver.login("owner", "owner123", MainEnterpriseActivity.class);
        assertEquals("王经理", menuUser(main));
        // Unlike the personal screen, the enterprise screen posts the task-state events only once
        // its task tab is opened.
        assertNull(EventBus.getDefault().getStickyEvent(EnabledState.class));
        AppDriver.click(main, R.id.tab_task);
        assertNotNull(EventBus.getDefault().getStickyEvent(EnabledState.class));
        assertNotNull(EventBus.getDefault().getStickyEvent(VisibleState.class));
        assertNotNull(EventBus.getDefault().getStickyEvent(SelectedState.class));
        View dot = main.findViewById(R.id.msg_dot);
        assertEquals(View.GONE, dot.getVisibility());
        // Push is on by default, so delivery succeeds and the notification turns the unread dot
        // on.
        assertTrue(pushNewTask());
        assertEquals(View.VISIBLE, dot.getVisibility());
    }

    @Test
    public void sideMenuShowsAboutTogglesPushAndLogsOut() {
        MainPersonalActivity main = AppDriver.login("freelancer", "free123", MainPersonalActivity.class);
        AppDriver.click(main, R.id.about);
        AboutActivity about = AppDriver.next(AboutActivity.class);
        assertTrue(shows(about, "UE"));
        assertTrue(shows(about, "版本 3.2.2"));

        Switch push = main.findViewById(R.id.push_toggle);
        // Push starts on; turning it off is stored as isopenpush false and makes delivery return
        // false, so the dot stays hidden until it is turned back on.
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(prefs.getBoolean("isopenpush", true));
        assertFalse(pushNewTask());
        assertEquals(View.GONE, main.findViewById(R.id.msg_dot).getVisibility());
        push.performClick();
        assertTrue(prefs.getBoolean("isopenpush", false));
        assertTrue(pushNewTask());

        // The stub keys its sessions by the device id, so the same value tells whether logout
        // ended the session on the portal side.
        String cookie = DeviceInfo.getDeviceId();
        assertTrue(PortalServer.get().sessions.containsKey(cookie));
        AppDriver.click(main, R.id.login_off);
        AppDriver.next(LoginActivity.class);
        assertFalse(PortalServer.get().sessions.containsKey(cookie));
        assertEquals("", prefs.getString("username", ""));
        assertTrue(main.isFinishing());
    }

    @Test
    public void messageCentreListsPagesRefreshesAndClearsTheUnreadMark() {
        // Nine older messages for user 101, the owner account, are added before login so the
        // centre has more than one page to show.
        for (int i = 1; i <= 9; i++)
            PortalServer.state().list("messages").add(State.map("_to", 101, "createDate", "2020-01-0" + i + " 08:00",
                    "content", "<p>旧消息" + i + "</p>", "from_username", "系统消息"));
        MainEnterpriseActivity main = AppDriver.login("owner", "owner123", MainEnterpriseActivity.class);
        pushNewTask();
        AppDriver.click(main, R.id.btn_message);
        MessageCenterActivity centre = AppDriver.next(MessageCenterActivity.class);
        // Opening the centre clears the unread flag in the stored preferences.
        assertFalse(prefs.hasUnreadMsg());
        ListView list = centre.findViewById(R.id.message_listview);
        // Pages hold eight rows: the first load shows 8, one load-more reaches all 11, and a
        // further load-more adds nothing and reports that no more data exists.
        AppDriver.waitUntil("page 1", () -> list.getAdapter().getCount() == 8);
        assertTrue(shows(centre, "项目法律合同翻译的文档已导入完成。"));
        SmartRefreshLayout refresh = centre.findViewById(R.id.refresh_message);
        refresh.autoLoadmore();
        AppDriver.waitUntil("page 2", () -> list.getAdapter().getCount() == 11);
        refresh.autoLoadmore();
        AppDriver.settle(300);
        assertEquals(11, list.getAdapter().getCount());
        assertTrue(shows(centre, "没有更多数据了"));
        // A pull-to-refresh drops the extra page and goes back to the first eight rows.
        refresh.autoRefresh();
        AppDriver.waitUntil("page 1 again", () -> list.getAdapter().getCount() == 8);
        // Once the main screen is resumed, its dot follows the cleared unread flag and is hidden.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals(View.GONE, main.findViewById(R.id.msg_dot).getVisibility());
    }

    /** Starts the launcher screen and answers its storage permission request as given. */
    private static SplashActivity launch(int answer) {
        // Built with the MAIN action and LAUNCHER category, the way the system starts a launcher
        // screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowActivity.PermissionsRequest ask = Shadows.shadowOf(splash).getLastRequestedPermission();
        // No request is made once both permissions are held, for example after an earlier launch
        // in the same test granted them; then there is nothing to answer.
        if (ask == null) return splash;
        assertEquals(Arrays.asList("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                Arrays.asList(ask.requestedPermissions));
        // Drops an activity already queued before the answer, so routed only sees the screen the
        // splash starts afterwards.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (answer == PackageManager.PERMISSION_GRANTED)
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        // One result per requested permission, all set to the given answer.
        int[] results = new int[ask.requestedPermissions.length];
        Arrays.fill(results, answer);
        splash.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, results);
        return splash;
    }

    /** Runs the splash's clock ten times faster than real time until it opens the next screen. */
    private static <T extends Activity> T routed(Class<T> type) {
        // Bounded by 15 s of real time; each round advances the main looper 200 ms but settles for
        // only 20 ms, so the splash's delays pass ten times faster, and the loop stops as soon as
        // any activity is queued.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end
                && Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; ) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            AppDriver.settle(20);
        }
        return AppDriver.next(type);
    }

    /**
     * Writes the account the splash reads on its next launch, as a prior login would have left it,
     * with the user type that picks the main screen.
     */
    private void store(String account, String password, int type) {
        prefs.setFirstLogin(false);
        prefs.setString("username", account);
        prefs.setString("password", password);
        prefs.setInt("userTypeId", type);
    }

    /** A new-task notification through the push SDK; false when push is stopped. */
    private static boolean pushNewTask() {
        boolean sent = JPushInterface.deliver(RuntimeEnvironment.getApplication(), new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新任务"));
        AppDriver.settle(100);
        return sent;
    }

    private static String dialogText() {
        // Collects every visible text in the latest dialog's window, in the form texts builds.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The user the side menu shows (the drawer does not slide open without frames). */
    private static String menuUser(Activity main) {
        return ((TextView) main.findViewById(R.id.user_name)).getText().toString();
    }

    /**
     * Depth-first over the visible tree: a view not shown adds nothing, a TextView (buttons and
     * edit fields included) adds its trimmed text and one space, and a group adds its children in
     * order, so labels "A" and "B" in one layout give "A B ".
     */
    private static String texts(View view) {
        if (!view.isShown()) return "";
        if (view instanceof TextView) return ((TextView) view).getText().toString().trim() + " ";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    private static boolean shows(Activity activity, String text) {
        // The leading space and the spaces around the target make it match only whole
        // space-separated runs, so "UE" matches a label reading "UE" but not one reading "UEApp".
        return (" " + texts(activity.getWindow().getDecorView())).contains(" " + text + " ");
    }
}
