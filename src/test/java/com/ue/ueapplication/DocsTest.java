/*
 * Robolectric tests drive the project screen's documents tab against the stub portal server,
 * covering browsing, choice mode, dedup, split, delete, export with download progress, and the
 * saved-downloads list. Shared static helpers log in, open the first project's documents tab, and
 * then locate, tap, swipe and read rows through the real views. After each action they let the UI
 * settle before anything is read. Each test starts from a reset server state because tests delete
 * documents, change word counts and raise the push delay. Helpers such as next(...) expect the
 * activity they name to be the one just started.
 */
package com.ue.ueapplication;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ue.stub.PortalServer;
import com.ue.ueapplication.activity.DownloadFileActivity;
import com.ue.ueapplication.activity.MainEnterpriseActivity;
import com.ue.ueapplication.activity.MyDownloadActivity;
import com.ue.ueapplication.activity.ProjectDetailActivity;
import com.ue.ueapplication.activity.ProjectDocFilterActivity;
import com.ue.ueapplication.activity.ProjectDocFilterPreviewActivity;
import com.ue.ueapplication.activity.SplitDocActivity;
import com.ue.ueapplication.util.FileDownloader;
import com.ue.ueapplication.widgets.CustomerProgressBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.ue.ueapplication.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(com.ue.stub.StubTestRunner.class)
public class DocsTest {
    @Before
    public void setUp() throws Exception {
        // Tests change server data (doc 12 is deleted or deduplicated), so every test needs the
        // seeded state again.
        PortalServer.reset();
        // downloadDir is fixed when FileDownloader loads (first test of the JVM); a device's external storage stays put too.
        ShadowEnvironment.setExternalStorageDirectory(new File(FileDownloader.downloadDir).getParentFile().toPath());
    }

    @After
    public void tearDown() {
        // Puts back the default delay, since leavingWhileDownloadingAsksFirst raises it to keep a
        // download running.
        PortalServer.pushDelayMs = 300;
    }

    /** Logs in, opens the first project of the list and its documents tab. */
    static ProjectDetailActivity docsTab(String user, String password) {
        // The main screen is needed again by tests that reopen the tab from the same login, which
        // use the overload below.
        return docsTab(login(user, password, MainEnterpriseActivity.class));
    }

    static ProjectDetailActivity docsTab(MainEnterpriseActivity main) {
        ListView list = main.findViewById(R.id.lv_project);
        // The list fills asynchronously, so this waits until the first row has been bound (its
        // title view exists), not only until it has been added.
        waitUntil("projects", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_project_title) != null);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Clicking the first project starts the detail screen, which next(...) picks up as the
        // newest started activity.
        ProjectDetailActivity detail = next(ProjectDetailActivity.class);
        click(detail, R.id.rb_docs);
        // Rows are bound after the tab switch, so row 0 may be null or still empty for a while.
        waitUntil("docs", () -> row(detail, 0) != null && row(detail, 0).findViewById(R.id.doc_name) != null);
        return detail;
    }

    /**
     * Returns the row view at an adapter position, or null if the layout manager has not placed it
     * yet, which is why callers wait on a non-null result.
     */
    static View row(Activity a, int position) {
        RecyclerView docs = a.findViewById(R.id.doc_list);
        // Off-screen rows have no view, so the list scrolls first and settles before the row is
        // looked up.
        docs.scrollToPosition(position);
        settle(50);
        return docs.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Flattens the visible text of a view tree in layout order, ending each TextView's text with
     * '|'. A hidden view adds nothing, and neither do its children, so "a|b|" means two visible
     * labels.
     */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /**
     * Returns the first view whose text contains the given string, and throws
     * IndexOutOfBoundsException if none matches, so callers must be sure the text is on screen.
     */
    static View withText(View root, String text) {
        ArrayList<View> hits = new ArrayList<>();
        root.findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
        return hits.get(0);
    }

    /** Taps a document row (its content, inside the swipe layout). */
    static void tap(Activity a, int position) {
        ((View) row(a, position).findViewById(R.id.rl_doc).getParent()).performClick();
        // Selection and navigation take effect on the main looper, so the result is only visible
        // after settling.
        settle(50);
    }

    /** Swipes a row open and taps one of its menu items (去重, 拆分, 删除). */
    static void swipe(Activity a, int position, String item) {
        // The row is fetched before the menu opens, so the menu item can be searched inside that
        // same row view.
        View r = row(a, position);
        ((SwipeMenuRecyclerView) a.findViewById(R.id.doc_list)).smoothOpenRightMenu(position, 0);
        // Opening the menu is animated, so settling plus computeScroll lets the row take its open
        // position before the menu item is clicked.
        settle(50);
        r.computeScroll();
        ((View) withText(r, item).getParent()).performClick();
        settle(100);
    }

    /**
     * Presses the positive button of the newest dialog, which must be an AlertDialog, and settles
     * so its action runs.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
    }

    /** Picks an export kind from the download button's menu and returns the download screen. */
    static DownloadFileActivity export(Activity detail, String kind) {
        click(detail, R.id.btn_download);
        confirm(); // the data-cost warning: Robolectric's network is mobile, not WiFi
        // The export menu is a popup with its own window, so it is looked up among the window
        // manager's views, and the last view added is the newest.
        ShadowWindowManagerImpl windows = Shadow.extract(detail.getWindowManager());
        View item = withText(windows.getViews().get(windows.getViews().size() - 1), kind);
        while (!(item.getParent() instanceof ListView)) item = (View) item.getParent();
        ListView menu = (ListView) item.getParent();
        menu.performItemClick(item, menu.getPositionForView(item), 0);
        return next(DownloadFileActivity.class);
    }

    /** The download folder, emptied. */
    static File downloads() {
        File dir = new File(FileDownloader.downloadDir);
        dir.mkdirs();
        for (File old : dir.listFiles()) old.delete();
        return dir;
    }

    static MyDownloadActivity myDownloads(MainEnterpriseActivity main) {
        // The side menu's item is inflated after login, so this waits for it before clicking.
        waitUntil("side menu", () -> main.findViewById(R.id.my_download) != null);
        click(main, R.id.my_download);
        return next(MyDownloadActivity.class);
    }

    /**
     * Position 1 is the second document, which is paid and has no parts yet, so the split screen
     * opens for it.
     */
    static SplitDocActivity splitSecondDoc(ProjectDetailActivity detail) {
        swipe(detail, 1, "拆分");
        return next(SplitDocActivity.class);
    }

    /** Types into a field and presses the keyboard's Done. */
    static void type(View field, String text) {
        ((EditText) field).setText(text);
        ((EditText) field).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Reads the server-side record of a document by id, or null once it has been deleted.
     */
    static Map<String, Object> doc(int id) {
        return PortalServer.state().doc(id);
    }

    @Test
    public void browseShowsPartsWorkersProgressAndChooseMode() {
        ProjectDetailActivity detail = docsTab("owner", "owner123");
        // Rows 0 and 2 are checked by their prefixes (name, then word count) because the rest of
        // each row's text varies.
        assertTrue(texts(row(detail, 0)).startsWith("劳动合同.docx|630字|"));
        assertTrue(texts(row(detail, 2)).startsWith("租赁合同.xlsx|200字|"));
        row(detail, 0).findViewById(R.id.btn_expand).performClick();
        settle(200);
        ListView parts = row(detail, 0).findViewById(R.id.split_doc_list);
        assertEquals(2, parts.getChildCount());
        // The deadline's date changes from run to run, so only its time of day is matched exactly.
        assertTrue(texts(parts.getChildAt(0)).matches("劳动合同_1.docx\\|张译员\\|指定翻译\\|315字\\|\\d\\d-\\d\\d 18:00:00\\|项目经理\\|指定编辑\\|315字\\|.*"));
        assertEquals(37f, ((CustomerProgressBar) parts.getChildAt(0).findViewById(R.id.trans_progress)).getProgress(), 0);
        // An unassigned part shows a placeholder and no counts, so its text is compared in full.
        assertEquals("劳动合同_2.docx|派稿中...|指定编辑|指定校对|", texts(parts.getChildAt(1)));

        click(detail, R.id.btn_choose);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_doc_select).getVisibility());
        TextView count = detail.findViewById(R.id.select_number);
        tap(detail, 1);
        assertEquals("已选择1个文件", count.getText().toString());
        click(detail, R.id.btn_select_all);
        // Select-all reaches 2, not 3, because the unpaid third document cannot be chosen (see
        // unpaidDocRefusesDedupSplitAssignAndDownload).
        assertEquals("已选择2个文件", count.getText().toString());
        click(detail, R.id.btn_select_all);
        // A second select-all clears the choice instead of re-selecting.
        assertEquals("已选择0个文件", count.getText().toString());
        click(detail, R.id.btn_select_all);
        click(detail, R.id.btn_cancel);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_doc_select).getVisibility());
        click(detail, R.id.btn_choose);
        click(detail, R.id.btn_select_all);
        // Select-all gives 2 here, not 0, which shows that cancel cleared both the choice and
        // select-all's toggle.
        assertEquals("已选择2个文件", count.getText().toString());
    }

    @Test
    public void choiceDoesNotOutliveTheProjectScreen() {
        MainEnterpriseActivity main = login("owner", "owner123", MainEnterpriseActivity.class);
        ProjectDetailActivity detail = docsTab(main);
        click(detail, R.id.btn_choose);
        click(detail, R.id.btn_select_all);
        click(detail, R.id.btn_return);
        detail = docsTab(main);
        click(detail, R.id.btn_choose);
        tap(detail, 0);
        // One tap counting as exactly one shows that nothing picked on the earlier screen carried
        // over.
        assertEquals("已选择1个文件", ((TextView) detail.findViewById(R.id.select_number)).getText().toString());
        click(detail, R.id.btn_select_all);
        assertEquals("已选择2个文件", ((TextView) detail.findViewById(R.id.select_number)).getText().toString());
    }

    @Test
    public void unpaidDocRefusesDedupSplitAssignAndDownload() {
        ProjectDetailActivity detail = docsTab("owner", "owner123");
        swipe(detail, 2, "去重");
        assertEquals("该文档付费后，才能进行去重。", snack(detail));
        swipe(detail, 2, "拆分");
        assertEquals("该文档付费后，才能进行拆分。", snack(detail));
        // Neither refusal may open the dedup or split screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        row(detail, 2).findViewById(R.id.btn_expand).performClick();
        settle(200);
        row(detail, 2).findViewById(R.id.design_trans).performClick();
        assertEquals("文档未支付，不能分配任务", snack(detail));
        click(detail, R.id.btn_choose);
        tap(detail, 2);
        // The unpaid row shows no checkbox in choice mode, so nothing is chosen and the download
        // finds 0 files.
        assertEquals(View.GONE, row(detail, 2).findViewById(R.id.choose_doc).getVisibility());
        click(detail, R.id.btn_download);
        assertEquals("没有要下载的文件！0", snack(detail));
    }

    @Test
    public void dedupAnalysesThenRuns() {
        ProjectDetailActivity detail = docsTab("owner", "owner123");
        click(detail, R.id.btn_choose);
        tap(detail, 1);
        swipe(detail, 0, "去重");
        ProjectDocFilterActivity swiped = next(ProjectDocFilterActivity.class);
        // Document 11 is the first row; the row ticked in choice mode (position 1) must not be
        // passed on.
        assertEquals("11", swiped.getIntent().getStringExtra("docIds")); // the swiped row alone, not the checked one
        click(swiped, R.id.back);
        swipe(detail, 1, "去重");
        ProjectDocFilterActivity options = next(ProjectDocFilterActivity.class);
        // Ticking this option is what gives the analysis something to lock; without it (next test)
        // there is no result.
        click(options, R.id.cb_doc);
        click(options, R.id.title_bar_right);
        ProjectDocFilterPreviewActivity preview = next(ProjectDocFilterPreviewActivity.class);
        ListView files = preview.findViewById(R.id.filter_result_list);
        waitUntil("analysis", () -> files.getChildCount() == 1);
        assertEquals("|保密协议.docx|4.39马刀|", texts(files.getChildAt(0)));
        click(preview, R.id.select_all_filters);
        assertEquals("合计: 4.39马刀", ((TextView) preview.findViewById(R.id.filter_pay)).getText().toString());
        click(preview, R.id.btn_filter);
        waitUntil("dedup", preview::isFinishing);
        assertEquals("去重成功！", snack(preview));
        // The server now records the locked word count for the second document, doc 12.
        assertEquals(357, doc(12).get("dup_wordcount"));
        waitUntil("reload", () -> row(detail, 1) != null && row(detail, 1).findViewById(R.id.doc_name) != null);
        click(detail, R.id.btn_choose);
        tap(detail, 0);
        // After the reload, choice mode starts fresh, so the row ticked earlier in this test does
        // not add to the count.
        assertEquals("已选择1个文件", ((TextView) detail.findViewById(R.id.select_number)).getText().toString());
    }

    @Test
    public void dedupWithNothingToLockSaysSo() {
        ProjectDetailActivity detail = docsTab("owner", "owner123");
        swipe(detail, 1, "去重");
        click(next(ProjectDocFilterActivity.class), R.id.title_bar_right);
        ProjectDocFilterPreviewActivity preview = next(ProjectDocFilterPreviewActivity.class);
        // The analysis reports by message instead of filling the list, so the test waits for any
        // message to appear.
        waitUntil("analysis", () -> !snack(preview).isEmpty());
        assertEquals("没有可去重结果！", snack(preview));
        click(preview, R.id.btn_filter);
        assertEquals("没有要去重的文件！", snack(preview));
        // With nothing analysed, pressing dedup must leave the server's count at 0.
        assertEquals(0, doc(12).get("dup_wordcount"));
    }

    @Test
    public void splitEvenlyShowsTheParts() {
        ProjectDetailActivity detail = docsTab("owner", "owner123");
        SplitDocActivity split = splitSecondDoc(detail);
        click(split, R.id.title_bar_right);
        // The button label changes only after the server has checked the split, which is why the
        // test waits on it.
        waitUntil("check", () -> "确定拆分".equals(((TextView) split.findViewById(R.id.btn_split)).getText().toString()));
        // The default split is 2 parts: the document's 408 words split evenly as 204 + 204,
        // leaving 0 unassigned.
        assertTrue(texts(split.findViewById(R.id.split_list)).startsWith("保密协议_01.docx|204|字|保密协议_02.docx|204|字|"));
        assertEquals("0", ((TextView) split.findViewById(R.id.remain_count)).getText().toString());
        click(split, R.id.btn_split);
        waitUntil("split", () -> "拆分成功！".equals(snack(split)));
        waitUntil("finish", split::isFinishing);
        settle(500);
        row(detail, 1).findViewById(R.id.btn_expand).performClick();
        settle(200);
        ListView parts = row(detail, 1).findViewById(R.id.split_doc_list);
        // New parts start with no worker or progress, so each shows only its name and the three
        // assign labels.
        assertEquals("保密协议_1.docx|指定翻译|指定编辑|指定校对|", texts(parts.getChildAt(0)));
        assertEquals("保密协议_2.docx|指定翻译|指定编辑|指定校对|", texts(parts.getChildAt(1)));
    }

    @Test
    public void splitKeepsPartsWithinBoundsAndChecksWordCounts() {
        SplitDocActivity split = splitSecondDoc(docsTab("owner", "owner123"));
        click(split, R.id.substract);
        // The count starts at the minimum of 2, so pressing minus is refused.
        assertEquals("拆分份数必须大于等于2！", snack(split));
        View parts = split.findViewById(R.id.current_num);
        type(parts, "200");
        click(split, R.id.add);
        assertEquals("当前拆分份数过多！", snack(split));
        type(parts, "30");
        click(split, R.id.title_bar_right);
        // Thirty parts pass the local bound but are refused by the server's check.
        waitUntil("check", () -> "选择的份数过多。".equals(snack(split)));
        type(parts, "2");
        ListView list = split.findViewById(R.id.split_list);
        settle(100);
        type(list.getChildAt(0).findViewById(R.id.split_word_count), "100");
        type(list.getChildAt(1).findViewById(R.id.split_word_count), "300");
        // 408 - (100 + 300) = 8 words are still unassigned.
        assertEquals("8", ((TextView) split.findViewById(R.id.remain_count)).getText().toString());
        click(split, R.id.btn_split);
        assertEquals("还有部分内容未分配，请完全分配后再拆分。\n", snack(split));
        type(list.getChildAt(1).findViewById(R.id.split_word_count), "308");
        click(split, R.id.btn_split);
        waitUntil("check", () -> "确定拆分".equals(((TextView) split.findViewById(R.id.btn_split)).getText().toString()));
        // The check answers with its own counts (102 and 306), and those replace the typed ones in
        // the list.
        assertTrue(texts(list).startsWith("保密协议_01.docx|102|字|保密协议_02.docx|306|字|"));
        // Checking does not store a split; the server's result list stays empty until the split is
        // confirmed.
        assertTrue(((List<?>) doc(12).get("result")).isEmpty());
        // An even split of 408 words into 5 parts sends shares that add up to 408.
        type(parts, "5");
        click(split, R.id.title_bar_right);
        waitUntil("even check", () -> texts(list).startsWith("保密协议_01.docx|86|字|"));
    }

    @Test
    public void deleteRemovesTheDocument() {
        ProjectDetailActivity detail = docsTab("owner", "owner123");
        swipe(detail, 1, "删除");
        confirm();
        waitUntil("deleted", () -> "删除成功！".equals(snack(detail)));
        // The record is gone on the server, not only hidden in the list.
        assertNull(doc(12));
        waitUntil("reload", () -> row(detail, 1) != null && row(detail, 1).findViewById(R.id.doc_name) != null);
        // The former third row moves up to position 1, and no third row is left.
        assertTrue(texts(row(detail, 1)).startsWith("租赁合同.xlsx|"));
        assertNull(row(detail, 2));
    }

    @Test
    public void deleteRefusedWhileAPlatformTaskExists() {
        // Only the partner account's seeded document 31 has a platform task, so this needs a
        // different login.
        ProjectDetailActivity detail = docsTab("partner", "partner123");
        swipe(detail, 0, "删除");
        confirm();
        waitUntil("refusal", () -> !snack(detail).isEmpty());
        assertEquals("存在平台任务，请先取消再操作", snack(detail));
        assertNotNull(doc(31));
    }

    @Test
    public void exportAndDownloadWithProgressAndNetworkBar() throws Exception {
        ProjectDetailActivity detail = docsTab("owner", "owner123");
        click(detail, R.id.btn_choose);
        tap(detail, 0);
        tap(detail, 1);
        DownloadFileActivity download = export(detail, "导出译文（原文→译文）");
        RecyclerView rows = download.findViewById(R.id.recycle_view);
        // The backreferences require the downloaded size to equal the total size for both files,
        // so the wait ends only when both downloads are complete.
        waitUntil("downloads", () -> texts(rows).matches("劳动合同.docx\\|(.+)/\\1KB\\|发送\\|保密协议.docx\\|(.+)/\\2KB\\|发送\\|"));
        File saved = new File(Environment.getExternalStorageDirectory(), "Contoso下载文件/保密协议.docx");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8)
                .startsWith("Both parties agree to keep confidential the trade secrets learned during cooperation.\n"));
        assertTrue(new File(saved.getParentFile(), "劳动合同.docx").isFile());

        ConnectivityManager cm = (ConnectivityManager) download.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(cm);
        // Clearing both network kinds and broadcasting the connectivity change makes the screen
        // see no network at all.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        download.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(50);
        View bar = download.findViewById(R.id.net_work_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        click(download, R.id.net_work_layout);
        // Tapping the bar opens the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(download).getNextStartedActivity().getAction());
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        download.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(50);
        // A connected WiFi network hides the bar again.
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void myDownloadsListShareAndDelete() throws Exception {
        File file = new File(downloads(), "劳动合同.docx");
        // A file of 3 * 1024 bytes shows as "3.00K".
        Files.write(file.toPath(), new byte[3 * 1024]);
        // Granting storage access up front lets the list load without the permission prompt that
        // myDownloadsAsksForStorageFirst covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyDownloadActivity mine = myDownloads(login("owner", "owner123", MainEnterpriseActivity.class));
        RecyclerView list = mine.findViewById(R.id.recycle_view);
        settle(100);
        assertTrue(texts(list).startsWith("劳动合同.docx|文件大小：3.00K|下载时间："));
        click(mine, R.id.btn_edit);
        click(mine, R.id.btn_select_all);
        click(mine, R.id.btn_share);
        Intent chooser = shadowOf(mine).getNextStartedActivity();
        // Sharing goes through a chooser, so the real send intent is the one wrapped inside it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // Files are shared as content URIs from the app's file provider, with the folder and file
        // names percent-encoded.
        assertEquals("content://com.ue.ueapplication.fileprovider/external/Contoso%E4%B8%8B%E8%BD%BD%E6%96%87%E4%BB%B6/%E5%8A%B3%E5%8A%A8%E5%90%88%E5%90%8C.docx",
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0).toString());
        click(mine, R.id.btn_delete);
        assertFalse(file.exists());
        assertEquals("", texts(list));
    }

    @Test
    public void leavingWhileDownloadingAsksFirst() {
        ProjectDetailActivity detail = docsTab("owner", "owner123");
        click(detail, R.id.btn_choose);
        tap(detail, 1);
        // A long push delay keeps the download running, so leaving the screen happens
        // mid-download.
        PortalServer.pushDelayMs = 5000;
        DownloadFileActivity download = export(detail, "导出原文");
        download.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // Back is sent as a full key press (down, then up), as a device would send it.
        download.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        settle(100);
        // The screen stays open until the warning dialog is confirmed.
        assertFalse(download.isFinishing());
        confirm();
        assertTrue(download.isFinishing());
    }

    @Test
    public void myDownloadsAsksForStorageFirst() throws Exception {
        Files.write(new File(downloads(), "a.docx").toPath(), new byte[3]);
        MainEnterpriseActivity main = login("owner", "owner123", MainEnterpriseActivity.class);
        MyDownloadActivity mine = myDownloads(main);
        // The permission actually requested by the screen is reused, so the test does not depend
        // on a particular permission name.
        String[] storage = shadowOf(mine).getLastRequestedPermission().requestedPermissions;
        // The request code 1 and the denial are fed in the same way the system would deliver them.
        mine.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("获取读写文件权限失败", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("获取读写文件权限被禁用"));
        click(mine, R.id.btn_return);
        // Reopening the screen asks again, and granting then loads the file written above.
        mine = myDownloads(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        mine.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        settle(50);
        assertTrue(texts(mine.findViewById(R.id.recycle_view)).startsWith("a.docx|"));
    }
}
