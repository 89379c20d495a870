/*
 * Exercises the enterprise project list and the project detail screen end to end against
 * PortalServer, whose state each test resets first and may edit directly before or after driving
 * the UI. Most tests log in as the owner through openList, open a project by tapping its list row
 * through open, then click radio tabs and tool buttons on the detail screen. Tool screens are
 * reached with tool and closed with save, which hands their activity result back to the detail
 * screen before the test reads what the portal stored. Writes to portal state are made under a
 * lock on the state object.
 */
package com.ue.ueapplication;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ue.stub.PortalServer;
import com.ue.stub.State;
import com.ue.ueapplication.activity.AssistToolsActivity;
import com.ue.ueapplication.activity.GuideAddFileActivity;
import com.ue.ueapplication.activity.LookBigPicActivity;
import com.ue.ueapplication.activity.MainEnterpriseActivity;
import com.ue.ueapplication.activity.MemoryKitActivity;
import com.ue.ueapplication.activity.ProjectDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

import static com.ue.ueapplication.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(com.ue.stub.StubTestRunner.class)
public class ProjectsTest {
    /**
     * Set by openList or directly in a test; every row helper below reads list, so a test must log
     * in before tapping or reading rows.
     */
    private MainEnterpriseActivity main;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        // Resets portal data so projects added or renamed by one test do not carry over into the
        // next.
        PortalServer.reset();
    }

    @Test
    public void browseListAndOpenAllTabs() {
        // Six extra projects dated 2099-01-01 to 2099-01-06; the list is newest first, so the last
        // one added, 新项目5 dated 2099-01-06, is expected at row 0.
        for (int n = 0; n < 6; n++) addProject("新项目" + n, "2099-01-0" + (n + 1));
        openList();
        // The first page shows 8 rows even though more projects exist.
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("新项目5", row(0));
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_project)).autoLoadmore();
        // Loading more appends the second page, giving 10 rows in all, so that page held only 2.
        waitUntil("page 2", () -> list.getAdapter().getCount() == 10);
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_project)).autoLoadmore();
        // A third load finds nothing and shows a snackbar instead of adding rows.
        settle(200);
        assertEquals("没有更多数据了", snack(main));
        tap("合作方技术资料");
        // A refused project shows the permission snackbar and must start no activity, which the
        // null from peekNextStartedActivity confirms.
        assertEquals("您没有查看该项目的权限", snack(main));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        addProject("刚刚新建", "2099-02-01");
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_project)).autoRefresh();
        // A pull to refresh reloads from page 1, so the project dated 2099-02-01 rises to row 0
        // and the count falls back to 8 rather than 11.
        waitUntil("refreshed", () -> row(0).equals("刚刚新建"));
        assertEquals(8, list.getAdapter().getCount());
        // The row's length is the sum of wordcount over project 1's portal documents, followed by
        // 字.
        assertEquals(sum("wordcount") + "字", row(indexOf("法律合同翻译"), R.id.tv_project_length));

        ProjectDetailActivity detail = open("法律合同翻译");
        // The detail title shows the owner name stored with the project in the portal.
        assertEquals("王经理", ((TextView) detail.findViewById(R.id.action_title)).getText().toString());
        click(detail, R.id.rb_docs);
        RecyclerView docs = detail.findViewById(R.id.doc_list);
        // The document list fills asynchronously, so the test waits for at least three items
        // instead of asserting at once.
        waitUntil("docs", () -> docs.getAdapter() != null && docs.getAdapter().getItemCount() >= 3);
        click(detail, R.id.rb_tools);
        assertTrue(detail.findViewById(R.id.btn_to_memory).isShown());
        click(detail, R.id.rb_orders);
        ExpandableListView orders = detail.findViewById(R.id.order_list);
        // Orders come back grouped; two groups are expected for this project.
        waitUntil("orders", () -> orders.getExpandableListAdapter().getGroupCount() == 2);
        click(detail, R.id.rb_setting);
        // With no export settings saved yet, the Word font spinner shows Arial.
        assertEquals("Arial", ((Spinner) detail.findViewById(R.id.spinner_word)).getSelectedItem().toString());
        click(detail, R.id.rb_detail);
        // Going back to the detail tab shows the project name field again.
        assertEquals("法律合同翻译", text(detail, R.id.et_project_name));
    }

    @Test
    public void onlyOwnerManagerOrShareUserOpens() {
        // Three projects are visible to this user, but being listed does not by itself allow
        // opening.
        main = login("private", "private123", MainEnterpriseActivity.class);
        list = main.findViewById(R.id.lv_project);
        waitUntil("projects", () -> list.getAdapter().getCount() == 3);
        // One listed project is refused with the permission snackbar.
        tap("筹备中项目");
        assertEquals("您没有查看该项目的权限", snack(main));
        for (String name : new String[]{"产品手册本地化", "法律合同翻译"}) {
            ProjectDetailActivity detail = open(name);
            // Waiting on the name field, not just the screen start, confirms each allowed
            // project's detail data arrived.
            waitUntil(name, () -> text(detail, R.id.et_project_name).equals(name));
            // Each detail screen is finished before the next project is opened.
            detail.finish();
        }
    }

    @Test
    public void seeAndEditInfo() {
        // Marks the first entry under result of portal document 11 as 100 percent finished,
        // holding the same lock on the state object that addProject takes.
        synchronized (PortalServer.state()) {
            State.list(PortalServer.state().doc(11), "result").get(0).put("transtask_finishper", "100");
        }
        openList();
        ProjectDetailActivity detail = open("法律合同翻译");
        // Waiting for the document count of 3 shows the info panel has loaded before its other
        // fields are read.
        waitUntil("info", () -> text(detail, R.id.project_docs).equals("3"));
        // Source and target totals are the sums of wordcount and target_wordcom over project 1's
        // documents.
        assertEquals(sum("wordcount") + "字", text(detail, R.id.sour_amount));
        assertEquals(sum("target_wordcom") + "字", text(detail, R.id.tar_amount));
        // Translation and overall progress read 50% and 33% once document 11's entry is marked
        // finished.
        assertEquals("50%", text(detail, R.id.tv_translate_progress));
        assertEquals("33%", text(detail, R.id.tv_total_progress));
        assertEquals("法律", text(detail, R.id.project_label));

        // The edit button toggles: the first click makes the name editable, the second saves the
        // typed text to the portal.
        click(detail, R.id.btn_edit_name);
        ((EditText) detail.findViewById(R.id.et_project_name)).setText("劳动合同翻译");
        click(detail, R.id.btn_edit_name);
        // The success snackbar is awaited before the description edit starts, so the two updates
        // do not overlap.
        waitUntil("saved", () -> "更新成功！".equals(snack(detail)));
        click(detail, R.id.btn_edit_description);
        ((EditText) detail.findViewById(R.id.project_description)).setText("新的描述");
        click(detail, R.id.btn_edit_description);
        // Both edits must reach project 1 in the portal: remark holds the new description and
        // project_name the new name.
        waitUntil("remark saved", () -> "新的描述".equals(PortalServer.state().project(1).get("remark")));
        assertEquals("劳动合同翻译", PortalServer.state().project(1).get("project_name"));
        detail.finish();
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_project)).autoRefresh();
        // The list keeps old rows until refreshed; indexOf returns -1 until the renamed project
        // appears.
        waitUntil("new name in list", () -> indexOf("劳动合同翻译") >= 0);
    }

    @Test
    public void projectTools() {
        openList();
        ProjectDetailActivity detail = open("法律合同翻译");
        click(detail, R.id.rb_tools);
        // Gives the tools tab time to lay out its buttons before they are clicked.
        settle(300);

        MemoryKitActivity memory = tool(detail, R.id.btn_to_memory, MemoryKitActivity.class);
        ListView rows = memory.findViewById(R.id.lv_team_memory);
        // The memory screen lists two team memories; the short settle after loading lets rows take
        // their check states before they are read.
        waitUntil("memories", () -> rows.getAdapter().getCount() == 2);
        settle(200);
        // Row 0 starts with both use and update checked, as project 1 has stored.
        assertTrue(checked(rows, 0, R.id.cb_use_memo) && checked(rows, 0, R.id.cb_update_memo));
        // Turning off use on row 0 leaves its update box cleared as well, as the reopened screen
        // shows; row 1 gets use and then update.
        rows.getChildAt(0).findViewById(R.id.ll_use).performClick();
        rows.getChildAt(1).findViewById(R.id.ll_use).performClick();
        rows.getChildAt(1).findViewById(R.id.ll_update).performClick();
        save(detail, memory);
        // Only row 1's memory stays in use, so the stored list holds a single id.
        assertEquals("2", PortalServer.state().project(1).get("memstore_id_list"));
        memory = tool(detail, R.id.btn_to_memory, MemoryKitActivity.class);
        ListView again = memory.findViewById(R.id.lv_team_memory);
        waitUntil("memories again", () -> again.getAdapter().getCount() == 2);
        settle(200);
        // Reopening loads the saved choice back: row 0 fully unchecked and row 1 fully checked.
        assertFalse(checked(again, 0, R.id.cb_use_memo) || checked(again, 0, R.id.cb_update_memo));
        assertTrue(checked(again, 1, R.id.cb_use_memo) && checked(again, 1, R.id.cb_update_memo));
        memory.finish();

        // The term kit uses MemoryKitActivity too, with one row and the team-wide share box
        // hidden.
        MemoryKitActivity terms = tool(detail, R.id.btn_to_kit, MemoryKitActivity.class);
        ListView termRows = terms.findViewById(R.id.lv_team_memory);
        waitUntil("terms", () -> termRows.getAdapter().getCount() == 1);
        settle(200);
        assertFalse(terms.findViewById(R.id.cb_open_team_memory).isShown());
        // Marking the single term base as updatable stores its id in updatable_termid.
        termRows.getChildAt(0).findViewById(R.id.ll_update).performClick();
        save(detail, terms);
        assertEquals("5", PortalServer.state().project(1).get("updatable_termid"));

        MemoryKitActivity shared = tool(detail, R.id.btn_to_share, MemoryKitActivity.class);
        waitUntil("shared", () -> ((ListView) shared.findViewById(R.id.lv_team_memory)).getAdapter().getCount() == 1);
        // On the share screen the team-wide box is the change; saving stores ifallshare as the
        // number 1, not a string.
        click(shared, R.id.cb_open_team_memory);
        save(detail, shared);
        assertEquals(1, PortalServer.state().project(1).get("ifallshare"));
        MemoryKitActivity sharedAgain = tool(detail, R.id.btn_to_share, MemoryKitActivity.class);
        // The box is read straight after opening, so the saved flag must be applied as the screen
        // starts.
        assertTrue(((CheckBox) sharedAgain.findViewById(R.id.cb_open_team_memory)).isChecked());
        sharedAgain.finish();

        AssistToolsActivity mt = tool(detail, R.id.btn_to_assist, AssistToolsActivity.class);
        ListView engines = mt.findViewById(R.id.lv_trans_machine);
        // Choosing the second engine row stores its id in memtool_id.
        engines.performItemClick(engines.getChildAt(1), 1, 1);
        save(detail, mt);
        assertEquals("2", PortalServer.state().project(1).get("memtool_id"));
        AssistToolsActivity mtAgain = tool(detail, R.id.btn_to_assist, AssistToolsActivity.class);
        ListView enginesAgain = mtAgain.findViewById(R.id.lv_trans_machine);
        settle(100);
        // Reopening checks the saved engine and leaves the first one unchecked.
        assertTrue(checked(enginesAgain, 1, R.id.cb_check_content));
        assertFalse(checked(enginesAgain, 0, R.id.cb_check_content));
        // Ticking these two engine boxes changes memtool_id from a single engine id to the stored
        // value -5.
        click(mtAgain, R.id.cb_youdao);
        click(mtAgain, R.id.cb_baidu);
        save(detail, mtAgain);
        assertEquals("-5", PortalServer.state().project(1).get("memtool_id"));
    }

    @Test
    public void exportFontSettings() {
        // The same six extra projects as in browseListAndOpenAllTabs, so the list can be paged to
        // 10 rows before the detail screen opens.
        for (int n = 0; n < 6; n++) addProject("新项目" + n, "2099-01-0" + (n + 1));
        openList();
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_project)).autoLoadmore();
        waitUntil("page 2", () -> list.getAdapter().getCount() == 10);
        ProjectDetailActivity detail = open("法律合同翻译");
        click(detail, R.id.rb_setting);
        // Each pick selects by visible text and fails at once if that text is not offered.
        pick(detail, R.id.spinner_word, "Arial Narrow");
        pick(detail, R.id.spinner_excel, "Garamond");
        pick(detail, R.id.spinner_cad_size, "amgdt.shx");
        pick(detail, R.id.spinner_cad_color, "红");
        pick(detail, R.id.spinner_cad_big_size, "bigfont.shx");
        click(detail, R.id.btn_save_setting);
        // A first save with no typed CAD text height stores cad_export_fontheight as auto.
        waitUntil("saved with auto sizes", () -> String.valueOf(PortalServer.state().project(1).get("outconfig")).contains("Arial Narrow"));
        assertTrue(String.valueOf(PortalServer.state().project(1).get("outconfig")).contains("\"cad_export_fontheight\":\"auto\""));
        // Ticking the input box and typing 2.5 replaces auto with that height on the next save.
        click(detail, R.id.cb_cad_input_text_size);
        ((EditText) detail.findViewById(R.id.et_cad_text_height)).setText("2.5");
        click(detail, R.id.btn_save_setting);
        waitUntil("saved", () -> String.valueOf(PortalServer.state().project(1).get("outconfig")).contains("2.5"));
        String out = String.valueOf(PortalServer.state().project(1).get("outconfig"));
        // The colour picked as 红 is stored as hex FF0000, and the big font file is kept because
        // the CAD font ends in .shx.
        assertTrue(out, out.contains("\"word_export_fontfamily\":\"Arial Narrow\"") && out.contains("\"cad_export_fontcolor\":\"FF0000\"")
                && out.contains("\"cad_export_fontfile\":\"bigfont.shx\""));
        // Leaving the settings tab and coming back must keep every choice on screen.
        click(detail, R.id.rb_detail);
        click(detail, R.id.rb_setting);
        assertSettings(detail);
        detail.finish();
        // Closing the detail screen reloads the list from page 1, dropping it from 10 rows back to
        // 8.
        waitUntil("list reloaded from page 1", () -> list.getAdapter().getCount() == 8);
        ProjectDetailActivity reopened = open("法律合同翻译");
        click(reopened, R.id.rb_setting);
        // A freshly opened detail screen reads the same settings back from the portal.
        assertSettings(reopened);
        // A CAD font other than .shx takes no big font file; green is saved as green.
        pick(reopened, R.id.spinner_cad_size, "Arial");
        pick(reopened, R.id.spinner_cad_color, "绿");
        click(reopened, R.id.btn_save_setting);
        // The wait ends once amgdt.shx is gone from the stored config, showing the new save
        // landed.
        waitUntil("saved again", () -> !String.valueOf(PortalServer.state().project(1).get("outconfig")).contains("amgdt.shx"));
        out = String.valueOf(PortalServer.state().project(1).get("outconfig"));
        assertTrue(out, out.contains("\"cad_export_fontfile\":\"\"") && out.contains("\"cad_export_fontcolor\":\"00FF00\""));
    }

    @Test
    public void addFileGuide() {
        openList();
        ProjectDetailActivity detail = open("法律合同翻译");
        click(detail, R.id.rb_docs);
        touch(detail, R.id.btn_add_file);
        // The guide opens as its own screen with its own title.
        GuideAddFileActivity guide = next(GuideAddFileActivity.class);
        assertEquals("请根据以下方法添加文件", text(guide, R.id.title_bar_title));
        click(guide, R.id.img3);
        // Tapping the third thumbnail opens the five-image viewer already on index 2.
        LookBigPicActivity big = next(LookBigPicActivity.class);
        ViewPager pager = big.findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // The detail screen's return button finishes it.
        touch(detail, R.id.btn_return);
        assertTrue(detail.isFinishing());
    }

    /**
     * Checks the settings tab against what exportFontSettings saved, spinner by spinner in the
     * order of ids, plus the typed height; spinner_ppt is never picked there, so it keeps Arial.
     */
    private static void assertSettings(Activity a) {
        String[] expected = {"Arial Narrow", "Garamond", "Arial", "红", "amgdt.shx", "bigfont.shx"};
        int[] ids = {R.id.spinner_word, R.id.spinner_excel, R.id.spinner_ppt, R.id.spinner_cad_color, R.id.spinner_cad_size, R.id.spinner_cad_big_size};
        for (int k = 0; k < ids.length; k++)
            assertEquals(expected[k], ((Spinner) a.findViewById(ids[k])).getSelectedItem().toString());
        assertEquals("2.5", text(a, R.id.et_cad_text_height));
    }

    /**
     * Selects the item whose text equals item; if several match the last one wins, and if none
     * match the selection stays and the final assert fails. The settle lets the selection listener
     * run before the check.
     */
    private static void pick(Activity a, int id, String item) {
        Spinner s = a.findViewById(id);
        for (int k = 0; k < s.getCount(); k++) if (s.getItemAtPosition(k).toString().equals(item)) s.setSelection(k);
        settle(50);
        assertEquals(item, s.getSelectedItem().toString());
    }

    /**
     * Clicks a tool button on the detail screen and returns the activity it started as the
     * requested type.
     */
    private static <T extends Activity> T tool(ProjectDetailActivity detail, int button, Class<T> type) {
        click(detail, button);
        return next(type);
    }

    /** Saves with the title bar's right button and hands the result back to the project screen, as the system would. */
    private static void save(ProjectDetailActivity detail, Activity tool) {
        // Title bar right is the tool screens' save button; the wait requires the screen to finish
        // itself after saving.
        click(tool, R.id.title_bar_right);
        waitUntil("saved and closed", tool::isFinishing);
        // The original request intent is taken from the detail screen's shadow so receiveResult
        // can match it to the request the detail screen made.
        Intent request = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(detail).receiveResult(request, Shadows.shadowOf(tool).getResultCode(), Shadows.shadowOf(tool).getResultIntent());
        // Gives the detail screen time to send the returned choices to the portal before the
        // caller reads project 1.
        settle(500);
    }

    /**
     * Reads a box from a laid-out child row, so the row must already be on screen; this is why
     * callers settle after the list loads.
     */
    private static boolean checked(ListView rows, int row, int id) {
        return ((CheckBox) rows.getChildAt(row).findViewById(id)).isChecked();
    }

    /**
     * Logs in as the owner and waits until the list holds more than one project.
     */
    private void openList() {
        main = login("owner", "owner123", MainEnterpriseActivity.class);
        list = main.findViewById(R.id.lv_project);
        waitUntil("projects", () -> list.getAdapter().getCount() > 1);
    }

    /**
     * Taps the named row, takes the detail screen it starts and lets it load for 300 ms.
     */
    private ProjectDetailActivity open(String name) {
        tap(name);
        ProjectDetailActivity detail = next(ProjectDetailActivity.class);
        settle(300);
        return detail;
    }

    private void tap(String name) {
        // The position comes from indexOf, with no view and id 0, so only the position reaches the
        // listener; a missing name gives -1.
        list.performItemClick(null, indexOf(name), 0);
        settle(100);
    }

    private int indexOf(String name) {
        for (int k = 0; k < list.getAdapter().getCount(); k++) if (row(k).equals(name)) return k;
        return -1;
    }

    private String row(int k) {
        return row(k, R.id.tv_project_title);
    }

    private String row(int k, int id) {
        // Asks the adapter for a new view with no view to reuse, so any row can be read even when
        // it is not on screen.
        return ((TextView) list.getAdapter().getView(k, null, list).findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A count summed over the portal's documents of project 1. */
    private static int sum(String key) {
        int n = 0;
        // State.i turns each document's value into an int before adding; a project with no
        // documents gives 0.
        for (Map<String, Object> d : PortalServer.state().docs(1)) n += State.i(d.get(key));
        return n;
    }

    private static void addProject(String name, String created) {
        // Takes the lock on the state object, as seeAndEditInfo does, while the next project_id is
        // allocated and the project appended.
        synchronized (PortalServer.state()) {
            // create_time decides where the project sorts in the list; dealline_time is set to the
            // current time.
            Map<String, Object> p = State.map("project_id", PortalServer.state().nextId("projects", "project_id"), "project_name", name,
                    "owner_id", 101, "owner_name", "王经理", "vm_id", 101, "sourcelangkey", "zh-cn", "targetlangkey", "en",
                    "sourcelangname", "简体中文", "targetlangname", "英文", "create_time", created, "dealline_time", State.now(), "shareusers", "");
            PortalServer.state().list("projects").add(p);
        }
    }
}
