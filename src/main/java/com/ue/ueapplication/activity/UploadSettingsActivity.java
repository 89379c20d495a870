/*
 * Uploads the file chosen in UpLoadProjectActivity into a project and collects its import options
 * before the next step. On start it shows the file's name, icon and type, builds a checkbox list
 * from the extension, and asks the server for an upload slot with temporary S3 credentials.
 * S3Uploader then sends the file on a background thread, and its callbacks drive the progress
 * donut and size text. uploadHandler enables or disables the Next button by message code. Once
 * progress reads 100, Next posts the chosen options as a flag object and, on success, opens the
 * result screen.
 */
package com.ue.ueapplication.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ue.ueapplication.R;
import com.ue.ueapplication.adapter.UploadSettingAdapter;
import com.ue.ueapplication.bean.AddProjectBean;
import com.ue.ueapplication.bean.AwsS3Bean;
import com.ue.ueapplication.bean.SuccessBean;
import com.ue.ueapplication.cloud.s3.S3Uploader;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadSettingsActivity extends BaseActivity {

    @BindView(R.id.up_doc_type)
    ImageView upDocType;
    @BindView(R.id.tv_doc_type)
    TextView tvDocType;
    @BindView(R.id.up_progress)
    TextView upProgress;
    @BindView(R.id.up_doc_name)
    TextView upDocName;
    @BindView(R.id.upload_progress)
    DonutProgress uploadProgress;
    @BindView(R.id.up_doc_settings)
    ListView upDocSettings;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Option labels filled in initViews. Their positions are the indexes that onViewClicked passes
     * to settingsAdapter.getCheckStates().get(n), so each list's order is part of the request
     * format.
     */
    private List<String> options;
    private UploadSettingAdapter settingsAdapter;

    /**
     * Set from the upload-info response. It holds the S3 credentials, the S3 key (getFilePath) and
     * the doc id. onViewClicked only reads it after progress is 100, which happens only after this
     * was set with code 200.
     */
    private AwsS3Bean awsS3Bean;
    /**
     * Project passed in under the "bean" extra. Its ids go into both requests, and its result is
     * forwarded to UploadDocResultActivity.
     */
    private AddProjectBean projectBean;
    private HttpHelper httpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_settings);
        ButterKnife.bind(this);
        initViews();
    }

    /** 初始化控件 */
    private void initViews() {
        titleView.setText("上传设置");

        // Shows only the text after the last slash, so /sdcard/docs/plan.v2.XLSX is shown as
        // plan.v2.XLSX. If filePath is empty, the view keeps whatever text the layout gave it.
        if(!TextUtils.isEmpty(UpLoadProjectActivity.filePath)){
            upDocName.setText(UpLoadProjectActivity.filePath.substring(UpLoadProjectActivity.filePath.lastIndexOf("/") + 1, UpLoadProjectActivity.filePath.length()));
        }

        // projectBean and httpClient must both be set before requestUploadInfo, which reads them.
        // So these two lines must stay above that call.
        projectBean = (AddProjectBean) getIntent().getSerializableExtra("bean");
        httpClient = new HttpHelper();
        requestUploadInfo();
        options = new ArrayList<>();
        // The extension is the text after the last dot, lowercased, so plan.v2.XLSX gives "xlsx".
        // A name with no dot yields the whole name and lands in default. Each case sets the icon
        // and label and appends its option labels in the order onViewClicked reads them back.
        switch (upDocName.getText().toString().split("\\.")[upDocName.getText().toString().split("\\.").length - 1].toLowerCase()) {
            case "doc":
            case "docx":
            case "rtf":
                upDocType.setImageResource(R.drawable.word);
                tvDocType.setText("Microsoft Word");
                options.add("导入隐藏内容");
                options.add("导入批注");
                break;
            case "xls":
            case "xlsx":
                upDocType.setImageResource(R.drawable.excel);
                tvDocType.setText("Microsoft Excel");
                options.add("导入隐藏内容");
                options.add("导入表名");
                options.add("导入批注");
                break;
            case "ppt":
            case "pptx":
                upDocType.setImageResource(R.drawable.ppt);
                tvDocType.setText("Microsoft PowerPoint");
                options.add("导入隐藏内容");
                options.add("导入批注");
                options.add("导入备注");
                options.add("导入节标题");
                break;
            case "dwg":
            case "dxf":
                upDocType.setImageResource(R.drawable.cad);
                tvDocType.setText("CAD图纸");
                options.add("导入非译句子");
                options.add("导入关闭图层上的文字");
                options.add("导入冻结图层上的文字");
                options.add("导入锁定图层上的文字");
                break;
            // Any unlisted extension gets the pdf icon and no options, so the adapter receives an
            // empty list and the type label is left unchanged.
            default:
                upDocType.setImageResource(R.drawable.pdf);
                break;
            // sdlxliff gets its own icon but, like default, adds no options and sets no type
            // label.
            case "sdlxliff":
                upDocType.setImageResource(R.drawable.sdlxliff);
                break;
            case "vsdx":
                upDocType.setImageResource(R.drawable.vsdx);
                tvDocType.setText("Microsoft Visio");
                options.add("导入批注");
                options.add("导入页名");
                break;
            case "xmind":
                upDocType.setImageResource(R.drawable.xmind);
                tvDocType.setText("XMind");
                options.add("导入画布名");
                options.add("导入批注");
                options.add("导入备注");
                options.add("导入标签");
                break;
        }
        // The adapter keeps the check state for each option by position. The ListView is passed in
        // as well as bound to it.
        settingsAdapter = new UploadSettingAdapter(options, this, upDocSettings);
        upDocSettings.setAdapter(settingsAdapter);

    }

    /** 请求上传信息 */
    private void requestUploadInfo() {
        // The server receives the project id as a string and the bare file name, which is the same
        // last path segment shown in upDocName.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("projectId", projectBean.getResult().getProject_id() + "");
        requestMap.put("name", new File(UpLoadProjectActivity.filePath).getName());
        // A path segment stored in UserPrefs under "index" is spliced in ahead of the endpoint.
        // onViewClicked builds its URL the same way.
        httpClient.postFormRequest("https://www.portal.example/PortalProduct/" + UserPrefs.getInstance(UploadSettingsActivity.this).getString("index", "") + "projectManager/docAddForPhone",
                requestMap, new HttpHelper.Callback() {
                    @Override
                    public void onSuccess(String res) {
                        awsS3Bean = new Gson().fromJson(res, AwsS3Bean.class);
                        // A null body or any code other than 200 is treated as failure. A
                        // malformed body is not caught here and would throw from Gson.
                        if (null != awsS3Bean && awsS3Bean.getCode() == 200) {
                            // Message 0 keeps Next disabled while the transfer runs.
                            uploadHandler.sendEmptyMessage(0);
                            final S3Uploader uploader = new S3Uploader(context, awsS3Bean.getResult().getAccessKeyId(), awsS3Bean.getResult().getSecretAccessKey(),
                                    awsS3Bean.getResult().getSessionToken(), uploadCallback);
                            // The transfer runs on a new thread so it never runs on the main
                            // thread. Its outcome comes back only through uploadCallback.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("===========", UpLoadProjectActivity.filePath);
                                    // The first argument is the S3 key chosen by the server. The
                                    // second is the local file picked on the previous screen.
                                    uploader.upload(awsS3Bean.getResult().getFilePath(), new File(UpLoadProjectActivity.filePath));
                                }
                            }).start();
                        } else {
                            // Resetting progress to 0 keeps the 100 check in onViewClicked from
                            // passing. Message -1 marks the failure in red and disables Next.
                            SnackbarUtils.showSnackbarWithHeightText(context, rootView, "上传失败！请返回重新选择上传");
                            uploadProgress.setProgress(0);
                            uploadHandler.sendEmptyMessage(-1);
                        }
                    }
                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        SnackbarUtils.showSnackbarWithHeightText(context, rootView, "上传失败！请返回重新选择上传");
                        uploadProgress.setProgress(0);
                        uploadHandler.sendEmptyMessage(-1);
                    }
                });
    }

    /**
     * Receives the transfer outcome from S3Uploader. Its progress value is the only gate on the
     * next step.
     */
    private S3Uploader.UploadListener uploadCallback = new S3Uploader.UploadListener() {
        @Override
        public void onSuccess() {
            // Setting 100 here is what onViewClicked checks before allowing the next step.
            uploadProgress.setProgress(100);
            uploadHandler.sendEmptyMessage(1);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onProgress(int percent, long totalSize, long transferred) {
            // Size text switches units at 1 MiB. For example, 524288 of 2097152 bytes shows
            // "0.50/2.00MB", and 512 of 1000 bytes shows "0.50/0.98KB".
            uploadProgress.setProgress(percent);
            DecimalFormat df = new DecimalFormat("0.00");
            if (totalSize >= 1024L * 1024) {
                upProgress.setText(df.format(transferred / 1024.0 / 1024.0) + "/" + df.format(totalSize / 1024.0 / 1024.0) + "MB");
            } else {
                upProgress.setText(df.format(transferred / 1024.0) + "/" + df.format(totalSize / 1024.0) + "KB");
            }
        }

        @Override
        public void onFailure(String error) {
            // Shows the uploader's message when it gives one, otherwise a generic failure text. It
            // then resets progress and disables Next, as the request failure path does.
            SnackbarUtils.showSnackbarWithHeightText(context, rootView, error == null ? "上传失败！请返回重新选择上传" : error);
            uploadProgress.setProgress(0);
            uploadHandler.sendEmptyMessage(-1);

        }
    };

    /**
     * Maps message codes to button state. Codes 1 and -2 enable Next. Codes 0 and 2 disable it.
     * Code -1 disables it and also turns the progress text into a red failure label. Any other
     * code does nothing.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    upProgress.setText("上传失败");
                    upProgress.setTextColor(getResources().getColor(R.color.red));
                    btnNext.setBackgroundColor(getResources().getColor(R.color.grayLightWhite));
                    btnNext.setEnabled(false);
                    break;
                // Code -2 re-enables Next after the editFileNext request fails, so the user can
                // retry without uploading again.
                case -2:
                    btnNext.setBackgroundColor(getResources().getColor(R.color.colorPrimary1));
                    btnNext.setEnabled(true);
                    break;
                case 0:
                    btnNext.setBackgroundColor(getResources().getColor(R.color.grayLightWhite));
                    btnNext.setEnabled(false);

                    break;
                case 1:
                    btnNext.setBackgroundColor(getResources().getColor(R.color.colorPrimary1));
                    btnNext.setEnabled(true);
                    break;
                // Code 2 is sent from onStart of the editFileNext request, so Next cannot be
                // tapped again while that request is pending.
                case 2:
                    btnNext.setBackgroundColor(getResources().getColor(R.color.grayLightWhite));
                    btnNext.setEnabled(false);
                    break;
            }
        }
    };
    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Progress is 100 only after uploadCallback.onSuccess, so awsS3Bean is set and its result
        // can be read below.
        if (uploadProgress.getProgress() == 100) {
            UserPrefs userPrefs = UserPrefs.getInstance(this);
            String requestURL = "https://www.portal.example/PortalProduct/" + userPrefs.getString("index", "") + "projectManager/editFileNext";
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("projectId", projectBean.getResult().getProject_id());
            requestMap.put("vmId", projectBean.getResult().getVm_id());
            requestMap.put("sourcelangkey", projectBean.getResult().getSourcelangkey());
            requestMap.put("docIds",awsS3Bean.getResult().getDoc_id());
            // The folder is project id, doc id and a trailing slash, for example 57/903/.
            requestMap.put("filePath", projectBean.getResult().getProject_id()+"/"+awsS3Bean.getResult().getDoc_id()+"/");
            // The name is the last segment of the S3 key, so 57/903/plan.xlsx gives plan.xlsx.
            requestMap.put("docName",awsS3Bean.getResult().getFilePath().substring(awsS3Bean.getResult().getFilePath().lastIndexOf("/") + 1, awsS3Bean.getResult().getFilePath().length()));
            StringBuffer inConfig = new StringBuffer();
            // This must derive the extension exactly as initViews does. The option order added there
            // sets which checkbox index each flag reads. For xls and xlsx, 0 is hidden content, 1
            // is sheet name and 2 is comments. Reordering an options.add call means changing the
            // get(n) index here too.
            switch (upDocName.getText().toString().split("\\.")[upDocName.getText().toString().split("\\.").length -1 ].toLowerCase()){
                case "vsdx":
                    // Visio sends only its two flags from the checkboxes: index 0 is comments and
                    // index 1 is page name. Every other flag is 0.
                    inConfig.append("{\"word_openhidden\":0,\"word_opencomments\":0,\"excel_openhidden\":0,\"excel_opensheetname\":0,\"excel_opencomments\":0,\"powerpoint_openhidden\":0,\"powerpoint_opencomments\":0,\"powerpoint_opennotes\":0,\"powerpoint_opensegtitle\":0,\"deal_no_translation\":0,\"cad_parse_off_layer\":0,\"cad_parse_freeze_layer\":0,\"cad_parse_lock_layer\":0,\"visio_opencomments\":"
                            + (settingsAdapter.getCheckStates().get(0) ? 1 : 0) + ",\"visio_page_name\":" + (settingsAdapter.getCheckStates().get(1) ? 1 : 0) + ",\"xmind_canvas_name\":0,\"xmind_opennotes\":0,\"xmind_opencomments\":0,\"xmind_openlables\":0}");
                    break;
                case "xmind":
                    // XMind indexes are not in key order. Canvas name is 0, notes is 2, comments
                    // is 1 and labels is 3, matching the order the labels were added in initViews.
                    inConfig.append("{\"word_openhidden\":0,\"word_opencomments\":0,\"word_openinside\":0,\"excel_openhidden\":0,\"excel_opensheetname\":0,\"excel_opencomments\":0,\"excel_openinside\":0,\"powerpoint_openhidden\":0,\"powerpoint_opencomments\":0,\"powerpoint_opennotes\":0,\"powerpoint_opensegtitle\":0,\"powerpoint_openinside\":0," +
                            "\"deal_no_translation\":0,\"cad_parse_off_layer\":0,\"cad_parse_freeze_layer\":0,\"cad_parse_lock_layer\":0,\"visio_opencomments\":0,\"visio_page_name\":0,\"xmind_canvas_name\":"
                            +(settingsAdapter.getCheckStates().get(0) ? 1 : 0)+",\"xmind_opennotes\":"+(settingsAdapter.getCheckStates().get(2) ? 1 : 0)
                            +",\"xmind_opencomments\":"+(settingsAdapter.getCheckStates().get(1) ? 1 : 0)+",\"xmind_openlables\":"+(settingsAdapter.getCheckStates().get(3) ? 1 : 0)+"}");
                    break;
                case "ppt":
                case "pptx":
                    // PowerPoint reads indexes 0 to 3 in order: hidden content, comments, notes
                    // and section titles.
                    inConfig.append("{\"word_openhidden\":0,\"word_opencomments\":0,\"excel_openhidden\":0,\"excel_opensheetname\":0,\"excel_opencomments\":0,\"powerpoint_openhidden\":" + (settingsAdapter.getCheckStates().get(0) ? 1 : 0) + ",\"powerpoint_opencomments\":" +
                            (settingsAdapter.getCheckStates().get(1) ? 1 : 0) + ",\"powerpoint_opennotes\":" + (settingsAdapter.getCheckStates().get(2) ? 1 : 0) + ",\"powerpoint_opensegtitle\":" +
                            (settingsAdapter.getCheckStates().get(3) ? 1 : 0) + ",\"deal_no_translation\":0,\"cad_parse_off_layer\":0,\"cad_parse_freeze_layer\":0,\"cad_parse_lock_layer\":0,\"visio_opencomments\":0,\"visio_page_name\":0,\"xmind_canvas_name\":0,\"xmind_opennotes\":0,\"xmind_opencomments\":0,\"xmind_openlables\":0}");
                    break;
                case "xlsx":
                case "xls":
                    inConfig.append("{\"word_openhidden\":0,\"word_opencomments\":0,\"excel_openhidden\":" + (settingsAdapter.getCheckStates().get(0) ? 1 : 0) + ",\"excel_opensheetname\":" + (settingsAdapter.getCheckStates().get(1) ? 1 : 0) +
                            ",\"excel_opencomments\":" + (settingsAdapter.getCheckStates().get(2) ? 1 : 0) + ",\"powerpoint_openhidden\":0,\"powerpoint_opencomments\":0,\"powerpoint_opennotes\":0,\"powerpoint_opensegtitle\":0,\"deal_no_translation\":0,\"cad_parse_off_layer\":0,\"cad_parse_freeze_layer\":0,\"cad_parse_lock_layer\":0," +
                            "\"visio_opencomments\":0,\"visio_page_name\":0,\"xmind_canvas_name\":0,\"xmind_opennotes\":0,\"xmind_opencomments\":0,\"xmind_openlables\":0}");
                    break;
                case "dxf":
                case "dwg":
                    // CAD reads indexes 0 to 3: untranslated sentences, off layers, frozen layers
                    // and locked layers.
                    inConfig.append("{\"word_openhidden\":0,\"word_opencomments\":0,\"excel_openhidden\":0,\"excel_opensheetname\":0,\"excel_opencomments\":0,\"powerpoint_openhidden\":0,\"powerpoint_opencomments\":0,\"powerpoint_opennotes\":0,\"powerpoint_opensegtitle\":0,\"deal_no_translation\":" + (settingsAdapter.getCheckStates().get(0) ? 1 : 0) +
                            ",\"cad_parse_off_layer\":" + (settingsAdapter.getCheckStates().get(1) ? 1 : 0) + ",\"cad_parse_freeze_layer\":" + (settingsAdapter.getCheckStates().get(2) ? 1 : 0) + "," +
                            "\"cad_parse_lock_layer\":" + (settingsAdapter.getCheckStates().get(3) ? 1 : 0) + ",\"visio_opencomments\":0,\"visio_page_name\":0,\"xmind_canvas_name\":0,\"xmind_opennotes\":0,\"xmind_opencomments\":0,\"xmind_openlables\":0}");
                    break;
                case "docx":
                case "doc":
                case "rtf":
                    // Word, doc and rtf read index 0 for hidden content and index 1 for comments.
                    inConfig.append("{\"word_openhidden\":" + (settingsAdapter.getCheckStates().get(0) ? 1 : 0) + ",\"word_opencomments\":"+(settingsAdapter.getCheckStates().get(1) ? 1 : 0)+
                            ",\"excel_openhidden\":0,\"excel_opensheetname\":0,\"excel_opencomments\":0,\"powerpoint_openhidden\":0,\"powerpoint_opencomments\":0,\"powerpoint_opennotes\":0,\"powerpoint_opensegtitle\":0," +
                            "\"deal_no_translation\":0,\"cad_parse_off_layer\":0,\"cad_parse_freeze_layer\":0,\"cad_parse_lock_layer\":0,\"visio_opencomments\":0,\"visio_page_name\":0,\"xmind_canvas_name\":0,\"xmind_opennotes\":0,\"xmind_opencomments\":0,\"xmind_openlables\":0}");
                    break;
                default:
                    // Types with no options, including sdlxliff, send every flag as 0, so no
                    // checkbox index is read.
                    inConfig.append("{\"word_openhidden\":0,\"word_opencomments\":0,\"word_openinside\":0,\"excel_openhidden\":0,\"excel_opensheetname\":0,\"excel_opencomments\":0,\"excel_openinside\":0,\"powerpoint_openhidden\":0,\"powerpoint_opencomments\":0,\"powerpoint_opennotes\":0,\"powerpoint_opensegtitle\":0,\"powerpoint_openinside\":0," +
                            "\"deal_no_translation\":0,\"cad_parse_off_layer\":0,\"cad_parse_freeze_layer\":0,\"cad_parse_lock_layer\":0,\"visio_opencomments\":0,\"visio_page_name\":0,\"xmind_canvas_name\":0,\"xmind_opennotes\":0,\"xmind_opencomments\":0,\"xmind_openlables\":0}");
                    break;
            }
            // Every branch above appends an object, so inconfig is sent whenever this branch runs.
            if(!TextUtils.isEmpty(inConfig)) {
                requestMap.put("inconfig",inConfig);
            }
            httpClient.postFormRequest(requestURL, requestMap, new HttpHelper.Callback() {
                @Override
                public void onStart() {
                    super.onStart();
                    uploadHandler.sendEmptyMessage(2);
                }
                @Override
                public void onSuccess(String response) {
                    try {
                        SuccessBean bean = new Gson().fromJson(response, SuccessBean.class);
                        // Only code 200 moves on. The result screen gets the project result and
                        // the doc id, and this screen finishes so back does not return to it.
                        if (bean != null && bean.getCode() == 200) {
                            Intent intent = new Intent(UploadSettingsActivity.this, UploadDocResultActivity.class);
                            intent.putExtra("projectBean", projectBean.getResult());
                            intent.putExtra("docId", awsS3Bean.getResult().getDoc_id());
                            startActivity(intent);
                            finish();
                        } else {
                            // A non-200 code, a malformed body or a network error all send -2.
                            // This re-enables Next while leaving progress at 100, so the user can
                            // retry the request.
                            uploadHandler.sendEmptyMessage(-2);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        uploadHandler.sendEmptyMessage(-2);
                    }

                }
                @Override
                public void onError(String error) {
                    super.onError(error);
                    uploadHandler.sendEmptyMessage(-2);
                }
            });
        } else {
            SnackbarUtils.showSnackbarWithHeightText(UploadSettingsActivity.this, rootView, "上传未成功！");
        }

    }

    /**
     * Returns true for every item, so no menu selection is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent();
            // Home sends the FINISH_ACTION broadcast before finishing. Back does the same below.
            intent.setAction(MainEnterpriseActivity.FINISH_ACTION);
            sendBroadcast(intent);
            finish();
        }
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        intent.setAction(MainEnterpriseActivity.FINISH_ACTION);
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued handler messages so none are handled after the activity is destroyed.
        uploadHandler.removeCallbacksAndMessages(null);
    }
}
