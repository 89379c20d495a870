/*
 * Robolectric tests that log in, open a project's documents tab and drive the assignment flows.
 * They cover choosing a team worker through filters and search, paging the worker list, changing
 * and cancelling an editor or translator, and publishing a part to the pool with its form rules
 * and payment. Each test starts from reset PortalServer data and checks both the screens and what
 * the server state holds afterwards. openDocs sets the shared detail field, part reads rows from
 * it, and workers and openPublish start from a part's button. State edits are made while holding
 * the state's lock, and billingPaid is restored in a finally block.
 */
package com.ue.ueapplication;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ue.stub.PortalServer;
import com.ue.stub.State;
import com.ue.ueapplication.activity.ChangeWorkerActivity;
import com.ue.ueapplication.activity.MainEnterpriseActivity;
import com.ue.ueapplication.activity.ProjectDetailActivity;
import com.ue.ueapplication.activity.PublishRencaiKitTaskActivity;
import com.ue.ueapplication.widgets.CancelTaskDialog;
import com.ue.ueapplication.widgets.CantAssignDialog;
import com.ue.ueapplication.widgets.PasswordDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import static com.ue.ueapplication.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Assigning work from the documents tab: team workers, cancelling, publishing to the talent pool. */
@RunWith(com.ue.stub.StubTestRunner.class)
public class AssignTest {
    /**
     * Set by openDocs. part, the snackbar waits and the string checks all read it, so openDocs
     * must run first in each test.
     */
    private ProjectDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        // Gives every test the same seeded server data. The app's own singletons are cleared
        // separately when login runs.
        PortalServer.reset();
    }

    @Test
    public void assignTranslatorFromFilteredTeam() {
        openDocs("owner", "owner123", "法律合同翻译");
        ChangeWorkerActivity cw = workers(1, 0, R.id.design_trans);
        ListView list = cw.findViewById(R.id.choosed_datas_list);
        assertEquals("负责人,张译员", names(list));
        choose(cw, R.id.choose_language, 1);
        assertEquals("负责人,项目经理,张译员,赵自由", names(list));
        choose(cw, R.id.choose_group, 2);
        assertEquals("项目经理", names(list));
        // The group filter goes back to position 0 before the star filter is tried, so the
        // expected names reflect the language and star filters only.
        choose(cw, R.id.choose_group, 0);
        choose(cw, R.id.choose_star, 4);
        assertEquals("项目经理,张译员", names(list));
        choose(cw, R.id.choose_type, 2);
        assertEquals("张译员", names(list));
        choose(cw, R.id.choose_star, 0);
        click(cw, R.id.choose_labels);
        // The second label is confirmed while the type filter is still at position 2, so the label
        // narrows that already-typed list.
        View labels = popup();
        ((ViewGroup) labels.findViewById(R.id.gv_labels)).getChildAt(1).performClick();
        labels.findViewById(R.id.btn_confirm).performClick();
        settle(50);
        assertEquals("赵自由", names(list));
        click(cw, R.id.choose_labels);
        popup().findViewById(R.id.btn_reset_labels).performClick();
        choose(cw, R.id.choose_type, 0);
        // With labels reset and type back at 0, four rows show; the language filter is still at
        // position 1.
        assertEquals(4, list.getAdapter().getCount());
        ((SearchView) cw.findViewById(R.id.searchView)).setQuery("张", true);
        settle(50);
        assertEquals("张译员", names(list));

        list.getAdapter().getView(0, null, list).performClick();
        // Choosing a worker alone leaves submit disabled; a deadline has to be picked first.
        assertFalse(cw.findViewById(R.id.btn_submit).isEnabled());
        // pickTime returns the chosen day, so the expected end-time strings follow today's date
        // instead of being fixed.
        String day = pickTime(cw, R.id.btn_select_time, 3, 17, 30);
        assertEquals(day + " 17:30", text(cw.findViewById(R.id.tv_end_time)));
        click(cw, R.id.btn_submit);
        waitUntil("saved", cw::isFinishing);
        waitSnack(detail, "分配译员成功");
        // The worker screen finishes before the detail screen reloads, so the part's name is
        // polled rather than read once.
        waitUntil("docs reloaded", () -> "张译员".equals(text(part(1, 0).findViewById(R.id.trans_name))));
        assertEquals(103, PortalServer.state().doc(12).get("interpreterUserId"));
        // The server must hold the chosen user and the picked deadline, with seconds appended.
        assertEquals(day + " 17:30:00", PortalServer.state().doc(12).get("interpreterCompleteTime"));
    }

    @Test
    public void workerListPagesAndSearchNarrows() {
        // Nine extra members are added to team 101 while holding the state lock, so the list has
        // more than one page.
        synchronized (PortalServer.state()) {
            for (int k = 0; k < 9; k++)
                State.list(PortalServer.state().team(101), "members").add(State.map("userId", 300 + k, "nickName", "新译员" + k, "taskType", 1,
                        "star", 2, "workType", 1, "languageTrain", "zh-cn_en", "languageValue", "简体中文_英文", "labelStr", ""));
        }
        openDocs("owner", "owner123", "法律合同翻译");
        ChangeWorkerActivity cw = workers(1, 0, R.id.design_trans);
        ListView list = cw.findViewById(R.id.choosed_datas_list);
        // The first page shows eight rows. One loadmore reaches 11, and the next reports that
        // there is no more data.
        assertEquals(8, list.getAdapter().getCount());
        SmartRefreshLayout refresh = cw.findViewById(R.id.refresh_worker);
        refresh.autoLoadmore();
        waitUntil("page 2", () -> list.getAdapter().getCount() == 11);
        refresh.autoLoadmore();
        waitSnack(cw, "没有更多数据了");
        SearchView search = cw.findViewById(R.id.searchView);
        // A broad query still shows eight rows and an exact name shows one; del clears the search
        // and the eight rows return.
        search.setQuery("译员", true);
        settle(50);
        assertEquals(8, list.getAdapter().getCount());
        search.setQuery("新译员8", true);
        settle(50);
        assertEquals("新译员8", names(list));
        click(cw, R.id.del);
        assertEquals(8, list.getAdapter().getCount());
    }

    @Test
    public void changeThenCancelEditorOfPart() {
        openDocs("owner", "owner123", "法律合同翻译");
        assertEquals("项目经理", text(part(0, 0).findViewById(R.id.edit_name)));
        ChangeWorkerActivity cw = workers(0, 0, R.id.design_edit);
        ListView list = cw.findViewById(R.id.choosed_datas_list);
        list.getAdapter().getView(0, null, list).performClick();
        // The part already has an editor, so choosing a member offers 立即换人 (change now).
        assertEquals("立即换人", text(cw.findViewById(R.id.btn_submit)));
        click(cw, R.id.btn_submit);
        waitSnack(detail, "更换译员成功");
        waitUntil("changed", () -> "负责人".equals(text(part(0, 0).findViewById(R.id.edit_name))));

        ChangeWorkerActivity again = workers(0, 0, R.id.design_edit);
        ListView members = again.findViewById(R.id.choosed_datas_list);
        members.getAdapter().getView(0, null, members).performClick();
        // Choosing row 0 in the reopened list makes the same button offer 取消任务 (cancel task)
        // instead.
        assertEquals("取消任务", text(again.findViewById(R.id.btn_submit)));
        click(again, R.id.btn_submit);
        waitSnack(detail, "取消分配成功");
        // A cancelled editor is stored on the server as user id 0.
        assertEquals(0, part111().get("editUserId"));
    }

    @Test
    public void cancelDispatchedAndAssignedParts() {
        openDocs("owner", "owner123", "法律合同翻译");
        assertEquals("派稿中...", text(part(0, 1).findViewById(R.id.design_trans)));
        // A part being dispatched shows 派稿中..., and tapping it opens the cancel dialog whose tip
        // names the kind of cancel.
        tap(part(0, 1), R.id.design_trans);
        assertEquals(detail.getString(R.string.cancel_team_auto_task_tip), confirmCancel());
        waitSnack(detail, "取消任务成功！");
        waitUntil("dispatch cancelled", () -> "指定翻译".equals(text(part(0, 1).findViewById(R.id.design_trans))));

        tap(part(0, 0), R.id.design_trans);
        assertEquals(detail.getString(R.string.cancel_team_hand_task_tip), confirmCancel());
        // Cancelling the translator is refused while the part still has an editor. The test then
        // clears editUserId on the server directly, and the same cancel succeeds.
        waitSnack(detail, "请先取消编辑任务");
        assertEquals(103, part111().get("interpreterUserId"));
        synchronized (PortalServer.state()) {
            part111().put("editUserId", 0);
        }
        tap(part(0, 0), R.id.design_trans);
        confirmCancel();
        waitSnack(detail, "取消分配成功");
        assertEquals(0, part111().get("interpreterUserId"));
    }

    @Test
    public void publishedPartCannotGetEditorAndIsCancelled() {
        openDocs("partner", "partner123", "合作方技术资料");
        assertEquals("发布中...", text(part(0, 0).findViewById(R.id.design_trans)));
        // On the partner's published part the editor button opens CantAssignDialog instead of a
        // worker list.
        tap(part(0, 0), R.id.design_edit);
        assertEquals(CantAssignDialog.class, ShadowDialog.getLatestDialog().getClass());
        ShadowDialog.getLatestDialog().findViewById(R.id.close_dialog).performClick();
        tap(part(0, 0), R.id.design_trans);
        assertEquals(detail.getString(R.string.cancel_plat_task_tip), confirmCancel());
        waitSnack(detail, "取消任务成功！");
        waitUntil("cancelled", () -> "指定翻译".equals(text(part(0, 0).findViewById(R.id.design_trans))));
        // Cancelling removes the pt1 platform task from the server state.
        assertNull(PortalServer.state().find("platTasks", "plattask_id", "pt1"));
    }

    @Test
    public void publishToPoolAnsweredUnpaid() {
        openDocs("owner", "owner123", "法律合同翻译");
        PublishRencaiKitTaskActivity form = openPublish(1);
        // The form shows the part's task count. A price under 30 gets an inline error, and the
        // total stays at ￥0 until a valid price is entered.
        assertEquals("408", text(form.findViewById(R.id.tv_task_count)));
        EditText price = form.findViewById(R.id.et_task_per_price);
        price.setText("20");
        assertEquals(form.getString(R.string.per_price_at_least_30), price.getError().toString());
        assertEquals("￥0", text(form.findViewById(R.id.tv_total_price)));
        fill(form, "50", "术语请保持一致");
        assertEquals("￥20.4", text(form.findViewById(R.id.tv_total_price)));
        assertEquals("法律", text(((ViewGroup) form.findViewById(R.id.task_labels)).getChildAt(0)));
        PasswordDialog pay = publish(form);
        pay.etPassword.setText("123456");
        // Pressing Done in the password field submits. With billingPaid false the server leaves
        // the task unpaid, and the stored task carries the form's label, memo, phone and
        // cancel-after hours.
        pay.etPassword.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitSnack(form, "在线支付暂不可用，任务未支付");
        Map<String, Object> task = PortalServer.state().find("platTasks", "doc_id", 12);
        assertEquals("1_法律", task.get("label_idname_list"));
        assertEquals("术语请保持一致", task.get("memo"));
        assertEquals("13800000101", task.get("vm_phone"));
        assertEquals("24", task.get("publish_endtime"));
        assertEquals(0, task.get("ispay"));
    }

    @Test
    public void publishToPoolPaid() {
        // billingPaid is static, so it is reset in finally to keep it from reaching later tests.
        PortalServer.billingPaid = true;
        try {
            openDocs("owner", "owner123", "法律合同翻译");
            PublishRencaiKitTaskActivity form = openPublish(1);
            fill(form, "50", "");
            PasswordDialog pay = publish(form);
            pay.etPassword.setText("123456");
            pay.etPassword.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // The success message is read with the clock stopped, before the delayed finish runs.
            // The form is checked still open and is then waited on to close.
            snackOnStoppedClock(form, "任务发布成功！");
            assertFalse(form.isFinishing());
            waitUntil("paid", form::isFinishing);
            waitUntil("docs reloaded", () -> "发布中...".equals(text(part(1, 0).findViewById(R.id.design_trans))));
            assertEquals(1, PortalServer.state().find("platTasks", "doc_id", 12).get("ispay"));
            // The paying user's wallet must show the expected balance after payment.
            assertEquals(279.6, ((Map<?, ?>) PortalServer.state().user(101).get("wallet")).get("money"));
        } finally {
            PortalServer.billingPaid = false;
        }
    }

    @Test
    public void publishFormRulesAndRefusal() {
        openDocs("owner", "owner123", "产品手册本地化");
        PublishRencaiKitTaskActivity form = openPublish(0);
        // Validation order: a missing label first, then a price under 60, then a description over
        // 50 characters. An oversized price passes the price check, so the description rule fires
        // next.
        click(form, R.id.title_bar_right);
        assertEquals("任务标签为必选项！", snack(form));
        fill(form, "59", "请注意产品名称与界面文字的统一，数字与单位之间保留空格，标题使用名词短语，句末不加句号，长句拆分为短句。");
        assertEquals(form.getString(R.string.per_price_at_least_60), ((EditText) form.findViewById(R.id.et_task_per_price)).getError().toString());
        click(form, R.id.title_bar_right);
        assertEquals("单价不能小于60！", snack(form));
        ((EditText) form.findViewById(R.id.et_task_per_price)).setText("99999999999");
        click(form, R.id.title_bar_right);
        assertEquals("任务描述最多为50字！", snack(form));
        ((EditText) form.findViewById(R.id.et_task_per_price)).setText("60");
        click(form, R.id.title_bar_right);
        assertEquals("任务描述最多为50字！", snack(form));
        ((EditText) form.findViewById(R.id.et_task_description)).setText("");
        click(form, R.id.title_bar_right);
        // With a valid form the server still refuses because the part is already assigned or
        // published, and no platform task is stored.
        waitSnack(form, "该任务已指派或已发布");
        assertNull(PortalServer.state().find("platTasks", "doc_id", 21));
    }

    @Test
    public void signedTeamPublishesWithoutPaying() {
        synchronized (PortalServer.state()) {
            // A team with _signed set publishes with no pay-password dialog, and the part's
            // interpreterUserId is stored as -2.
            PortalServer.state().team(101).put("_signed", 1);
        }
        openDocs("owner", "owner123", "法律合同翻译");
        PublishRencaiKitTaskActivity form = openPublish(1);
        fill(form, "30", "");
        click(form, R.id.title_bar_right);
        snackOnStoppedClock(form, "任务发布成功！");
        assertFalse(form.isFinishing());
        waitUntil("published", form::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog() instanceof PasswordDialog);
        assertEquals(-2, PortalServer.state().doc(12).get("interpreterUserId"));
    }

    /**
     * Logs in, waits for a project row whose title matches, opens it, then switches to the docs
     * tab and waits for at least two items.
     */
    private void openDocs(String user, String password, String project) {
        ListView list = login(user, password, MainEnterpriseActivity.class).findViewById(R.id.lv_project);
        // A one-slot array lets the lambda record the position. The loop does not stop early, so
        // the last matching row wins.
        int[] at = {-1};
        waitUntil(project, () -> {
            for (int k = 0; k < list.getAdapter().getCount(); k++) {
                View title = list.getAdapter().getView(k, null, list).findViewById(R.id.tv_project_title);
                if (title != null && project.equals(text(title))) at[0] = k;
            }
            return at[0] >= 0;
        });
        // performItemClick with a null view calls the app's item listener by position alone.
        list.performItemClick(null, at[0], 0);
        detail = next(ProjectDetailActivity.class);
        click(detail, R.id.rb_docs);
        RecyclerView docs = detail.findViewById(R.id.doc_list);
        waitUntil("docs", () -> docs.getAdapter() != null && docs.getAdapter().getItemCount() > 1);
    }

    /** Part k of the document at position doc (0 for an unsplit document), as its expanded row shows it. */
    private View part(int doc, int k) {
        View row = DocsTest.row(detail, doc);
        ListView parts = row.findViewById(R.id.split_doc_list);
        // The parts list stays hidden until the row is expanded. The button is pressed only when
        // the list is not visible, so repeated calls do not press it again.
        if (parts.getVisibility() != View.VISIBLE) row.findViewById(R.id.btn_expand).performClick();
        // The row is built with no recycled view, so it reflects the adapter data at the moment of
        // the call.
        return parts.getAdapter().getView(k, null, parts);
    }

    /** The worker list, once loaded, that a part's button opens (指定翻译 through the "to the team" choice). */
    private ChangeWorkerActivity workers(int doc, int k, int button) {
        tap(part(doc, k), button);
        // The translator button first shows a choice dialog, and the team option leads to the
        // worker list; the editor button opens the list directly.
        if (button == R.id.design_trans) ShadowDialog.getLatestDialog().findViewById(R.id.assign_to_team).performClick();
        ChangeWorkerActivity cw = next(ChangeWorkerActivity.class);
        ListView list = cw.findViewById(R.id.choosed_datas_list);
        // Members arrive from the server, so the list is polled until it is non-empty.
        waitUntil("members", () -> list.getAdapter().getCount() > 0);
        return cw;
    }

    private PublishRencaiKitTaskActivity openPublish(int doc) {
        tap(part(doc, 0), R.id.design_trans);
        // The pool option in the same choice dialog opens the publish form.
        ShadowDialog.getLatestDialog().findViewById(R.id.assign_to_kit).performClick();
        return next(PublishRencaiKitTaskActivity.class);
    }

    /** Fills the form: a deadline, the first label, the price, the description and a cancel-after time. */
    private static void fill(PublishRencaiKitTaskActivity form, String price, String memo) {
        pickTime(form, R.id.btn_choose_time, 5, 18, 0);
        click(form, R.id.btn_choose_label);
        View labels = popup();
        ((ViewGroup) labels.findViewById(R.id.gv_labels)).getChildAt(0).performClick();
        labels.findViewById(R.id.btn_confirm).performClick();
        ((EditText) form.findViewById(R.id.et_task_per_price)).setText(price);
        ((EditText) form.findViewById(R.id.et_task_description)).setText(memo);
        ((EditText) form.findViewById(R.id.et_cancel_time)).setText("24");
    }

    /** Taps 发布; returns the pay-password dialog that follows. */
    private static PasswordDialog publish(PublishRencaiKitTaskActivity form) {
        click(form, R.id.title_bar_right);
        // The dialog opens only after the server answers, so it is polled.
        waitUntil("pay password", () -> ShadowDialog.getLatestDialog() instanceof PasswordDialog);
        return (PasswordDialog) ShadowDialog.getLatestDialog();
    }

    private static void waitSnack(android.app.Activity a, String text) {
        // snack throws while the bar is clipped or covered by the title bar, and waitUntil treats
        // that as not yet.
        waitUntil(text, () -> text.equals(snack(a)));
    }

    /** Runs the app's due work one task at a time, with its clock stopped, until a snackbar shows the text, so nothing the app delays has run yet. */
    private static void snackOnStoppedClock(android.app.Activity a, String text) {
        ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        TextView shown = null;
        while ((shown == null || !text.equals(shown.getText().toString())) && System.currentTimeMillis() < end) {
            // runOneTask runs queued work without moving the looper's clock forward, so delayed
            // messages stay pending. Yielding while idle lets worker threads post their answers.
            if (main.isIdle()) Thread.yield();
            else main.runOneTask();
            shown = a.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        }
        // On timeout the assertion reports the text that was shown, or "" if no snackbar appeared.
        assertEquals(text, shown == null ? "" : shown.getText().toString());
    }

    /** Confirms the open CancelTaskDialog; returns its tip. */
    private static String confirmCancel() {
        // Fails with a ClassCastException if the latest dialog is of another type.
        CancelTaskDialog dialog = (CancelTaskDialog) ShadowDialog.getLatestDialog();
        String tip = text(dialog.tipText);
        dialog.cancelButton.performClick();
        return tip;
    }

    private static Map<String, Object> part111() {
        // The first part of document 11 as the server stores it. Callers that change it hold the
        // state lock.
        return State.list(PortalServer.state().doc(11), "result").get(0);
    }

    private static void tap(View row, int id) {
        // performClick reaches the view even if something covers it, unlike AppDriver.touch;
        // settle then gives the app 100 ms to react.
        row.findViewById(id).performClick();
        settle(100);
    }

    /** Opens a filter's popup and picks its option at position. */
    private static void choose(ChangeWorkerActivity cw, int filter, int position) {
        click(cw, filter);
        AdapterView<?> options = popup().findViewById(R.id.popList);
        // The position is passed as both the position and the id.
        options.performItemClick(null, position, position);
        settle(50);
    }

    /** Picks a day some days ahead in the calendar and the time on the wheels; returns the day as yyyy-MM-dd. */
    private static String pickTime(android.app.Activity a, int opener, int daysAhead, int hour, int minute) {
        click(a, opener);
        // Uses the real current date, so the chosen day moves with the clock; the returned string
        // lets assertions follow it.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        ((MaterialCalendarView) a.findViewById(R.id.calendarView)).setSelectedDate(day);
        ViewGroup wheels = a.findViewById(R.id.timepicker);
        ((NumberPicker) ((ViewGroup) wheels.getChildAt(0)).getChildAt(0)).setValue(hour);
        ((NumberPicker) ((ViewGroup) wheels.getChildAt(1)).getChildAt(0)).setValue(minute);
        click(a, R.id.validate_btn);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    private static String names(ListView list) {
        StringBuilder b = new StringBuilder();
        // Joins the worker names in adapter order with commas, giving strings such as 负责人,张译员.
        for (int k = 0; k < list.getAdapter().getCount(); k++)
            b.append(k > 0 ? "," : "").append(text(list.getAdapter().getView(k, null, list).findViewById(R.id.choose_worker_name)));
        return b.toString();
    }

    private static View popup() {
        // Returns the most recent popup shown anywhere in the app, so it must be called right
        // after the popup is opened.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
