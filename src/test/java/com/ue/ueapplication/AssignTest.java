package com.ue.ueapplication;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.ue.stub.PortalServer;
import com.ue.stub.State;
import com.ue.ueapplication.activity.ChangeWorkerActivity;
import com.ue.ueapplication.activity.MainEnterpriseActivity;
import com.ue.ueapplication.activity.ProjectDetailActivity;
import com.ue.ueapplication.widgets.CancelTaskDialog;
import com.ue.ueapplication.widgets.CantAssignDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import static com.ue.ueapplication.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Assigning work from the documents tab: team workers, cancelling, publishing to the talent pool. */
@RunWith(com.ue.stub.StubTestRunner.class)
public class AssignTest {
    private ProjectDetailActivity detail;
    private RecyclerView docs;

    @Before
    public void setUp() throws Exception {
        PortalServer.reset();
    }

    @Test
    public void assignTranslatorFromFilteredTeam() {
        openDocs("owner", "owner123", "法律合同翻译");
        tap(part(1, 0), R.id.design_trans);
        ShadowDialog.getLatestDialog().findViewById(R.id.assign_to_team).performClick();
        ChangeWorkerActivity cw = next(ChangeWorkerActivity.class);
        ListView list = cw.findViewById(R.id.choosed_datas_list);
        waitUntil("members", () -> list.getAdapter().getCount() > 0);
        assertEquals("负责人,张译员", names(list));
        choose(cw, R.id.choose_language, 1);
        assertEquals("负责人,项目经理,张译员,赵自由", names(list));
        choose(cw, R.id.choose_group, 2);
        assertEquals("项目经理", names(list));
        choose(cw, R.id.choose_group, 0);
        choose(cw, R.id.choose_star, 4);
        assertEquals("项目经理,张译员", names(list));
        choose(cw, R.id.choose_type, 2);
        assertEquals("张译员", names(list));
        choose(cw, R.id.choose_star, 0);
        click(cw, R.id.choose_labels);
        View labels = popup();
        ((ViewGroup) labels.findViewById(R.id.gv_labels)).getChildAt(1).performClick();
        labels.findViewById(R.id.btn_confirm).performClick();
        settle(50);
        assertEquals("赵自由", names(list));
        click(cw, R.id.choose_labels);
        popup().findViewById(R.id.btn_reset_labels).performClick();
        choose(cw, R.id.choose_type, 0);
        assertEquals(4, list.getAdapter().getCount());
        ((SearchView) cw.findViewById(R.id.searchView)).setQuery("张", true);
        settle(50);
        assertEquals("张译员", names(list));

        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(false, cw.findViewById(R.id.btn_submit).isEnabled());
        String day = pickTime(cw, 3, 17, 30);
        assertEquals(day + " 17:30", text(cw.findViewById(R.id.tv_end_time)));
        click(cw, R.id.btn_submit);
        waitUntil("saved", cw::isFinishing);
        waitUntil("docs reloaded", () -> "张译员".equals(text(part(1, 0).findViewById(R.id.trans_name))));
        assertEquals("分配译员成功", snack(detail));
        assertEquals(103, PortalServer.state().doc(12).get("interpreterUserId"));
        assertEquals(day + " 17:30:00", PortalServer.state().doc(12).get("interpreterCompleteTime"));
    }

    @Test
    public void changeThenCancelEditorOfPart() {
        openDocs("owner", "owner123", "法律合同翻译");
        assertEquals("项目经理", text(part(0, 0).findViewById(R.id.edit_name)));
        tap(part(0, 0), R.id.design_edit);
        ChangeWorkerActivity cw = next(ChangeWorkerActivity.class);
        ListView list = cw.findViewById(R.id.choosed_datas_list);
        waitUntil("members", () -> list.getAdapter().getCount() > 0);
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("立即换人", text(cw.findViewById(R.id.btn_submit)));
        click(cw, R.id.btn_submit);
        waitUntil("changed", () -> "负责人".equals(text(part(0, 0).findViewById(R.id.edit_name))));
        assertEquals("更换译员成功", snack(detail));

        tap(part(0, 0), R.id.design_edit);
        ChangeWorkerActivity again = next(ChangeWorkerActivity.class);
        ListView members = again.findViewById(R.id.choosed_datas_list);
        waitUntil("members", () -> members.getAdapter().getCount() > 0);
        members.getAdapter().getView(0, null, members).performClick();
        assertEquals("取消任务", text(again.findViewById(R.id.btn_submit)));
        click(again, R.id.btn_submit);
        waitUntil("cancelled", () -> "取消分配成功".equals(snack(detail)));
        assertEquals(0, part111().get("editUserId"));
    }

    @Test
    public void cancelDispatchedAndAssignedParts() {
        openDocs("owner", "owner123", "法律合同翻译");
        assertEquals("派稿中...", text(part(0, 1).findViewById(R.id.design_trans)));
        tap(part(0, 1), R.id.design_trans);
        assertEquals(detail.getString(R.string.cancel_team_auto_task_tip), confirmCancel());
        waitUntil("dispatch cancelled", () -> "指定翻译".equals(text(part(0, 1).findViewById(R.id.design_trans))));
        assertEquals("取消任务成功！", snack(detail));

        tap(part(0, 0), R.id.design_trans);
        assertEquals(detail.getString(R.string.cancel_team_hand_task_tip), confirmCancel());
        assertEquals("请先取消编辑任务", snack(detail));
        assertEquals(103, part111().get("interpreterUserId"));
        synchronized (PortalServer.state()) {
            part111().put("editUserId", 0);
        }
        tap(part(0, 0), R.id.design_trans);
        confirmCancel();
        waitUntil("cancelled", () -> "取消分配成功".equals(snack(detail)));
        assertEquals(0, part111().get("interpreterUserId"));
    }

    @Test
    public void publishedPartCannotGetEditorAndIsCancelled() {
        openDocs("partner", "partner123", "合作方技术资料");
        assertEquals("发布中...", text(part(0, 0).findViewById(R.id.design_trans)));
        tap(part(0, 0), R.id.design_edit);
        assertEquals(CantAssignDialog.class, ShadowDialog.getLatestDialog().getClass());
        ShadowDialog.getLatestDialog().findViewById(R.id.close_dialog).performClick();
        tap(part(0, 0), R.id.design_trans);
        assertEquals(detail.getString(R.string.cancel_plat_task_tip), confirmCancel());
        waitUntil("cancelled", () -> "指定翻译".equals(text(part(0, 0).findViewById(R.id.design_trans))));
        assertEquals("取消任务成功！", snack(detail));
        assertNull(PortalServer.state().find("platTasks", "plattask_id", "pt1"));
    }

    private void openDocs(String user, String password, String project) {
        ListView list = login(user, password, MainEnterpriseActivity.class).findViewById(R.id.lv_project);
        int[] at = {-1};
        waitUntil(project, () -> {
            for (int k = 0; k < list.getAdapter().getCount(); k++)
                if (project.equals(text(list.getAdapter().getView(k, null, list).findViewById(R.id.tv_project_title)))) at[0] = k;
            return at[0] >= 0;
        });
        list.performItemClick(null, at[0], 0);
        detail = next(ProjectDetailActivity.class);
        click(detail, R.id.rb_docs);
        docs = detail.findViewById(R.id.doc_list);
        waitUntil("docs", () -> docs.getAdapter() != null && docs.getAdapter().getItemCount() > 1);
    }

    /** Part k of the document at position doc (0 for an unsplit document), as its expanded row shows it. */
    private View part(int doc, int k) {
        docs.scrollToPosition(doc);
        settle(50);
        View row = docs.findViewHolderForAdapterPosition(doc).itemView;
        ListView parts = row.findViewById(R.id.split_doc_list);
        if (parts.getVisibility() != View.VISIBLE) row.findViewById(R.id.btn_expand).performClick();
        return parts.getAdapter().getView(k, null, parts);
    }

    /** Confirms the open CancelTaskDialog; returns its tip. */
    private static String confirmCancel() {
        CancelTaskDialog dialog = (CancelTaskDialog) ShadowDialog.getLatestDialog();
        String tip = text(dialog.tipText);
        dialog.cancelButton.performClick();
        settle(500);
        return tip;
    }

    private static Map<String, Object> part111() {
        return State.list(PortalServer.state().doc(11), "result").get(0);
    }

    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        settle(100);
    }

    /** Opens a filter's popup and picks its option at position. */
    private static void choose(ChangeWorkerActivity cw, int filter, int position) {
        click(cw, filter);
        AdapterView<?> options = popup().findViewById(R.id.popList);
        options.performItemClick(null, position, position);
        settle(50);
    }

    /** Picks a day some days ahead in the calendar and the time on the wheels; returns the day as yyyy-MM-dd. */
    private static String pickTime(android.app.Activity a, int daysAhead, int hour, int minute) {
        click(a, R.id.btn_select_time);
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
        for (int k = 0; k < list.getAdapter().getCount(); k++)
            b.append(k > 0 ? "," : "").append(text(list.getAdapter().getView(k, null, list).findViewById(R.id.choose_worker_name)));
        return b.toString();
    }

    private static View popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
