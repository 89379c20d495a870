/*
 * Shows one uploaded document's name and type icon, then runs a background loop that posts the
 * project and document id to the upload-result endpoint every 10 seconds and reads back a response
 * code and doc_status. The loop never touches views; it posts numbered messages to the handler,
 * which updates the status text and the complete button and also runs the delete flow and the back
 * signal. A confirmed delete starts its own request thread, and on success writes -100 into
 * requestStatus so the poll returns. Completing first reloads the project by id, then offers to
 * close or open the enterprise project screen.
 */
package com.ue.ueapplication.activity;

import okhttp3.Response;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.bean.SuccessBean;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.UserPrefs;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.widgets.DeletingDialog;
import com.ue.ueapplication.widgets.SaveSuccessDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the import status of the uploaded document. It polls the server until the import ends and
 * lets the user delete the document or finish. requestStatus is shared between the polling thread
 * and the handler.
 */
public class UploadDocResultActivity extends BaseActivity {

  @BindView(R.id.btn_complete)
  Button btnComplete;
  @BindView(R.id.resolve_doc_type)
  ImageView resolveDocType;
  @BindView(R.id.resolve_doc_name)
  TextView resolveDocName;
  @BindView(R.id.resolve_status)
  TextView resolveStatus;
  @BindView(R.id.rl_doc)
  RelativeLayout rl_doc;
  private int projectId;
  private int docId;
  /**
   * Holds the last response code from the poll, 400 after an HTTP error or when leaving, 0 once
   * the handler has closed a run, or -100 after a delete succeeds while polling.
   */
  private int requestStatus;
  /**
   * Holds doc_status as the server reported it for this document, and -100 until an answer carries
   * one.
   */
  private int docStatus;
  private HttpHelper httpHelper;
  private DeletingDialog loadingDialog;
  private ProjectListBean.ResultBean projectBean;
  /**
   * Set only by message -200; the poll thread reads it after each round and then ends as a
   * failure.
   */
  private boolean leaving = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_upload_doc_result);
    ButterKnife.bind(this);
    loadData();
    titleText.setText("文件解析");
    titleBar
      .getView()
      .findViewById(R.id.back)
      .setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Message -200 sets leaving on the main thread, so a running poll stops after its
            // current round instead of posting to a closed screen.
            handler.sendEmptyMessage(-200);
            Intent intent = new Intent();
            intent.setAction(MainEnterpriseActivity.FINISH_ACTION);
            sendBroadcast(intent);
            finish();
          }
        }
      );
  }

  private void loadData() {
    // Code 200 with a status that is neither 0 (done) nor 8, so the poll loop starts and keeps
    // running until the server reports a status; a first poll that fails to connect or finds no
    // entry for the document is not taken as a failed import.
    requestStatus = 200;
    docStatus = -100;
    Intent intent = getIntent();
    projectBean = (ProjectListBean.ResultBean) intent.getSerializableExtra(
      "projectBean"
    );
    projectId = projectBean.getProject_id();
    // docId arrives as a string extra, and a missing or non-numeric value makes parseInt throw
    // here.
    docId = Integer.parseInt(intent.getStringExtra("docId"));
    httpHelper = new HttpHelper();
    // The shown name is the part of the shared static filePath after its last slash, so
    // /sdcard/a/report.docx shows report.docx.
    resolveDocName.setText(
      UpLoadProjectActivity.filePath.substring(
        UpLoadProjectActivity.filePath.lastIndexOf("/") + 1,
        UpLoadProjectActivity.filePath.length()
      )
    );
    //推测文件类型图标显示
    String docType = resolveDocName
      .getText()
      .toString()
      .split("\\.")[resolveDocName.getText().toString().split("\\.").length - 1];
    // docType is the text after the last dot, so report.final.xlsx gives xlsx; matching is
    // case-sensitive, and a name without a dot or with an unlisted extension gets the pdf icon.
    switch (docType) {
      case "xls":
        resolveDocType.setImageResource(R.drawable.excel);
        break;
      case "xlsx":
        resolveDocType.setImageResource(R.drawable.excel);
        break;
      case "doc":
        resolveDocType.setImageResource(R.drawable.word);
        break;
      case "docx":
        resolveDocType.setImageResource(R.drawable.word);
        break;
      case "ppt":
        resolveDocType.setImageResource(R.drawable.ppt);
        break;
      case "pptx":
        resolveDocType.setImageResource(R.drawable.ppt);
        break;
      case "sdlxliff":
        resolveDocType.setImageResource(R.drawable.sdlxliff);
        break;
      case "rtf":
        resolveDocType.setImageResource(R.drawable.word);
        break;
      case "dwg":
        resolveDocType.setImageResource(R.drawable.cad);
        break;
      case "dxf":
        resolveDocType.setImageResource(R.drawable.cad);
        break;
      case "vsdx":
        resolveDocType.setImageResource(R.drawable.vsdx);
        break;
      default:
        resolveDocType.setImageResource(R.drawable.pdf);
        break;
    }
    // Without a network the poll never starts, so no status message is posted at all.
    if (NetworkUtil.isNetworkAvailable(this)) {
      pollUploadResult();
    }
  }

  //查询上传结果
  private void pollUploadResult() {
    // The path segment between the base address and the endpoint comes from the stored index
    // preference.
    final String url =
      "https://www.docportal.example/PortalProduct/" +
      UserPrefs.getInstance(this).getString(
        "index",
        new String[]{""}
      ) +
      "projectManager/docUploadResult";
    final Map<String, Object> params = new HashMap<>();
    params.put("projectId", projectId);
    params.put("docIds", docId);

    new Thread() {
      @Override
      public void run() {
        // Message 0 shows the importing text and disables the complete button before the first 10
        // s wait.
        handler.sendEmptyMessage(0);
        while (!(requestStatus == 200 && docStatus == 0)) {
          try {
            sleep(10000);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
          try {
            Response response = httpHelper.postFormSync(
              UploadDocResultActivity.this,
              url,
              params
            );
            if (response.isSuccessful()) {
              // Each top-level value is copied as a string, so result holds the nested object's
              // JSON text and code holds the response code as text.
              JSONObject json = new JSONObject(response.body().string());
              Iterator it = json.keys();
              Map<String, String> map = new HashMap<String, String>();
              while (it.hasNext()) {
                String key = "" + (String) it.next(); //key
                map.put(key, json.getString(key)); //value
              }
              // A missing or empty result leaves docStatus as it was, so with code 200 the round
              // counts as still importing.
              if (map.get("result") != null && !map.get("result").equals("{}")) {
                JSONObject jsondata = new JSONObject(
                  String.valueOf(map.get("result"))
                );
                // The result object is keyed by the document id as text; a missing key throws
                // JSONException, which is only printed, so neither status is updated in that
                // round.
                JSONObject jsondata_sub = (JSONObject) jsondata.getJSONObject(
                  "" + docId
                );
                docStatus = jsondata_sub.getInt("doc_status");
              }
              // -100 is set once a delete has succeeded. Checking it before code overwrites
              // requestStatus lets the thread stop, and the handler then resets the value to 0.
              synchronized (UploadDocResultActivity.this) {
                // Holding the activity lock here and in case -2 keeps a delete's -100 from landing
                // between this check and the write below.
                if (requestStatus == -100) {
                  handler.sendEmptyMessage(-100);
                  return;
                }
                requestStatus = Integer.parseInt(map.get("code"));
              }
            } else {
              response.close();
              // An HTTP error status becomes 400, which ends the loop as a failed import below.
              requestStatus = 400;
            }
          } catch (IOException e) {
            e.printStackTrace();
          } catch (JSONException e) {
            e.printStackTrace();
          }
          if (leaving) {
            requestStatus = 400;
          }
          // With code 200, doc_status 0 posts success and stops, 8 posts failure and stops, and
          // any other value polls again; every other code posts failure. For example, code 200
          // with doc_status 3 loops, while code 500 posts -1.
          if (requestStatus == 200 && docStatus == 0) {
            handler.sendEmptyMessage(1);
            break;
          } else if (requestStatus == 200 && docStatus != 8) {
            if (requestStatus == -100) {
              handler.sendEmptyMessage(-100);
              return;
            }
            continue;
          }
          handler.sendEmptyMessage(-1);
          break;
        }
      }
    }
      .start();
  }

  @OnClick({ R.id.btn_complete, R.id.delete_doc })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.delete_doc:
        showDeleteDialog();
        break;
      case R.id.btn_complete:
        fetchProjectThenShowResult();
        break;
    }
  }

  //提示是否删除弹窗
  private void showDeleteDialog() {
    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
      this
    );
    builder.setTitle("删除文件");
    builder.setMessage("是否确认删除该文件？");
    builder.setPositiveButton(
      "确定",
      new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          // The confirm goes through message 10, so the delete thread and the loading dialog are
          // both started from the handler.
          handler.sendEmptyMessage(10);
          dialog.cancel();
        }
      }
    );
    builder.setNegativeButton(
      "取消",
      new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          dialog.cancel();
        }
      }
    );
    builder.create().show();
  }

  //删除提示
  private void showLoadingDialog() {
    // Created once and reused, so every later delete shows the same dialog instance.
    if (null == loadingDialog) {
      loadingDialog = new DeletingDialog(this);
    }
    loadingDialog.show();
    // Stretches the shown dialog to full width, centred, with 20 px padding on each side.
    android.view.Window window = loadingDialog.getWindow();
    android.view.WindowManager.LayoutParams attributes = window.getAttributes();
    attributes.gravity = Gravity.CENTER;
    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
    attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.getDecorView().setPadding(20, 0, 20, 0);
    loadingDialog.getWindow().setAttributes(attributes);
  }

  //请求删除
  private void requestDeleteDoc() {
    new Thread() {
      public void run() {
        String url =
          "https://www.docportal.example/PortalProduct/" +
          UserPrefs.getInstance(UploadDocResultActivity.this).getString(
            "index",
            new String[]{""}
          ) +
          "projectManager/deleteTransDoc";
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("transdocId", docId);
        int status = 0;
        // Repeats until the server answers 200, 400 or 402; any other code or an IOException sends
        // the request again at once, with no pause.
        while (status != 200) {
          try {
            Response response = httpHelper.postFormSync(
              UploadDocResultActivity.this,
              url,
              params
            );
            if (response.isSuccessful()) {
              SuccessBean succCode = new Gson()
                .fromJson(response.body().string(), SuccessBean.class);
              if (succCode != null) {
                status = succCode.getCode();
              } else {
                // A body that Gson parses to null is treated like a failed request.
                status = 400;
              }
            } else {
              response.close();
              status = 400;
            }
            if (
              status == 400 ||
              status == 402 ||
              status == 200
            ) {
              // Reported after 1 s. Case -2 reads the code from arg1 to pick the message.
              handler.sendMessageDelayed(handler.obtainMessage(-2, status, 0), 1000);
              break;
            }
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }
      .start();
  }

  //处理导入、删除与返回的状态消息
  Handler handler = new Handler() {
    // Message codes: 0 importing, 1 imported, -1 import failed, -2 delete result with the code in
    // arg1, 10 delete confirmed, -100 poll stopped after a delete, -200 user leaving.
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      int state = msg.what;
      switch (state) {
        case 0:
          btnComplete.setBackgroundColor(
            getResources().getColor(R.color.grayLightWhite)
          );
          btnComplete.setEnabled(false);
          resolveStatus.setText("导入中...");
          resolveStatus.setTextColor(getResources().getColor(R.color.blackWhite));
          break;
        case 1:
          btnComplete.setBackgroundColor(
            getResources().getColor(R.color.colorPrimary1)
          );
          btnComplete.setEnabled(true);
          resolveStatus.setText("导入成功");
          resolveStatus.setTextColor(
            getResources().getColor(R.color.checkedColor)
          );
          // Zero marks the poll as finished, so a later delete success sees it and does not ask a
          // loop that has already ended to stop.
          requestStatus = 0;
          break;
        case -1:
          btnComplete.setBackgroundColor(
            getResources().getColor(R.color.grayLightWhite)
          );
          btnComplete.setEnabled(true);
          // A failure forced by leaving keeps the current status text but still turns it red.
          if (!leaving) {
            resolveStatus.setText("导入失败");
          }
          resolveStatus.setTextColor(getResources().getColor(R.color.red));
          requestStatus = 0;
          break;
        case -2: //delete doc
          if (msg.arg1 == 400) {
            loadingDialog.dismiss();
            SnackbarUtils.showSnackbarWithHeightText(
              UploadDocResultActivity.this,
              rootView,
              "删除失败！"
            );
          } else if (msg.arg1 == 402) {
            loadingDialog.dismiss();
            SnackbarUtils.showSnackbarWithHeightText(
              UploadDocResultActivity.this,
              rootView,
              "存在平台任务，请先取消再操作！"
            );
          } else if (msg.arg1 == 200) {
            //更改请求状态，取消上面的线程
            synchronized (UploadDocResultActivity.this) {
              // A non-zero value means the poll may still be running, so -100 makes it return at
              // its next check; after cases 1, -1 or -100 the value stays 0.
              if (requestStatus != 0) {
                requestStatus = -100;
              }
            }
            btnComplete.setBackgroundColor(
              getResources().getColor(R.color.colorPrimary1)
            );
            btnComplete.setEnabled(true);
            // Hides the document row, so the deleted file is no longer shown.
            rl_doc.setVisibility(View.GONE);
            loadingDialog.dismiss();
            SnackbarUtils.showSnackbarWithHeightText(
              UploadDocResultActivity.this,
              rootView,
              "删除成功！"
            );
          }
          break;
        case 10: //dialog confirm
          requestDeleteDoc();
          // The delete request is started even while finishing; only the loading dialog is
          // skipped.
          if (!isFinishing()) {
            showLoadingDialog();
          }
          break;
        case -100: //取消成功
          // The poll has acknowledged the stop, so the value goes back to the same finished state
          // that cases 1 and -1 leave.
          requestStatus = 0;
          break;
        case -200: // back
          leaving = true;
          break;
      }
    }
  };

  //完成后的两种去向：关闭返回，或打开企业版项目页
  private void showResultDialog() {
    // Both listeners below capture this dialog so they can dismiss it before leaving.
    SaveSuccessDialog resultDialog = new SaveSuccessDialog(this);
    resultDialog.show();
    // The first button dismisses the dialog, sends the same FINISH_ACTION broadcast as the back
    // paths, and closes this screen.
    resultDialog.wechatButton.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          resultDialog.dismiss();
          Intent intent = new Intent();
          intent.setAction(MainEnterpriseActivity.FINISH_ACTION);
          sendBroadcast(intent);
          finish();
        }
      }
    );
    // Passes projectBean under data to MainEnterpriseActivity; it is the reloaded project when
    // parsing succeeded, and otherwise the one from the intent.
    resultDialog.platformButton.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent();
          intent.putExtra("data", projectBean);
          intent.setClass(
            UploadDocResultActivity.this,
            MainEnterpriseActivity.class
          );
          startActivity(intent);
          resultDialog.dismiss();
          finish();
        }
      }
    );
  }

  private void fetchProjectThenShowResult() {
    String url =
      "https://www.docportal.example/PortalProduct/" +
      UserPrefs.getInstance(this).getString("index", new String[]{""}) +
      "projectManager/getProjectById";
    Map<String, Object> params = new HashMap<>();
    params.put("projectId", projectBean.getProject_id());
    // The dialog is shown even when the reply fails to parse, and the earlier projectBean is then
    // kept.
    httpHelper.postFormRequest(
      url,
      params,
      new HttpHelper.Callback() {
        @Override
        public void onSuccess(String succ) {
          try {
            projectBean = new Gson()
              .fromJson(succ, ProjectListBean.ResultBean.class);
          } catch (JsonSyntaxException e) {
            e.printStackTrace();
          }
          showResultDialog();
        }
      }
    );
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Uses the same exit path as the title bar's back button: stop the poll via -200, broadcast
    // FINISH_ACTION, then finish.
    handler.sendEmptyMessage(-200);
    Intent intent = new Intent();
    intent.setAction(MainEnterpriseActivity.FINISH_ACTION);
    sendBroadcast(intent);
    finish();
  }
}
