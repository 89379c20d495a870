/*
 * Lets a user pick one of their existing projects as the destination for a document opened from
 * another app through an ACTION_VIEW intent, or go on to create a new project. handleIntent checks
 * the file extension. loginAndLoadProjects then logs in with stored credentials and logs off user
 * types 3, 4 and 5. On success it saves profile values and fetches the first page. The refreshable
 * list pages eight projects at a time through pageNo. Saving first checks the chosen project for a
 * document with the same name, then hands the project to UploadSettingsActivity. A broadcast
 * receiver reloads the list or closes the screen on request.
 */
package com.ue.ueapplication.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ue.ueapplication.R;
import com.ue.ueapplication.adapter.UploadProjectAdapter;
import com.ue.ueapplication.bean.AddProjectBean;
import com.ue.ueapplication.bean.LoginSuccessBean;
import com.ue.ueapplication.bean.ProjectDetailListBean;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.common.FileUtils2;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpLoadProjectActivity extends BaseActivity
    implements OnLoadmoreListener, OnRefreshListener {
  @BindView(R.id.lv_project) ListView projectList;
  /**
   * Static, so the incoming file's path outlives this instance; it is set in handleIntent and read
   * in checkDuplicateAndProceed to get the file name.
   */
  public static String filePath;
  @BindView(R.id.btn_create_project) TextView btnCreateProject;
  @BindView(R.id.btn_save_project) TextView btnSaveProject;
  private static String[] storagePermissions =
      { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
  @BindView(R.id.ll_main) LinearLayout main;
  private UploadStatusReceiver uploadReceiver;
  private Intent launchIntent;
  private UserPrefs prefs;
  @BindView(R.id.avi) LinearLayout loading;
  @BindView(R.id.refresh_project_upload) SmartRefreshLayout refresh_project_upload;
  private UploadProjectAdapter adapter;
  /**
   * Handed to the adapter in setupList; this class reads its size and selected item and clears it
   * when a refresh fails.
   */
  private List<ProjectListBean.ResultBean> projects = new ArrayList<>();
  /**
   * The 1-based page sent by loadProjects; onRefresh resets it to 1, onLoadmore increments it, and
   * a failed load-more rolls it back.
   */
  private int pageNo = 1;
  private HttpHelper client;

  /**
   * Requests both storage permissions, with request code 1, only when write access is not yet
   * granted.
   */
  public static void requestStoragePermission(Activity activity) {
    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(activity, storagePermissions,
          1);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_up_load_project);
    ButterKnife.bind(this);
    requestStoragePermission(this);
    // Registered in onCreate so other screens can ask this one to reload its list or close;
    // onDestroy unregisters it.
    uploadReceiver = new UploadStatusReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction("getListAction");
    filter.addAction("finishActivity");
    registerReceiver(uploadReceiver, filter);
    titleText.setText("项目");
    // The custom back arrow sends FINISH_ACTION before finishing, as onOptionsItemSelected and
    // onBackPressed also do.
    titleBar.getCustomView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(MainEnterpriseActivity.FINISH_ACTION);
        sendBroadcast(intent);
        finish();
      }
    });

    handleIntent();
    setupList();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    Log.d("UpLoadProjectActivity", "onDestroy: ===============");
    // Pairs with registerReceiver in onCreate; without it the receiver would leak past the
    // activity.
    unregisterReceiver(uploadReceiver);
  }

  private void handleIntent() {
    launchIntent = getIntent();
    if (launchIntent != null) {
      Uri data = launchIntent.getData();
      String action = launchIntent.getAction();
      // Only a launch that opens a file, meaning ACTION_VIEW with a data Uri, goes further; any
      // other launch sends no requests and leaves the list empty.
      if (action != null && data != null) {
        if (action.equals(Intent.ACTION_VIEW)) {
          filePath = FileUtils2.getPath(this, data);
          // The type is the text after the last dot, so "/sdcard/a.b.docx" gives "docx"; a null
          // path gives "", which reaches the default branch.
          String fileType = filePath == null ? "" : filePath.split("\\.")[filePath.split("\\.").length - 1];
          switch (fileType.toLowerCase()) {
            case "doc":
            case "docx":
            case "rtf":
            case "xls":
            case "xlsx":
            case "ppt":
            case "pptx":
            case "dwg":
            case "vsdx":
            case "dxf":
            case "sdlxliff":
            case "xmind":
              if (NetworkUtil.isNetworkAvailable(this)) {
                loginAndLoadProjects();
              } else {
                // When offline, the message is shown, the spinner is hidden and both buttons are
                // disabled, so neither create nor save can start.
                SnackbarUtils.showSnackbarWithHeight(this, rootView, R.string.network_diss);
                loading.setVisibility(View.GONE);
                btnCreateProject.setEnabled(false);
                btnSaveProject.setEnabled(false);
                refresh_project_upload.setVisibility(View.VISIBLE);
              }
              break;
            default:

              // Any other extension, including the empty type from a null path, closes the screen
              // after the toast.
              Toast.makeText(this, "对不起！不支持上传该格式文件！", Toast.LENGTH_SHORT).show();
              finish();
              break;
          }
        }
      }
    }
  }

  private void setupList() {
    adapter = new UploadProjectAdapter(this, projects);
    projectList.setAdapter(adapter);
    refresh_project_upload.setOnRefreshListener(this);
    refresh_project_upload.setOnLoadmoreListener(this);
  }

  private void loginAndLoadProjects() {
    prefs = UserPrefs.getInstance(this);
    // Missing stored credentials send the user to LoginActivity. The launch intent is reused, so
    // its file Uri and action travel along, tagged with from=uploadactivity.
    if (TextUtils.isEmpty(prefs.getString("username", new String[] { "" }))
        || TextUtils.isEmpty(prefs.getString("password", new String[] { "" }))) {
      launchIntent.setClass(this, LoginActivity.class);
      launchIntent.putExtra("from", "uploadactivity");
      startActivity(launchIntent);
      finish();
    } else {
      HttpHelper client = new HttpHelper();

      Map<String, Object> postParams = new HashMap<>();
      postParams.put("userName", prefs.getString("username", new String[] { "" }));
      postParams.put("userPwd", prefs.getString("password", new String[] { "" }));
      postParams.put("deviceToken", prefs.getString("devicetoken", new String[] { "" }));
      postParams.put("deviceModel", prefs.getString("devicemodel", new String[] { "" }));

      String loginURL = "https://www.portal-host.example/PortalFrame/frame/android/login";

      client.postFormWithPushFlag(loginURL, postParams, new HttpHelper.Callback() {
        @Override public void onSuccess(String response) {

          LoginSuccessBean bean = new Gson().fromJson(response, LoginSuccessBean.class);

          // User types 4 and 5 (personal edition) and type 3 (private) are refused with a message
          // and logged off; any other type has its profile stored and the project list loaded.
          if (bean != null && bean.getCode() == 200) {
            if (bean.getResult().getUserLoginDetail().getUserType() == 4
                || bean.getResult().getUserLoginDetail().getUserType() == 5) {
              SnackbarUtils.showErrorSnackbarText(UpLoadProjectActivity.this, rootView, "个人版用户无法上传文件！");
              logoff();
            } else if (bean.getResult().getUserLoginDetail().getUserType() == 3) {
              SnackbarUtils.showErrorSnackbarText(UpLoadProjectActivity.this, rootView, "私有用户无法上传文件！");
              logoff();
            } else {
              // These values refresh the stored profile from the login reply before the project
              // list is requested.
              prefs.setInt("userId", bean.getResult().getUserId());
              prefs.setString("faceurl", bean.getResult().getFacePath());
              prefs.setString("nickname", bean.getResult().getUserNick());
              prefs.setBoolean("isFromPoolTranslator", bean.getResult().isPoolTranslator());
              prefs.setInt("userTypeId", bean.getResult().getUserLoginDetail().getUserType());

              loadProjectsIfOnline();
            }
          } else {
            // A null reply or a non-200 code shows the server message, or a generic load error,
            // and sends the user back to login with the file intent.
            SnackbarUtils.showSnackbarWithHeightText(UpLoadProjectActivity.this, rootView,
                bean != null ? String.valueOf(bean.getMessage()) : getString(R.string.load_error));
            startActivity(launchIntent.setClass(UpLoadProjectActivity.this, LoginActivity.class)
                .putExtra("from", "uploadactivity"));
            finish();
          }
        }

        // A login failure keeps the user on this screen with both buttons disabled and no
        // projects.
        @Override public void onError(String message) {
          super.onError(message);
          loading.setVisibility(View.GONE);
          btnCreateProject.setEnabled(false);
          btnSaveProject.setEnabled(false);
          refresh_project_upload.setVisibility(View.VISIBLE);
          SnackbarUtils.showSnackbarWithHeightText(UpLoadProjectActivity.this, rootView,
              getString(R.string.load_error));
        }
      });
    }
  }

  /**
   * Logs the rejected account off with the stored credentials and returns to login only when that
   * succeeds; on error the user stays here.
   */
  private void logoff() {
    HttpHelper helper = new HttpHelper();
    Map<String, Object> params = new HashMap<>();
    params.put("userName", prefs.getString("username", new String[] { "" }));
    params.put("userPwd", prefs.getString("password", new String[] { "" }));
    String logoffURL = "https://www.portal-host.example/PortalFrame/frame/logoff";
    helper.postForm(logoffURL, params, new HttpHelper.Callback() {
      @Override public void onSuccess(String response) {
        startActivity(launchIntent.setClass(UpLoadProjectActivity.this, LoginActivity.class)
            .putExtra("from", "uploadactivity"));
        finish();
      }

      @Override public void onError(String message) {
      }
    });
  }

  /**
   * Requests one page of eight projects for the current pageNo; the URL path includes the stored
   * "index" preference. isRefresh is passed to updateItems and decides the error cleanup below.
   */
  private void loadProjects(final boolean isRefresh) {

    Map<String, Object> params = new HashMap<>();
    params.put("limit", 8);
    params.put("page", pageNo);
    client = new HttpHelper();
    String loadProjectsURL =
        "http://www.portal-host.example/PortalProduct/" + UserPrefs.getInstance(this).getString("index",
            new String[] { "" }) + "projectManager/getProjectList";
    client.postFormRequest(loadProjectsURL, params, new HttpHelper.Callback() {
      @Override public void onSuccess(String response) {
        try {

          // Any parsed reply, even an error code, re-enables the buttons and stops both the
          // refresh and load-more spinners before the body is examined.
          btnSaveProject.setEnabled(true);
          btnCreateProject.setEnabled(true);
          refresh_project_upload.finishLoadmore(true);
          refresh_project_upload.finishRefresh(true);

          loading.setVisibility(View.GONE);
          refresh_project_upload.setVisibility(View.VISIBLE);

          ProjectListBean bean = new Gson().fromJson(response, ProjectListBean.class);
          if (bean != null && bean.getCode() == 200) {
            // The adapter mode holds the server's pagecount, or 0 when none is given; onLoadmore
            // compares it with the number of loaded items.
            if (bean.getPageinfo() == null || bean.getPageinfo().getPagecount() == 0) {
              adapter.setMode(0);
            }

            if (bean.getResult() != null) {
              if (bean.getPageinfo() != null) {
                adapter.setMode(bean.getPageinfo().getPagecount());
              }
              adapter.updateItems(bean.getResult(), isRefresh);
            }
          } else {
            SnackbarUtils.showSnackbarWithHeightText(UpLoadProjectActivity.this, rootView,
                bean.getMessage().toString());
          }
        } catch (Exception e) {
          // Parse failures and exceptions from the branches above end here and show the generic
          // load error; the spinners were already stopped.
          e.printStackTrace();
          SnackbarUtils.showSnackbarWithHeightText(UpLoadProjectActivity.this, rootView,
              getString(R.string.load_error));
        }
      }

      @Override public void onError(String message) {
        refresh_project_upload.finishLoadmore(false);
        refresh_project_upload.finishRefresh(false);
        // A failed load-more undoes the increment from onLoadmore so the next try asks for the
        // same page; page 1 is never decremented.
        if (!isRefresh && pageNo > 1) {
          pageNo--;
        }

        loading.setVisibility(View.GONE);
        refresh_project_upload.setVisibility(View.VISIBLE);

        if (!NetworkUtil.isNetworkAvailable(UpLoadProjectActivity.this)) {
          SnackbarUtils.showSnackbarWithHeightText(UpLoadProjectActivity.this, rootView,
              getString(R.string.network_diss));
        } else {
          SnackbarUtils.showSnackbarWithHeightText(UpLoadProjectActivity.this, rootView,
              getString(R.string.load_error));
        }

        // A failed refresh empties the list and sets mode 0, so a later load-more only reports
        // that there is no more data.
        if (isRefresh) {
          adapter.setMode(0);
          projects.clear();
          adapter.notifyDataSetChanged();
        }
      }
    });
  }


  @Override public void onRefresh(RefreshLayout refreshLayout) {
    pageNo = 1;
    loadProjects(true);
  }

  @Override public void onLoadmore(RefreshLayout refreshLayout) {
    // A new page is fetched only when mode exceeds 8 and the loaded count, and at least 8 items
    // are shown. For example, mode 20 with 8 items loads page 2, while mode 8 with 8 items shows
    // no more data.
    if (adapter.getMode() > 8
        && adapter.getMode() > projects.size()
        && projects.size() >= 8) {
      pageNo++;
      loadProjects(false);
    } else {
      // Both branches end the load-more and show the same no-more-data message.
      if (adapter.getMode() >= 8
          && projects.size() >= 8) {
        refresh_project_upload.finishLoadmore(true);
        SnackbarUtils.showSnackbarWithHeightText(this, rootView, getString(R.string.no_more_data));
      } else {
        refresh_project_upload.finishLoadmore(true);
        SnackbarUtils.showSnackbarWithHeightText(this, rootView, getString(R.string.no_more_data));
      }
    }
  }

  @OnClick({ R.id.btn_create_project, R.id.btn_save_project })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_create_project:
        Intent intent = new Intent(this, CreateProjectActivity.class);
        startActivity(intent);
        finish();
        break;
      case R.id.btn_save_project:
        // Save needs a loaded list and at least one selected row. The button is disabled and
        // greyed while the duplicate check runs; within this flow only a duplicate name re-enables
        // it.
        if (projects.size() != 0 && adapter.getSelectedPositions().size() > 0) {
          btnSaveProject.setEnabled(false);
          btnSaveProject.setBackgroundResource(R.drawable.gray_shadow_btn);
          checkDuplicateAndProceed();
        }
        break;
    }
  }
  //判断同名文件

  private void checkDuplicateAndProceed() {
    String url = "http://www.portal-host.example/PortalProduct/" + UserPrefs.getInstance(this).getString(
        "index", new String[] { "" }) + "projectManager/showTransDocBlockTask";
    // Only the first selected position is used; it is cast to Integer and indexes projects, so the
    // selection must refer to the current list.
    ProjectListBean.ResultBean selectedResult =
        projects.get((Integer) adapter.getSelectedPositions().get(0));
    Map<String, Object> params = new HashMap<>();
    params.put("projectId", selectedResult.getProject_id());
    params.put("userId", selectedResult.getOwner_id());
    // Reuses client from the last loadProjects call, so a project list must have been requested
    // first.
    client.postFormRequest(url, params, new HttpHelper.Callback() {
      @Override public void onSuccess(String response) {

        ProjectDetailListBean myFileBean = new Gson().fromJson(response,
            ProjectDetailListBean.class);
        // The file name is the text after the last slash, so "/sdcard/Download/a.docx" gives
        // "a.docx".
        String fileFullName = filePath.split("/")[filePath.split("\\/").length - 1];

        // Code 200 with a result list, or code 201, counts as success; 201 with no list skips the
        // loop and goes straight to the next screen.
        if (myFileBean != null && (myFileBean.getCode() == 200
            && myFileBean.getResult() != null || myFileBean.getCode()
            == 201)) {
          for (int i = 0;
              myFileBean.getResult() != null && i < myFileBean.getResult().size();
              i++) {
            // An exact, case-sensitive match with any document name in the project blocks the
            // upload and restores the blue save button.
            if (((ProjectDetailListBean.DocBean) myFileBean.getResult().get(i)).getDoc_name()
                .equals(fileFullName)) {
              SnackbarUtils.showSnackbarWithHeightText(UpLoadProjectActivity.this, rootView,
                  "文件重名！");
              btnSaveProject.setEnabled(true);
              btnSaveProject.setBackgroundResource(R.drawable.blue_shadow);
              return;
            }
          }
          // The chosen project is wrapped in an AddProjectBean and passed as the "bean" extra to
          // UploadSettingsActivity.
          AddProjectBean proBean = new AddProjectBean();

          proBean.setResult(selectedResult);
          Intent intent = new Intent(UpLoadProjectActivity.this, UploadSettingsActivity.class);
          intent.putExtra("bean", proBean);
          startActivity(intent);
          finish();
        } else {
          SnackbarUtils.showSnackbarWithHeightText(UpLoadProjectActivity.this, rootView,
              myFileBean != null ? myFileBean.getMessage() : getString(R.string.load_error));
        }
      }
    });
  }

  /**
   * Enables the save button and colours it blue when at least one row is selected; otherwise it
   * disables the button and greys it.
   */
  public void updateSaveButton() {
    if (adapter.getSelectedPositions().size() > 0) {
      btnSaveProject.setEnabled(true);
      btnSaveProject.setBackgroundResource(R.drawable.blue_shadow);
    } else {
      btnSaveProject.setEnabled(false);
      btnSaveProject.setBackgroundResource(R.drawable.gray_shadow_btn);
    }
  }

  /**
   * Shared by the login success path and the getListAction broadcast; when offline it only shows
   * the message and reveals the list area.
   */
  private void loadProjectsIfOnline() {
    if (NetworkUtil.isNetworkAvailable(this)) {
      loadProjects(false);
    } else {
      SnackbarUtils.showSnackbarWithHeight(this, rootView, R.string.network_diss);
      loading.setVisibility(View.GONE);
      refresh_project_upload.setVisibility(View.VISIBLE);
    }
  }


  /**
   * Always returns true, so every menu item counts as handled, though only the home item acts.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        Intent intent = new Intent();
        intent.setAction(MainEnterpriseActivity.FINISH_ACTION);
        sendBroadcast(intent);
        finish();
    }
    return true;
  }

  @Override public void onBackPressed() {
    super.onBackPressed();

    Intent intent = new Intent();
    intent.setAction(MainEnterpriseActivity.FINISH_ACTION);
    sendBroadcast(intent);
    finish();
  }

  /**
   * A non-static inner receiver that calls into this activity. getListAction reloads the list when
   * online, finishActivity closes the screen, and any other action is ignored.
   */
  class UploadStatusReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      if (intent != null && "getListAction".equals(intent.getAction())) {
        loadProjectsIfOnline();
      } else if (intent != null && "finishActivity".equals(intent.getAction())) {
        finish();
      }
    }
  }
}
