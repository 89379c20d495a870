/*
 * Robolectric tests for the enterprise owner's supervision tab, its project search screen, the
 * project monitor and the reports tab, run against the PortalServer stub. Each test resets the
 * stub, edits its state while holding the state's lock, logs in as the owner, and then drives
 * paging, the language filter popups and the search box before reading rows. Rows are built
 * straight from each adapter with getView, so checks do not depend on list layout. The
 * package-visible helpers filter, pickLanguage, popup, names, row and text carry the popup and row
 * handling.
 */
package com.ue.ueapplication;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ue.stub.PortalServer;
import com.ue.stub.State;
import com.ue.ueapplication.activity.MainEnterpriseActivity;
import com.ue.ueapplication.activity.SupervisionDetailActivity;
import com.ue.ueapplication.activity.SupervisionProjectSearchActivity;
import com.ue.ueapplication.bean.CalendarBean;
import com.ue.ueapplication.bean.LanguageBean;
import com.ue.ueapplication.fragment.OperationReportsFragment;
import com.ue.ueapplication.fragment.OperationSupervisionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(com.ue.stub.StubTestRunner.class)
public class SupervisionTest {
    /**
     * Set by login() and used wherever the enterprise main screen is needed, such as the tab
     * clicks and the snackbar check.
     */
    private MainEnterpriseActivity main;

    @Before
    public void reset() throws Exception {
        PortalServer.reset();
    }

    @Test
    public void superviseListsPagesAndFiltersByLanguage() {
        // Seven copies of project 4 bring the supervised list to ten: eight on the first page and
        // two more after one load-more.
        addProjects(7);
        View tab = openSupervision();
        ListView list = tab.findViewById(R.id.supervision_list);
        assertEquals(8, list.getAdapter().getCount());
        SmartRefreshLayout refresh = tab.findViewById(R.id.refresh_supervision);
        refresh.autoLoadmore();
        AppDriver.waitUntil("page 2", () -> list.getAdapter().getCount() == 10);
        // Of those ten, only 产品手册本地化 has English as source and simplified Chinese as target; its
        // row shows the pair joined by an arrow.
        filter(tab.findViewById(R.id.filter), "英文", "简体中文");
        AppDriver.waitUntil("filtered", () -> names(list).equals("产品手册本地化"));
        assertEquals("英文 -> 简体中文", text(row(list, 0), R.id.supervision_languange));
        // Refreshing drops the filter and reloads the first eight projects.
        refresh.autoRefresh();
        AppDriver.waitUntil("unfiltered", () -> list.getAdapter().getCount() == 8);
    }

    @Test
    public void searchByManagerOrNameWithFilterAndRecentSearches() {
        // Edits to the stub's shared state are made under its monitor, as every edit in these
        // tests is.
        synchronized (PortalServer.state()) {
            // Renaming project 2 lets the name search for 项目 find it next to 筹备中项目.
            PortalServer.state().project(2).put("project_name", "产品手册项目");
        }
        View tab = openSupervision();
        tab.findViewById(R.id.to_search).performClick();
        SupervisionProjectSearchActivity search = AppDriver.next(SupervisionProjectSearchActivity.class);
        ListView found = search.findViewById(R.id.searched_project_list);
        SearchView box = search.findViewById(R.id.search_manager_or_name);
        AppDriver.settle(500);
        // In the default manager mode, submitting 李私有 finds that manager's projects, here only
        // project 2.
        box.setQuery("李私有", true);
        AppDriver.waitUntil("by manager", () -> names(found).equals("产品手册项目"));

        // The manager_or_name popup switches the box to search by project name.
        AppDriver.click(search, R.id.manager_or_name);
        popup().findViewById(R.id.tv_by_name).performClick();
        box.setQuery("项目", true);
        AppDriver.waitUntil("by name", () -> names(found).equals("产品手册项目,筹备中项目"));
        // Adding a simplified Chinese to English filter to the name search leaves only 筹备中项目.
        filter(search.findViewById(R.id.filter), "简体中文", "英文");
        AppDriver.waitUntil("by name and languages", () -> names(found).equals("筹备中项目"));

        // Cancelling and reopening the search shows the manager query as the first recent entry.
        AppDriver.click(search, R.id.cancel_search);
        tab.findViewById(R.id.to_search).performClick();
        ListView recent = AppDriver.next(SupervisionProjectSearchActivity.class).findViewById(R.id.recent_list);
        assertEquals("李私有", text(row(recent, 0), R.id.tv));
    }

    @Test
    public void monitorShowsWordCountsAndTaskProgress() {
        synchronized (PortalServer.state()) {
            // The monitor figures below are what the seeded first project shows after these two
            // edits; 33% is its one finished task out of three, the (1/3) beside it.
            State.list(PortalServer.state().doc(11), "result").get(0).put("transtask_finishper", "100");
            PortalServer.state().doc(12).put("dup_wordcount", 100);
        }
        View tab = openSupervision();
        ((ListView) tab.findViewById(R.id.supervision_list)).performItemClick(null, 0, 0);
        SupervisionDetailActivity detail = AppDriver.next(SupervisionDetailActivity.class);
        View v = detail.getWindow().getDecorView();
        assertEquals("法律合同翻译", text(v, R.id.supervision_project_name));
        assertEquals("1338字", text(v, R.id.supervision_total_count));
        assertEquals("100字", text(v, R.id.supervision_doc_count));
        assertEquals("33%", text(v, R.id.tv_total_progress));
        assertEquals("(1/3)", text(v, R.id.total_count));
        assertEquals("50%", text(v, R.id.tv_translate_progress));
        // The progress bar holds the same 50 as its label; a delta of 0 makes the float comparison
        // exact.
        assertEquals(50, ((RoundCornerProgressBar) v.findViewById(R.id.supervision_translate_progress)).getProgress(), 0);
        assertEquals("(0/1)", text(v, R.id.edit_count));
        assertEquals("0%", text(v, R.id.tv_check_progress));
    }

    @Test
    public void supervisionFilterChecksItsLanguagesAndPagingStopsAtTheEnd() {
        View tab = openSupervision();
        ((SmartRefreshLayout) tab.findViewById(R.id.refresh_supervision)).autoLoadmore();
        AppDriver.settle(200);
        assertEquals("没有更多数据了", AppDriver.snack(main));
        tab.findViewById(R.id.filter).performClick();
        View pop = popup();
        // Confirming checks in this order: empty source, empty target, then equal languages; each
        // round fills one more side so the next message appears.
        String[] toasts = {"源语言不能为空！", "目标语言不能为空！", "源语言和目标语言不能相同！"};
        for (int k = 0; k < 3; k++) {
            if (k == 1) pickLanguage(pop.findViewById(R.id.source_lan), "英文");
            if (k == 2) pickLanguage(pop.findViewById(R.id.target_lan), "英文");
            pop.findViewById(R.id.btn_confirm).performClick();
            assertEquals(toasts[k], ShadowToast.getTextOfLatestToast());
        }
        // With the target set to 简体中文, exchange swaps the two sides, giving a simplified Chinese
        // to English filter.
        pickLanguage(pop.findViewById(R.id.target_lan), "简体中文");
        pop.findViewById(R.id.exchange).performClick();
        pop.findViewById(R.id.btn_confirm).performClick();
        ListView list = tab.findViewById(R.id.supervision_list);
        AppDriver.waitUntil("zh-cn to en", () -> names(list).equals("法律合同翻译,筹备中项目"));
    }

    @Test
    public void searchRefusesUnknownManagerAndKeepsRecentLanguagesWithTheirKeys() {
        openSupervision().findViewById(R.id.to_search).performClick();
        SupervisionProjectSearchActivity search = AppDriver.next(SupervisionProjectSearchActivity.class);
        ListView found = search.findViewById(R.id.searched_project_list);
        SearchView box = search.findViewById(R.id.search_manager_or_name);
        AppDriver.settle(500);
        // The filter stays hidden until a query has matched a manager.
        assertEquals(View.GONE, search.findViewById(R.id.filter).getVisibility());
        box.setQuery("无此人", true);
        assertEquals("没有匹配的项目经理", AppDriver.snack(search));
        box.setQuery("王经理", true);
        AppDriver.waitUntil("by manager", () -> names(found).equals("法律合同翻译,筹备中项目"));
        // These two filters pick four languages in all: 日语, 韩语, 英文, 简体中文.
        filter(search.findViewById(R.id.filter), "日语", "韩语");
        filter(search.findViewById(R.id.filter), "英文", "简体中文");
        // Four picks: the oldest of the three recent languages makes way for the newest.
        search.findViewById(R.id.filter).performClick();
        View pop = popup();
        pop.findViewById(R.id.source_lan).performClick();
        // Opening the source side shows a nested popup, which popup() now returns, holding the
        // recent picks.
        AdapterView<?> recent = popup().findViewById(R.id.recently_choosed_filter_lan);
        assertEquals("韩语", ((LanguageBean.Language) recent.getAdapter().getItem(0)).getDictionaryValue());
        assertEquals("简体中文", ((LanguageBean.Language) recent.getAdapter().getItem(2)).getDictionaryValue());
        // Choosing the newest recent entry, 简体中文, as source and 英文 as target repeats the
        // simplified Chinese to English search for 王经理.
        recent.performItemClick(null, 2, 2);
        pickLanguage(pop.findViewById(R.id.target_lan), "英文");
        pop.findViewById(R.id.btn_confirm).performClick();
        AppDriver.waitUntil("zh-cn to en", () -> names(found).equals("法律合同翻译,筹备中项目"));
        // With the query cleared, the filter has no manager to search for.
        search.findViewById(R.id.search_del).performClick();
        filter(search.findViewById(R.id.filter), "英文", "简体中文");
        // Here the message comes as a toast, while an unknown manager typed in the box is shown in
        // a snackbar.
        assertEquals("没有匹配的项目经理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportsCountPerLanguagePairOverEachRange() {
        LocalDate today = LocalDate.now();
        // The preset ranges: today, yesterday, the day before, the week from the latest Sunday
        // (today alone on a Sunday; a Wednesday reaches back three days) and the month from its
        // 1st.
        LocalDate[][] ranges = {{today, today}, {today.minusDays(1), today.minusDays(1)}, {today.minusDays(2), today.minusDays(2)},
                {today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)), today}, {today.withDayOfMonth(1), today}};
        int[] presets = {R.id.today, R.id.yesterday, R.id.lastday, R.id.this_week, R.id.this_month};
        login();
        for (int k = 0; k < presets.length; k++) {
            placeProjects(ranges[k][0], ranges[k][1]);
            // The today preset is what the reports tab loads when first opened; the others are
            // chosen by their buttons.
            if (k == 0) AppDriver.click(main, R.id.tab_report);
            else reportsView().findViewById(presets[k]).performClick();
            // Presets show zero-padded dates, for example 03月05日, while the calendar pick below
            // shows 3月5日.
            assertReport(ranges[k][0], ranges[k][1], "MM月dd日");
        }
        // A range picked in the calendar: the 1st of last month to today.
        LocalDate from = today.minusMonths(1).withDayOfMonth(1);
        placeProjects(from, today);
        reportsView().findViewById(R.id.start_date).performClick();
        // The calendar's last row is the current month and the one before it last month, which the
        // two taps rely on.
        ListView months = popup().findViewById(R.id.date_list);
        tapDay(months, months.getCount() - 2, 1);
        tapDay(months, months.getCount() - 1, today.getDayOfMonth());
        assertReport(from, today, "M月d日");
    }

    private static void tapDay(ListView months, int month, int day) {
        // Clicks each cell of the month whose day number equals the one given; the cell views come
        // fresh from the grid's adapter.
        AdapterView<?> grid = row(months, month).findViewById(R.id.gv_month_day);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (((CalendarBean.CalendarDateBean) grid.getAdapter().getItem(i)).getDay() == day)
                row(grid, i).findViewById(R.id.ll_calendar).performClick();
    }

    private void assertReport(LocalDate from, LocalDate to, String shown) {
        View tab = reportsView();
        ListView list = tab.findViewById(R.id.list_reports);
        // The result is only read once the avi view is hidden.
        AppDriver.waitUntil("report " + from, () -> tab.findViewById(R.id.avi).getVisibility() == View.GONE);
        assertEquals(from.format(DateTimeFormatter.ofPattern(shown)), text(tab, R.id.start_date));
        assertEquals(to.format(DateTimeFormatter.ofPattern(shown)), text(tab, R.id.end_date));
        // Projects 1 and 4 share the simplified Chinese to English pair and both fall in the
        // range, so one row counts 2; project 2, with the other pair, sits just outside.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("简体中文-英文", text(row(list, 0), R.id.language));
        assertEquals("2", text(row(list, 0), R.id.project_count));
    }

    /** Project 1 on the first day, 4 on the last, 2 (another pair) the day before the first. */
    private static void placeProjects(LocalDate from, LocalDate to) {
        synchronized (PortalServer.state()) {
            // Project 1 at 08:00 on the first day and project 4 at 23:00 on the last keep both
            // inside the range, even when the two days are the same.
            PortalServer.state().project(1).put("create_time", from + " 08:00:00");
            PortalServer.state().project(4).put("create_time", to + " 23:00:00");
            // Project 2 lands one second before the range starts, so a range that began a day
            // early would also count its pair.
            PortalServer.state().project(2).put("create_time", from.minusDays(1) + " 23:59:59");
        }
    }

    private View reportsView() {
        return OperationReportsFragment.instance().getView();
    }

    private void login() {
        main = AppDriver.login("owner", "owner123", MainEnterpriseActivity.class);
    }

    private View openSupervision() {
        login();
        AppDriver.click(main, R.id.tab_supervision);
        View tab = OperationSupervisionFragment.instance().getView();
        // Tests read the list right after this returns, so the wait lasts until rl_supervision is
        // visible.
        AppDriver.waitUntil("supervised projects", () -> tab.findViewById(R.id.rl_supervision).getVisibility() == View.VISIBLE);
        return tab;
    }

    private static void addProjects(int n) {
        State st = PortalServer.state();
        synchronized (st) {
            for (int k = 0; k < n; k++) {
                // Each entry is a shallow copy of project 4 with its own id and name; n = 7 adds
                // ids 100 to 106 named 批量项目0 to 批量项目6.
                Map<String, Object> p = new LinkedHashMap<>(st.project(4));
                p.put("project_id", 100 + k);
                p.put("project_name", "批量项目" + k);
                st.list("projects").add(p);
            }
        }
    }

    /** Picks source and target in the language filter popup opened by the given view, then confirms. */
    static void filter(View opener, String source, String target) {
        opener.performClick();
        AppDriver.settle(100);
        // The popup is kept before the language lists open, since popup() only returns the newest
        // popup window.
        View pop = popup();
        pickLanguage(pop.findViewById(R.id.source_lan), source);
        pickLanguage(pop.findViewById(R.id.target_lan), target);
        pop.findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle(100);
    }

    static void pickLanguage(View side, String name) {
        // Opening a side shows the language list popup; every row whose dictionary value equals
        // the name is then clicked.
        side.performClick();
        AdapterView<?> all = popup().findViewById(R.id.filter_lan_list);
        for (int i = 0; i < all.getAdapter().getCount(); i++)
            if (((LanguageBean.Language) all.getAdapter().getItem(i)).getDictionaryValue().equals(name)) all.performItemClick(null, i, i);
    }

    static View popup() {
        // Robolectric records popup windows shown in the application, and only the latest one is
        // returned.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The project names the list shows, comma-separated ("" for the empty placeholder). */
    static String names(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View name = row(list, i).findViewById(R.id.supervision_name);
            // Rows without a supervision_name view, such as the empty-list placeholder, are
            // skipped.
            if (name != null) b.append(b.length() > 0 ? "," : "").append(((TextView) name).getText());
        }
        return b.toString();
    }

    static View row(AdapterView<?> list, int pos) {
        // A null convertView makes the adapter inflate a fresh row, so this works whether or not
        // the list has been laid out.
        return list.getAdapter().getView(pos, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
