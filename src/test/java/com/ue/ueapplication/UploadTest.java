/*
 * Robolectric tests that drive the app's file-receiving flow against PortalServer, from an
 * ACTION_VIEW intent to the import result. A file written to the external cache opens
 * UpLoadProjectActivity, where the owner picks or creates a project. UploadSettingsActivity then
 * asks for a TransferService start, which the test runs by hand, and UploadDocResultActivity polls
 * the import status. All helpers share the Application and PortalServer's static state, which
 * reset() clears before each test. The order of calls matters: transferStarted must return before
 * run starts the service. The import screen's sleeping poller is woken by wakePoller so waits stay
 * short.
 */
package com.ue.ueapplication;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.ue.stub.PortalServer;
import com.ue.stub.StubTestRunner;
import com.ue.ueapplication.activity.CreateProjectActivity;
import com.ue.ueapplication.activity.LoginActivity;
import com.ue.ueapplication.activity.MainEnterpriseActivity;
import com.ue.ueapplication.activity.MainPersonalActivity;
import com.ue.ueapplication.activity.ProjectDetailActivity;
import com.ue.ueapplication.activity.UpLoadProjectActivity;
import com.ue.ueapplication.activity.UploadDocResultActivity;
import com.ue.ueapplication.activity.UploadSettingsActivity;
import com.ue.ueapplication.bean.LanguageBean;
import com.ue.ueapplication.cloud.s3.S3Uploader;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.widgets.SaveSuccessDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import static com.ue.ueapplication.AppDriver.click;
import static com.ue.ueapplication.AppDriver.next;
import static com.ue.ueapplication.AppDriver.snack;
import static com.ue.ueapplication.AppDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Another app opens a file with this app: receive it, pick or create a project, upload it to S3, watch its import. */
@RunWith(StubTestRunner.class)
public class UploadTest {
    /**
     * MIME type of every accepted file here; the refused case uses application/octet-stream with a
     * .pdf name instead.
     */
    private static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        // PortalServer state is static, so without this reset the projects, docs and uploads made
        // by one test would still be there in the next, e.g. the project created in
        // createProjectForTheFile.
        PortalServer.reset();
        // Granted when the app started (SplashActivity asks), so UpLoadProjectActivity does not ask again.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A file in the app's external cache, opened with ACTION_VIEW through a file:// Uri. */
    private Intent view(String name, String mime, byte[] content) throws Exception {
        File f = new File(app.getExternalCacheDir(), name);
        Files.write(f.toPath(), content);
        // The intent names no component, so it reaches UpLoadProjectActivity only through the
        // manifest's intent filter, which receiveFileLogsInAndListsProjects checks.
        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(f), mime);
    }

    private Intent docx(String name, String text) throws Exception {
        return view(name, DOCX, text.getBytes(StandardCharsets.UTF_8));
    }

    private UpLoadProjectActivity open(Intent intent) {
        // setup() runs create, start and resume, so the activity's checks on login, user type and
        // file type have already run when this returns.
        return Robolectric.buildActivity(UpLoadProjectActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly; isShown() is
     * false when the view or any ancestor is hidden, so hidden matches do not count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static void waitShown(Activity a, String text) {
        // Searches only the activity's own decor view, polling through AppDriver.waitUntil with
        // the quoted text as its label.
        waitUntil("\"" + text + "\"", () -> shows(a.getWindow().getDecorView(), text));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> names(ListView list) {
        List<String> r = new ArrayList<>();
        // Every adapter item must be a ProjectListBean.ResultBean or the cast throws; names come
        // back in adapter order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) r.add(((ProjectListBean.ResultBean) list.getAdapter().getItem(i)).getProject_name());
        return r;
    }

    private static void pick(UpLoadProjectActivity up, String project) {
        ListView list = up.findViewById(R.id.lv_project);
        // The list counts as loaded only once it holds at least two entries.
        waitUntil("the project list", () -> list.getAdapter().getCount() > 1);
        int pos = names(list).indexOf(project);
        // getChildAt indexes only the rows on screen, so the adapter position is shifted by the
        // first visible one, e.g. project at position 2 with row 0 first gives child 2; an absent
        // project (indexOf -1) or one scrolled off screen gives no row.
        list.getChildAt(pos - list.getFirstVisiblePosition()).performClick();
        // Gives the click's handlers time to run before the caller's next step.
        AppDriver.settle(100);
    }

    private static Intent started(Class<?> type, Supplier<Intent> next) {
        Intent[] found = new Intent[1];
        // The one-element array lets the lambda keep the intent it pulled; each get() consumes an
        // intent, so if another class is started first, the assertion below fails.
        waitUntil(type.getSimpleName() + " to be started", () -> (found[0] = next.get()) != null);
        assertEquals(type.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    /** The TransferService start that TransferUtility asked for (Robolectric runs a service only when told), once S3Uploader listens. */
    private Intent transferStarted() {
        // The shadow only records the service start; nothing transfers until run() is called with
        // this intent.
        Intent service = started(TransferService.class, Shadows.shadowOf(app)::getNextStartedService);
        // Waits until no thread has S3Uploader.upload on its stack, so the upload call has
        // returned and its listener is in place before the service runs and sends transfer events.
        waitUntil("S3Uploader to listen", () -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(f -> f.getClassName().equals(S3Uploader.class.getName()) && f.getMethodName().equals("upload")));
        return service;
    }

    private static void run(Intent service) {
        // A fresh service is created for each call and given the recorded intent with flags 0 and
        // start id 1.
        Robolectric.buildService(TransferService.class, service).create().startCommand(0, 1);
    }

    /** The import screen polls after Thread.sleep(10000) (real time): an interrupt cuts the wait short, as its code allows.
     *  Sent at most every ~0.5 s, so none lands on the request that follows the wait. */
    private static void wakePoller() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] s = t.getValue();
            // Interrupts only threads that are inside sleep at the top of the stack and started
            // from UploadDocResultActivity or a nested class, since startsWith also matches names
            // such as UploadDocResultActivity$1; other sleeping threads are left alone.
            if (s.length > 1 && s[0].getMethodName().equals("sleep") && s[s.length - 1].getClassName().startsWith(UploadDocResultActivity.class.getName()))
                t.getKey().interrupt();
        }
    }

    private static void waitImport(UploadDocResultActivity r, String status) {
        int[] tick = {0};
        waitUntil(status, () -> {
            // The poller is woken on the first check and then on every tenth, e.g. ticks 0, 10,
            // 20, which keeps interrupts apart.
            if (tick[0]++ % 10 == 0) wakePoller();
            return text(r, R.id.resolve_status).equals(status);
        });
    }

    /** Logged in as owner: opens the file, picks the project, uploads, and goes on with Next. */
    private UploadDocResultActivity upload(String project, Intent file) {
        // Logging in first makes UpLoadProjectActivity stay open instead of sending the user to
        // LoginActivity.
        AppDriver.login("owner", "owner123", MainEnterpriseActivity.class);
        UpLoadProjectActivity up = open(file);
        pick(up, project);
        click(up, R.id.btn_save_project);
        UploadSettingsActivity settings = next(UploadSettingsActivity.class);
        run(transferStarted());
        // An enabled Next button is taken as the upload having finished.
        waitUntil("the upload", () -> settings.findViewById(R.id.btn_next).isEnabled());
        click(settings, R.id.btn_next);
        return next(UploadDocResultActivity.class);
    }

    private static Map<String, Object> doc(String project, String name) {
        // Throws if the project does not exist; returns null when the project has no doc with that
        // name, which failedImportIsDeletedAndBackCloses uses to check the deletion.
        Map<String, Object> p = PortalServer.state().find("projects", "project_name", project);
        for (Map<String, Object> d : PortalServer.state().docs(p.get("project_id"))) if (name.equals(d.get("doc_name"))) return d;
        return null;
    }

    @Test
    public void receiveFileLogsInAndListsProjects() throws Exception {
        Intent intent = docx("年度报告.docx", "年度报告\n");
        // The first activity the package manager resolves for the DOCX VIEW intent must be
        // UpLoadProjectActivity.
        assertEquals(UpLoadProjectActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);
        open(intent);
        // Without a login, opening the file redirects to LoginActivity.
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("private");
        ((EditText) login.findViewById(R.id.et_password)).setText("private123");
        click(login, R.id.login);
        waitShown(login, "私有用户无法上传文件！");
        // After the refusal the login button stays disabled until the request ends, so clicking
        // earlier would do nothing.
        waitUntil("login enabled again", () -> login.findViewById(R.id.login).isEnabled());
        ((EditText) login.findViewById(R.id.et_account)).setText("owner");
        ((EditText) login.findViewById(R.id.et_password)).setText("owner123");
        click(login, R.id.login);
        UpLoadProjectActivity up = next(UpLoadProjectActivity.class);
        // After the login detour the upload screen still carries the original file Uri.
        assertEquals(Uri.fromFile(new File(app.getExternalCacheDir(), "年度报告.docx")), up.getIntent().getData());
        ListView list = up.findViewById(R.id.lv_project);
        waitUntil("the project list", () -> list.getAdapter().getCount() > 1);
        // Expected order of the owner's projects as PortalServer lists them.
        assertEquals(Arrays.asList("法律合同翻译", "合作方技术资料", "产品手册本地化", "筹备中项目"), names(list));
        assertTrue(up.findViewById(R.id.btn_create_project).isEnabled());
        click(up, R.id.btn_save_project); // no project picked yet: nothing to save to
        // Clicking save without a picked project starts no activity.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void uploadRefusedForPersonalUsersAndOtherFileTypes() throws Exception {
        // A personal user sees the refusal message and is then sent to LoginActivity.
        AppDriver.login("translator", "trans123", MainPersonalActivity.class);
        UpLoadProjectActivity up = open(docx("译稿.docx", "译稿\n"));
        waitShown(up, "个人版用户无法上传文件！");
        next(LoginActivity.class);
        // A pdf with a generic MIME type is refused with a toast and the activity finishes.
        UpLoadProjectActivity pdf = open(view("scan.pdf", "application/octet-stream", new byte[]{'%', 'P', 'D', 'F'}));
        assertEquals("对不起！不支持上传该格式文件！", ShadowToast.getTextOfLatestToast());
        assertTrue(pdf.isFinishing());
    }

    @Test
    public void createProjectForTheFile() throws Exception {
        AppDriver.login("owner", "owner123", MainEnterpriseActivity.class);
        Intent file = docx("审计报告.docx", "审计报告\n");
        UpLoadProjectActivity up = open(file);
        click(up, R.id.btn_create_project);
        CreateProjectActivity create = next(CreateProjectActivity.class);
        // The team name fills in asynchronously; waiting for it keeps the save from running before
        // the team is loaded.
        waitUntil("the team", () -> text(create, R.id.new_team_name).equals("星辰翻译团队"));
        click(create, R.id.save);
        // Saving with an empty name shows a snackbar and stays on the form.
        assertEquals("项目名称不能为空！", snack(create));
        ((EditText) create.findViewById(R.id.new_pro_name)).setText("年度审计");
        click(create, R.id.show_source);
        language(R.id.lan_list, "英文");
        click(create, R.id.show_dest);
        ListView recent = popup(R.id.recently_choosed_lan);
        // The source language just picked shows up first in the destination popup's recently
        // chosen list.
        assertEquals("英文", ((LanguageBean.Language) recent.getAdapter().getItem(0)).getDictionaryValue());
        language(R.id.lan_list, "日语");
        click(create, R.id.show_time_layout);
        Calendar day = Calendar.getInstance();
        // Three days ahead keeps the deadline in the future whenever the test runs.
        day.add(Calendar.DAY_OF_MONTH, 3);
        ((MaterialCalendarView) create.findViewById(R.id.calendarView)).setSelectedDate(CalendarDay.from(day));
        ViewGroup wheels = create.findViewById(R.id.timepicker);
        ((NumberPicker) ((ViewGroup) wheels.getChildAt(0)).getChildAt(0)).setValue(18);
        ((NumberPicker) ((ViewGroup) wheels.getChildAt(1)).getChildAt(0)).setValue(5);
        click(create, R.id.validate_btn);
        // SimpleDateFormat and Calendar.getInstance both use the default time zone, so the date
        // matches the day chosen in the calendar.
        String deadline = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 18:05";
        assertEquals(deadline, text(create, R.id.new_datetime));
        click(create, R.id.show_label_layout);
        ViewGroup tags = Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.gv_labels);
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        // Picking the first two labels and confirming gives the label list 1_法律,2_IT checked
        // below.
        Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm).performClick();
        ((EditText) create.findViewById(R.id.new_pro_desc)).setText("年底前交付");
        click(create, R.id.save);
        UploadSettingsActivity settings = next(UploadSettingsActivity.class);
        Map<String, Object> p = PortalServer.state().find("projects", "project_name", "年度审计");
        // Checks the stored project in one string: the deadline comes back with ":00" seconds
        // appended, owner_id is the logged-in owner's id, and dealline_time is the field name as
        // the server stores it.
        assertEquals("en ja 101 " + deadline + ":00 1_法律,2_IT 年底前交付", p.get("sourcelangkey") + " " + p.get("targetlangkey") + " "
                + p.get("owner_id") + " " + p.get("dealline_time") + " " + p.get("label_idname_list") + " " + p.get("remark"));
        assertEquals("审计报告.docx", text(settings, R.id.up_doc_name));
        run(transferStarted());
        waitUntil("the upload", () -> settings.findViewById(R.id.btn_next).isEnabled());
        // Upload keys start with the project id and a slash, so the file went into the new
        // project.
        assertTrue(PortalServer.state().uploads.keySet().iterator().next().startsWith(p.get("project_id") + "/"));
        ListView list = open(file).findViewById(R.id.lv_project);
        waitUntil("the project list", () -> list.getAdapter().getCount() > 1);
        // Reopening the same file now lists the new project first.
        assertEquals("年度审计", names(list).get(0));
    }

    private ListView popup(int id) {
        PopupWindow w = Shadows.shadowOf(app).getLatestPopupWindow();
        // The popup under test must be the latest one and still showing.
        assertTrue(w.isShowing());
        return w.getContentView().findViewById(id);
    }

    private void language(int listId, String name) {
        ListView list = popup(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((LanguageBean.Language) list.getAdapter().getItem(i)).getDictionaryValue().equals(name)) {
                // Passes a freshly built row from getView, since the item's row may not be laid
                // out; position and id are both i.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                AppDriver.settle(50);
                return;
            }
        throw new AssertionError("no language " + name);
    }

    @Test
    public void uploadIntoAProjectThroughS3() throws Exception {
        AppDriver.login("owner", "owner123", MainEnterpriseActivity.class);
        byte[] text = "劳动合同补充条款\nSecond clause of the contract.\n".getBytes(StandardCharsets.UTF_8);
        UpLoadProjectActivity up = open(view("劳动合同.docx", DOCX, text));
        pick(up, "法律合同翻译");
        click(up, R.id.btn_save_project);
        // The first project already holds a document with this name, so saving is refused and the
        // screen stays open for another pick.
        waitShown(up, "文件重名！");
        pick(up, "产品手册本地化");
        click(up, R.id.btn_save_project);
        UploadSettingsActivity settings = next(UploadSettingsActivity.class);
        ListView options = settings.findViewById(R.id.up_doc_settings);
        assertEquals(2, options.getAdapter().getCount());
        assertEquals("导入批注", options.getAdapter().getItem(1));
        // Clicking the second option turns on comment import, which shows up below as
        // word_opencomments 1 in _inconfig.
        options.getChildAt(1).performClick();
        run(transferStarted());
        waitUntil("the upload", () -> settings.findViewById(R.id.btn_next).isEnabled());
        // The text is 25 bytes for the first line plus 31 for the second, 56 bytes in all; 56/1024
        // ≈ 0.0547 KB, shown as 0.05.
        waitUntil("the size uploaded", () -> text(settings, R.id.up_progress).equals("0.05/0.05KB"));
        Map<String, Object> doc = doc("产品手册本地化", "劳动合同.docx");
        byte[] stored = null;
        // Looks for the stored file under a key made of "2/", the doc id and a slash; if more than
        // one key matches, the last one wins.
        for (Map.Entry<String, byte[]> e : PortalServer.state().uploads.entrySet()) if (e.getKey().startsWith("2/" + doc.get("doc_id") + "/")) stored = e.getValue();
        assertArrayEquals(text, stored);
        click(settings, R.id.btn_next);
        Intent result = started(UploadDocResultActivity.class, Shadows.shadowOf(app)::getNextStartedActivity);
        // The result screen receives the new doc's id as the string extra docId.
        assertEquals(String.valueOf(doc.get("doc_id")), result.getStringExtra("docId"));
        assertEquals(10, doc.get("docStatus"));
        assertTrue(String.valueOf(doc.get("_inconfig")).contains("\"word_openhidden\":0,\"word_opencomments\":1,"));
    }

    @Test
    public void uploadFailsWhenS3RefusesTheKeys() throws Exception {
        AppDriver.login("owner", "owner123", MainEnterpriseActivity.class);
        UpLoadProjectActivity up = open(docx("会议纪要.docx", "会议纪要\n"));
        pick(up, "筹备中项目");
        click(up, R.id.btn_save_project);
        UploadSettingsActivity settings = next(UploadSettingsActivity.class);
        Intent service = transferStarted();
        // Locks the shared state while clearing stsKeys, so server threads do not see the list
        // half changed; it is cleared before the service runs so the upload is refused.
        synchronized (PortalServer.state()) {
            PortalServer.state().list("stsKeys").clear();
        }
        run(service);
        waitShown(settings, "上传失败，原因：连接超时，请退出重新上传");
        // After the failure, Next stays disabled and nothing is stored.
        assertTrue(!settings.findViewById(R.id.btn_next).isEnabled() && PortalServer.state().uploads.isEmpty());
    }

    @Test
    public void watchImportThenOpenTheProject() throws Exception {
        UploadDocResultActivity result = upload("法律合同翻译", docx("补充协议.docx", "第一条 双方同意。\nArticle two applies.\n"));
        assertEquals("补充协议.docx", text(result, R.id.resolve_doc_name));
        assertEquals("导入中...", text(result, R.id.resolve_status));
        // The first poll's answer has no entry for the document yet; polling goes on.
        PortalServer.hostHandlers.put("www.docportal.example", r -> {
            PortalServer.hostHandlers.remove("www.docportal.example");
            // One-shot handler: it removes itself on the first request, so only the first poll
            // gets this answer without the document, and later polls reach the normal server.
            return PortalServer.ok(java.util.Collections.singletonMap("0", java.util.Collections.singletonMap("doc_status", 1)));
        });
        try {
            waitImport(result, "导入成功");
        } finally {
            // Removes the handler even if it was never called, so it cannot affect other tests.
            PortalServer.hostHandlers.remove("www.docportal.example");
        }
        Map<String, Object> doc = doc("法律合同翻译", "补充协议.docx");
        assertEquals(0, doc.get("docStatus"));
        // The two lines of the document give two segments.
        assertEquals(2, doc.get("segcount"));
        click(result, R.id.btn_complete);
        waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() instanceof SaveSuccessDialog);
        // This button closes the result screen, then MainEnterpriseActivity and
        // ProjectDetailActivity start in that order.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_jeemaa).performClick();
        assertTrue(result.isFinishing());
        next(MainEnterpriseActivity.class);
        ProjectDetailActivity detail = next(ProjectDetailActivity.class);
        click(detail, R.id.rb_docs);
        // The docs tab lists the uploaded document.
        waitShown(detail, "补充协议.docx");
    }

    @Test
    public void failedImportIsDeletedAndBackCloses() throws Exception {
        // Four raw bytes are not a valid docx archive, and this import ends in failure.
        UploadDocResultActivity result = upload("法律合同翻译", view("扫描件.docx", DOCX, new byte[]{1, 2, 3, 4}));
        waitImport(result, "导入失败");
        assertEquals(8, doc("法律合同翻译", "扫描件.docx").get("docStatus"));
        click(result, R.id.delete_doc);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the deletion.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitShown(result, "删除成功！");
        // After the deletion the document's row is hidden.
        assertEquals(View.GONE, result.findViewById(R.id.rl_doc).getVisibility());
        assertNull(doc("法律合同翻译", "扫描件.docx"));
        click(result, R.id.btn_complete);
        waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() instanceof SaveSuccessDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_wechat).performClick();
        assertTrue(result.isFinishing());
        List<Intent> sent = Shadows.shadowOf(app).getBroadcastIntents();
        // Finishing through this button makes FINISH_ACTION the last broadcast sent.
        assertEquals(MainEnterpriseActivity.FINISH_ACTION, sent.get(sent.size() - 1).getAction());
    }
}
