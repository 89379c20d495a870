/*
 * Robolectric tests of the task screens for enterprise and personal users: team and platform
 * waiting lists, task details, grabbing, the source text preview, trial tasks and ongoing tasks,
 * all served by the PortalServer stub. Each test resets the stub, may edit its state under the
 * state's lock, logs in through AppDriver and reads rows built from each adapter. personal waits
 * for the team waiting list, platform then switches to platform tasks, grab runs out the grab
 * popup's lock, and back hands a detail screen's result to its opener. Some checks read the stub's
 * state back, such as its reads set.
 */
package com.ue.ueapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ue.stub.PortalServer;
import com.ue.stub.State;
import com.ue.ueapplication.activity.ContentPreviewActivity;
import com.ue.ueapplication.activity.MainEnterpriseActivity;
import com.ue.ueapplication.activity.MainPersonalActivity;
import com.ue.ueapplication.activity.PlatOngoingTaskDetailActivity;
import com.ue.ueapplication.activity.PlatWaitTaskDetailActivity;
import com.ue.ueapplication.activity.TestTransDetailActivity;
import com.ue.ueapplication.activity.WaitTaskDetailActivity;
import com.ue.ueapplication.fragment.TaskOngoingListFragment;
import com.ue.ueapplication.fragment.TaskTestTransListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static com.ue.ueapplication.AppDriver.snack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Task lists of both user kinds, task details, grabbing, the source text, trials and ongoing tasks. */
@RunWith(com.ue.stub.StubTestRunner.class)
public class TasksTest {
    @Before
    public void setUp() throws Exception {
        PortalServer.reset();
    }

    /**
     * Builds a fresh row from the adapter, whether or not the list is laid out.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Each row's title, or the empty list's message. */
    static String titles(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            // Each entry ends in ';', so two tasks give "A.docx;B.docx;" and an empty list gives
            // its tip followed by ';'.
            b.append(text(row, row.findViewById(R.id.tv_task_title) != null ? R.id.tv_task_title : R.id.tv_empty_tip)).append(';');
        }
        return b.toString();
    }

    static ListView list(Fragment f) {
        return f.getView().findViewById(R.id.lv_task);
    }

    static void pull(Fragment f) {
        ((SmartRefreshLayout) f.getView().findViewById(R.id.refresh_layout)).autoRefresh();
    }

    static void tap(ListView list, int i) {
        // Passes a freshly built row as the clicked view.
        list.performItemClick(row(list, i), i, i);
        AppDriver.settle(100);
    }

    static WaitTaskDetailActivity open(ListView teamTasks, int i) {
        tap(teamTasks, i);
        return AppDriver.next(WaitTaskDetailActivity.class);
    }

    /** Leaves a detail screen by back and hands its result to the screen that opened it. */
    static void back(Activity detail, Activity main) {
        // Robolectric does not hand a finished activity's result to its opener, so receiveResult
        // delivers the detail's result code and intent to the main screen, matched by the intent
        // that started the detail.
        detail.onBackPressed();
        shadowOf(main).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppDriver.settle(100);
    }

    static TextView grabButton(Activity detail) {
        AppDriver.click(detail, R.id.btn_compete);
        // The grab popup is the latest popup window, and layout_content_file_submit is its confirm
        // button.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_content_file_submit);
    }

    /** Taps grab, lets the source preview's 10 s lock run out, confirms and returns the dialog that asks next. */
    static Dialog grab(Activity detail) {
        TextView submit = grabButton(detail);
        // Advances the main looper past the 10 s countdown so the submit button is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        submit.performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Logs a personal user in and waits for the team's waiting list. */
    static MainPersonalActivity personal(String user, String password) {
        MainPersonalActivity main = AppDriver.login(user, password, MainPersonalActivity.class);
        ListView waits = main.findViewById(R.id.lv_task_wait);
        AppDriver.waitUntil("team tasks", () -> waits.getAdapter().getCount() > 1);
        return main;
    }

    static MainPersonalActivity platform(String user, String password) {
        MainPersonalActivity main = personal(user, password);
        // The second tab of tabTaskFrom switches the lists from team tasks to platform tasks.
        main.tabTaskFrom.getChildAt(1).performClick();
        AppDriver.settle(300);
        return main;
    }

    @Test
    public void teamWaiting() {
        MainEnterpriseActivity main = AppDriver.login("owner", "owner123", MainEnterpriseActivity.class);
        AppDriver.click(main, R.id.tab_task);
        ListView list = main.findViewById(R.id.lv_task_wait);
        AppDriver.waitUntil("waiting tasks", () -> list.getAdapter().getCount() == 4);
        // The owner's four waiting tasks, in the order the list shows them.
        assertEquals("劳动合同_2.docx;User Manual.docx;旧版采购合同.docx;Quick Guide.docx;", titles(list));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_task_new).getVisibility());
        View history = row(list, 2);
        // The row is measured at the list's width and laid out so its children get real bounds;
        // getHitRect only gives them after layout.
        history.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        history.layout(0, 0, history.getMeasuredWidth(), history.getMeasuredHeight());
        View marker = history.findViewById(R.id.iv_is_compete);
        assertEquals(View.VISIBLE, marker.getVisibility());
        assertEquals("520字", text(history, R.id.tv_word));
        Rect markerBox = new Rect(), wordsBox = new Rect();
        marker.getHitRect(markerBox);
        history.findViewById(R.id.tv_word).getHitRect(wordsBox);
        assertFalse("marker covers the word count", Rect.intersects(markerBox, wordsBox));
        // Row 2 carries the compete marker, and tapping it starts no activity.
        tap(list, 2);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        WaitTaskDetailActivity detail = open(list, 0);
        assertEquals("法律合同翻译", text(detail, R.id.project_name));
        assertEquals("法律", text(detail, R.id.task_label));
        // Opening a task records a read on the stub keyed as user id and task id, here owner 101
        // and task 1121.
        AppDriver.waitUntil("task marked read", () -> PortalServer.state().reads.contains("101:1121"));
        back(detail, main);
        // The result handed back by back() clears the new mark on row 0 without a reload.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_task_new).getVisibility());

        // The first item object is kept so the wait below can tell a reloaded list by identity.
        Object before = list.getAdapter().getItem(0);
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        AppDriver.waitUntil("list reloaded", () -> list.getAdapter().getItem(0) != before);
        // After the reload, row 0 stays read while row 1 still shows new.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_task_new).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_task_new).getVisibility());
    }

    @Test
    public void platformWaiting() {
        MainPersonalActivity main = platform("translator", "trans123");
        ListView list = main.findViewById(R.id.lv_task_wait);
        AppDriver.waitUntil("platform tasks", () -> titles(list).equals("技术规格书_1.docx;公司简介.docx;"));
        assertEquals("80 元/千字", text(row(list, 1), R.id.per_price));
        tap(list, 1);
        PlatWaitTaskDetailActivity detail = AppDriver.next(PlatWaitTaskDetailActivity.class);
        assertEquals("公司简介.docx", text(detail, R.id.task_name));
        // The read key for a platform task pairs the translator's id 103 with the task id pt2.
        AppDriver.waitUntil("task marked read", () -> PortalServer.state().reads.contains("103:pt2"));

        // Grabbing a platform task first asks about a trial whose deadline is the stub's
        // trail_endtime.
        Dialog trial = grab(detail);
        Object deadline = PortalServer.state().find("platTasks", "plattask_id", "pt2").get("trail_endtime");
        assertEquals("试译截止时间：" + deadline, text(trial.getWindow().getDecorView(), R.id.tv_message));
        trial.findViewById(R.id.btn_cancel).performClick();
        AppDriver.settle(300);
        // Cancelling records no trial on the stub task.
        assertNull(PortalServer.state().find("platTasks", "plattask_id", "pt2").get("_trials"));

        // Confirming the second attempt takes the task and hides the grab button.
        grab(detail).findViewById(R.id.btn_confirm).performClick();
        AppDriver.waitUntil("grabbed", () -> snack(detail).equals("抢单成功"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_compete).getVisibility());
        back(detail, main);
        AppDriver.waitUntil("list without the task", () -> titles(list).equals("技术规格书_1.docx;"));
        // With platform tasks, the second tab of tabTaskType is the trial list, which now includes
        // the grabbed task.
        main.tabTaskType.getChildAt(1).performClick();
        AppDriver.waitUntil("trial list", () -> titles(list(TaskTestTransListFragment.instance())).equals("公司简介.docx;产品目录.docx;"));
    }

    @Test
    public void grabTeamTask() {
        MainPersonalActivity main = personal("translator", "trans123");
        ListView list = main.findViewById(R.id.lv_task_wait);
        WaitTaskDetailActivity detail = open(list, 0);
        TextView submit = grabButton(detail);
        // The preview list sits in the same popup as the submit button.
        ListView preview = ((View) submit.getRootView()).findViewById(R.id.layout_content_file_list_view);
        AppDriver.waitUntil("source preview", () -> preview.getAdapter().getCount() == 20);
        // Nine seconds into the 10 s lock, the button counts down its last second and stays
        // disabled; the tenth second enables it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("确定抢单(1s)", submit.getText().toString());
        assertFalse(submit.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(submit.isEnabled());
        submit.performClick();
        // For a team task, the dialog's continue_task button goes on with the grab.
        ShadowDialog.getLatestDialog().findViewById(R.id.continue_task).performClick();
        AppDriver.waitUntil("grabbed", () -> snack(detail).equals("抢单成功"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_compete).getVisibility());
        back(detail, main);
        AppDriver.waitUntil("list without the task", () -> titles(list).startsWith("User Manual.docx;"));

        // In team mode the second tab of tabTaskType is the ongoing list, which gains the grabbed
        // 劳动合同_2.docx.
        main.tabTaskType.getChildAt(1).performClick();
        pull(TaskOngoingListFragment.instance());
        AppDriver.waitUntil("ongoing tasks", () -> titles(list(TaskOngoingListFragment.instance())).equals("劳动合同_1.docx;劳动合同_2.docx;"));
    }

    @Test
    public void readSource() {
        synchronized (PortalServer.state()) {
            // With editUserId -1 on doc 22, the waiting list's third row is Release Notes.pptx,
            // whose source preview reports empty.
            PortalServer.state().doc(22).put("editUserId", -1);
        }
        MainPersonalActivity main = personal("translator", "trans123");
        ListView list = main.findViewById(R.id.lv_task_wait);
        assertTrue(titles(list).startsWith("劳动合同_2.docx;User Manual.docx;Release Notes.pptx;"));
        WaitTaskDetailActivity empty = open(list, 2);
        AppDriver.click(empty, R.id.btn_see_source);
        assertEquals("原文为空！", snack(AppDriver.next(ContentPreviewActivity.class)));
        back(empty, main);

        WaitTaskDetailActivity detail = open(list, 1);
        AppDriver.click(detail, R.id.btn_see_source);
        ContentPreviewActivity source = AppDriver.next(ContentPreviewActivity.class);
        ListView rows = source.findViewById(R.id.lv_content);
        // The adapter may still be null when the screen opens, hence the null check; source pages
        // hold 20 rows, the next load-more reaches 30 and a third finds nothing.
        AppDriver.waitUntil("first page", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 20);
        assertEquals("Press the power button to turn on the device.", text(row(rows, 0), R.id.textView));
        SmartRefreshLayout refresh = source.findViewById(R.id.refresh_content);
        refresh.autoLoadmore();
        AppDriver.waitUntil("second page", () -> rows.getAdapter().getCount() == 30);
        refresh.autoLoadmore();
        AppDriver.waitUntil("no more", () -> snack(source).equals("没有更多数据了"));
    }

    @Test
    public void trialTasks() {
        MainPersonalActivity main = platform("translator", "trans123");
        main.tabTaskType.getChildAt(1).performClick();
        ListView list = list(TaskTestTransListFragment.instance());
        AppDriver.waitUntil("trial tasks", () -> titles(list).equals("产品目录.docx;"));
        tap(list, 0);
        TestTransDetailActivity detail = AppDriver.next(TestTransDetailActivity.class);
        Object deadline = PortalServer.state().find("platTasks", "plattask_id", "pt4").get("trail_endtime");
        // The tip ends with the trial deadline stored on stub task pt4.
        assertTrue(text(detail, R.id.task_test_tip).endsWith("试译截止时间：" + deadline));
        back(detail, main);
        synchronized (PortalServer.state()) {
            // Eight copies of pt4, with ids pt4-0 to pt4-7, make nine trials: a first page of 8
            // and one more after load-more.
            for (int n = 0; n < 8; n++) {
                Map<String, Object> copy = new HashMap<>(PortalServer.state().find("platTasks", "plattask_id", "pt4"));
                copy.put("plattask_id", "pt4-" + n);
                PortalServer.state().list("platTasks").add(copy);
            }
        }
        Fragment trials = TaskTestTransListFragment.instance();
        pull(trials);
        AppDriver.waitUntil("first page of nine trials", () -> list.getAdapter().getCount() == 8);
        ((SmartRefreshLayout) trials.getView().findViewById(R.id.refresh_layout)).autoLoadmore();
        AppDriver.waitUntil("second page", () -> list.getAdapter().getCount() == 9);
    }

    @Test
    public void ongoingTasks() {
        MainPersonalActivity main = personal("translator", "trans123");
        main.tabTaskType.getChildAt(1).performClick();
        AppDriver.waitUntil("team ongoing", () -> titles(list(TaskOngoingListFragment.instance())).equals("劳动合同_1.docx;"));
        // Platform mode puts a trial tab between waiting and ongoing, so ongoing is the third tab
        // there.
        main.tabTaskFrom.getChildAt(1).performClick();
        main.tabTaskType.getChildAt(2).performClick();
        ListView plat = list(TaskOngoingListFragment.instance());
        AppDriver.waitUntil("platform ongoing", () -> titles(plat).equals("技术规格书_2.docx;"));
        tap(plat, 0);
        PlatOngoingTaskDetailActivity detail = AppDriver.next(PlatOngoingTaskDetailActivity.class);
        assertEquals("陈总", text(detail, R.id.task_ongoing_publish_person));
        AppDriver.click(detail, R.id.btn_call);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://13900000201", dial.getDataString());
    }

    @Test
    public void notPoolTranslator() {
        MainPersonalActivity main = platform("freelancer", "free123");
        ListView list = main.findViewById(R.id.lv_task_wait);
        // A translator outside the pool sees a placeholder row instead of platform tasks.
        AppDriver.waitUntil("platform list", () -> titles(list).equals("您还不是译员池译员，暂不能领取平台任务;"));
        main.tabTaskType.getChildAt(1).performClick();
        String none = main.getString(R.string.no_test_trans_task) + ";";
        AppDriver.waitUntil("trial list", () -> titles(list(TaskTestTransListFragment.instance())).equals(none));
        main.tabTaskType.getChildAt(2).performClick();
        AppDriver.waitUntil("ongoing list", () -> titles(list(TaskOngoingListFragment.instance())).equals("暂无进行中的任务;"));
    }

    @Test
    public void waitingPages() {
        synchronized (PortalServer.state()) {
            // After this edit to each unit of projects owned by 101, the owner's waiting list
            // holds nine tasks: eight on the first page and 草稿.docx on the second.
            for (State.Unit u : PortalServer.state().units()) if (State.eq(u.project.get("owner_id"), 101)) u.t().put("proofreadUserId", -1);
        }
        MainEnterpriseActivity main = AppDriver.login("owner", "owner123", MainEnterpriseActivity.class);
        AppDriver.click(main, R.id.tab_task);
        ListView list = main.findViewById(R.id.lv_task_wait);
        AppDriver.waitUntil("first page", () -> list.getAdapter().getCount() == 8);
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        refresh.autoLoadmore();
        AppDriver.waitUntil("second page", () -> list.getAdapter().getCount() == 9);
        assertEquals("草稿.docx", text(row(list, 8), R.id.tv_task_title));
        refresh.autoLoadmore();
        AppDriver.waitUntil("no more", () -> snack(main).equals("没有更多数据了"));
    }

    @Test
    public void grabTakenTask() {
        MainPersonalActivity main = personal("translator", "trans123");
        ListView list = main.findViewById(R.id.lv_task_wait);
        WaitTaskDetailActivity detail = open(list, 0);
        synchronized (PortalServer.state()) {
            // Giving task 112 another interpreter after the detail opened makes the grab fail as
            // taken; the button stays, and the task leaves the list after back().
            PortalServer.state().unit(112).t().put("interpreterUserId", 104);
        }
        grab(detail).findViewById(R.id.continue_task).performClick();
        AppDriver.waitUntil("refused", () -> snack(detail).equals("手慢了，任务已被领取"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_compete).getVisibility());
        back(detail, main);
        AppDriver.waitUntil("list without the task", () -> titles(list).startsWith("User Manual.docx;"));
    }
}
