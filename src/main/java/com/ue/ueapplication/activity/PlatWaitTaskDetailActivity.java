/*
 * Shows one task waiting to be claimed, taken from the Serializable "data" extra, and lets the
 * user preview its source or claim it. onCreate reads the "way" extra, posts a read request for
 * the task whose parameters depend on way, and then fills the views from the same extra. Claiming
 * runs through a preview popup and then one of two dialogs. Both dialogs set the compete flag and
 * post the accept request. The title-bar back button and system back return that flag to the
 * caller under result code 201.
 */
package com.ue.ueapplication.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.PlatTaskWaitListBean;
import com.ue.ueapplication.bean.Result;
import com.ue.ueapplication.bean.TeamTaskWaitListBean;
import com.ue.ueapplication.util.DisplayUtils;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.TextCharCounter;
import com.ue.ueapplication.util.UserPrefs;
import com.ue.ueapplication.widgets.CancelTaskDialog;
import com.ue.ueapplication.widgets.ConfirmCancelDialog;
import com.ue.ueapplication.widgets.ContentPreviewPopup;
import com.ue.ueapplication.widgets.CustomerLabelLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses titleView, titleBar, rootView and context, which are not declared here and so come from
 * BaseActivity.
 */
public class PlatWaitTaskDetailActivity extends BaseActivity {

    @BindView(R.id.task_start_time)
    TextView taskStartTime;
    @BindView(R.id.task_end_time)
    TextView taskEndTime;
    @BindView(R.id.task_name)
    TextView taskName;
    @BindView(R.id.task_unit_price)
    TextView taskUnitPrice;
    @BindView(R.id.lan)
    TextView taskLan;
    @BindView(R.id.count)
    TextView taskCount;
    @BindView(R.id.task_type)
    TextView taskType;
    @BindView(R.id.task_label)
    CustomerLabelLayout taskLabel;
    @BindView(R.id.btn_see_source)
    TextView btnSeeSource;
    @BindView(R.id.task_description)
    TextView taskDescription;
    @BindView(R.id.btn_compete)
    Button btnCompete;
    /**
     * Set only in bindTaskData; the click handlers and the trial dialog read it, so they depend on
     * onCreate having found a "data" extra.
     */
    private PlatTaskWaitListBean.PlatTaskWaitBean waitTaskBean;
    /**
     * Kept so the back handlers can put "compete" into it and hand it back as the result data.
     */
    private Intent intent;
    /**
     * Equal to "团队" selects the team read request in loadTaskDetail; it is also forwarded to the
     * preview popup and ContentPreviewActivity.
     */
    private String way;
    /**
     * Created on first use by showLoading and reused by later claims.
     */
    private Dialog loadingDialog;
    private Result result;
    /**
     * Becomes true as soon as the user confirms in either dialog, before the accept request
     * answers, so a failed request still reports true.
     */
    private boolean compete = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plat_wait_task_detail);
        ButterKnife.bind(this);
        titleView.setText("抢单信息");
        intent = getIntent();
        // Without a "data" extra nothing is requested or bound, and the title-bar back listener
        // from bindTaskData is never installed.
        if (intent != null && intent.getSerializableExtra("data") != null) {
            way = intent.getStringExtra("way");
            loadTaskDetail();
            bindTaskData();
        }
    }

    private void bindTaskData() {
        waitTaskBean = (PlatTaskWaitListBean.PlatTaskWaitBean) intent.getSerializableExtra("data");
        taskStartTime.setText(waitTaskBean.getCreate_time());
        taskEndTime.setText(waitTaskBean.getDeadline_time());
        taskDescription.setText(waitTaskBean.getMemo());
        taskName.setText(waitTaskBean.getDoc_name());
        // The cast drops the fraction, so a price of 45.8 shows as 45, wrapped in red bold HTML.
        taskUnitPrice.setText(Html.fromHtml("<font color='#eb5858'><b>" + (int) waitTaskBean.getPrice() + "</b></font> 元/千字"));
        String label = waitTaskBean.getLabel_idname_list();
        // The empty check matters: "".split(",") returns one empty string, whose split on "_" has
        // no index 1.
        String[] tags = label.isEmpty() ? new String[0] : label.split(",");
        String[] labelname = new String[tags.length];
        // each entry is "id_name"; only the name is shown
        for (int i = 0; i < tags.length; i++) {
            // An entry with no underscore makes index 1 throw. With several underscores all after
            // the first is kept.
            labelname[i] = tags[i].split("_", 2)[1];
        }
        for (int i = 0; i < labelname.length; i++) {
            // attachToRoot is false so the view is added once, by the addView call below.
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.label_wait_task_detail, taskLabel, false);
            // When the first value returned by countAllowedChars is exactly 2, the name is padded
            // with one space on each side.
            textView.setText(TextCharCounter.countAllowedChars(labelname[i])[0] == 2 ? " " + labelname[i] + " " : labelname[i]);
            taskLabel.addView(textView);
        }

        taskLan.setText(waitTaskBean.getSourcelangname() + "—" + waitTaskBean.getTargetlangname());
        // Concatenating with "" turns the count into text, so setText never treats it as a string
        // resource id.
        taskCount.setText(waitTaskBean.getWordcount() + "");
        // Only types 1, 2 and 3 set a label; any other value leaves the view with its layout text.
        switch (waitTaskBean.getTasktype()) {
            case 1:
                taskType.setText("翻译");
                break;
            case 2:
                taskType.setText("编辑");
                break;
            case 3:
                taskType.setText("校对");
                break;
            default:
                break;
        }
        // Same result handling as onBackPressed, but without calling super.
        View backButton = titleBar.getView().findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("compete", compete);
                setResult(201, intent);
                finish();

            }
        });
    }

    private void loadTaskDetail() {
        // Team mode posts sectorId, ownerId and taskId to readSemi. Any other way posts
        // platTaskId, ownerId and taskId to readPlatformTask. Both requests read the same "data"
        // extra, cast to a different bean type.
        if (way.equals("团队")) {
            TeamTaskWaitListBean.TeamWaitBean teamWaitBean = (TeamTaskWaitListBean.TeamWaitBean) intent.getSerializableExtra("data");

            HttpHelper httpHelper = new HttpHelper();
            // The stored "index" value is placed in the URL path in front of task/app/.
            String host = UserPrefs.getInstance(this).getString("index", new String[]{""});
            String url = "https://www.translate-portal.example/PortalProduct/" + host + "task/app/readSemi";
            Map<String, Object> params = new HashMap<>();
            params.put("sectorId", teamWaitBean.getSectorId());
            params.put("ownerId", teamWaitBean.getOwnerId());
            params.put("taskId", teamWaitBean.getTaskId());
            httpHelper.postFormRequest(url, params, new HttpHelper.Callback() {
                @Override
                public void onSuccess(String result) {

                }
            });
        } else {
            PlatTaskWaitListBean.PlatTaskWaitBean platWaitBean = (PlatTaskWaitListBean.PlatTaskWaitBean) intent.getSerializableExtra("data");

            HttpHelper httpHelper = new HttpHelper();
            String host = UserPrefs.getInstance(this).getString("index", new String[]{""});
            String url = "https://www.translate-portal.example/PortalProduct/" + host + "task/app/readPlatformTask";
            Map<String, Object> params = new HashMap<>();
            params.put("platTaskId", platWaitBean.getPlattask_id());
            params.put("ownerId", platWaitBean.getOwner_id());
            params.put("taskId", platWaitBean.getTask_id());
            httpHelper.postFormRequest(url, params, new HttpHelper.Callback() {
                @Override
                public void onSuccess(String result) {

                }
            });
        }

    }

    @OnClick({R.id.btn_compete, R.id.btn_see_source})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_compete:
                // The popup gets plattask_id as a string plus way. On confirm, trail_status 1
                // leads to the trial dialog; every other value leads to the give-up dialog.
                new ContentPreviewPopup(this, waitTaskBean.getPlattask_id() + "", way, new ContentPreviewPopup.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (waitTaskBean.getTrail_status() == 1) {
                            showTrailDialog();
                        } else {
                            showGiveUpDialog();
                        }
                    }
                }).show(view);
                break;
            case R.id.btn_see_source:
                Intent intent1 = new Intent(this, ContentPreviewActivity.class);
                // The extra named sector_id carries the task's plattask_id.
                intent1.putExtra("sector_id", ((PlatTaskWaitListBean.PlatTaskWaitBean) intent.getSerializableExtra("data")).getPlattask_id());
                intent1.putExtra("way", way);
                intent1.putExtra("wordCount", (((PlatTaskWaitListBean.PlatTaskWaitBean) intent.getSerializableExtra("data")).getWordcount()));
                startActivity(intent1);
                break;
        }
    }

    /**
     * Posts plattask_id, vm_Id and taskName. onStart shows the loading dialog, and both outcome
     * callbacks dismiss it.
     */
    private void acceptTask() {
        HttpHelper helper = new HttpHelper();
        Map<String, Object> params = new HashMap<>();
        String host = UserPrefs.getInstance(this).getString("index", new String[]{""});
        String url = "https://www.translate-portal.example/PortalProduct/" + host + "task/app/acceptPlatformTask";
        PlatTaskWaitListBean.PlatTaskWaitBean platWaitBean = (PlatTaskWaitListBean.PlatTaskWaitBean) intent.getSerializableExtra("data");
        params.put("plattask_id", platWaitBean.getPlattask_id());
        params.put("vm_Id", platWaitBean.getVm_id());
        params.put("taskName", platWaitBean.getDoc_name());
        helper.postFormRequest(url, params, new HttpHelper.Callback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(String resultJson) {
                // Skips the dismiss while the activity is finishing, and when no loading dialog
                // was ever created.
                if (!isFinishing() && loadingDialog != null)
                    loadingDialog.dismiss();
                try {
                    result = new Gson().fromJson(resultJson, Result.class);
                    // Only code 200 counts as success, and hiding the button prevents a second
                    // claim. Any other code shows the server's message, or the generic failure
                    // text when parsing gave null.
                    if (result != null && result.getCode() == 200) {
                        showSnackbar(true, "抢单成功");
                        btnCompete.setVisibility(View.GONE);
                    } else {
                        showSnackbar(false, result != null ? result.getMessage() : "抢单失败");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showSnackbar(false, "抢单失败");
                }
            }

            @Override
            public void onError(String result) {
                if (!isFinishing() && loadingDialog != null)
                    loadingDialog.dismiss();
                Log.d("======plat=====", result);
                // When the device is offline the network message is shown; otherwise the raw error
                // text goes into the failure snackbar.
                if (!NetworkUtil.isNetworkAvailable(PlatWaitTaskDetailActivity.this)) {
                    SnackbarUtils.showSnackbarWithHeightText(PlatWaitTaskDetailActivity.this, rootView, getString(R.string.network_diss));
                } else {
                    showSnackbar(false, result);
                }
                // Leaves the compete button usable again after an error.
                btnCompete.setEnabled(true);
            }
        });
    }

    /**
     * Used when the task has no trial. Cancel only closes the dialog; continue marks compete and
     * starts acceptTask.
     */
    private void showGiveUpDialog() {
        final CancelTaskDialog cancelDialog = new CancelTaskDialog(this);
        cancelDialog.show();
        cancelDialog.cancelButton.setText("放弃抢单");
        cancelDialog.continueButton.setText("继续抢单");
        cancelDialog.tipText.setText(getResources().getString(R.string.compete_alert));
        cancelDialog.setListener(new CancelTaskDialog.CancelTaskListener() {
            @Override
            public void onCancel() {
                cancelDialog.dismiss();
            }

            @Override
            public void onContinue() {
                cancelDialog.dismiss();
                compete = true;
                acceptTask();
            }
        });
    }

    /**
     * Used when trail_status is 1. It shows the trial deadline, and confirming marks compete and
     * starts acceptTask.
     */
    private void showTrailDialog() {
        final ConfirmCancelDialog confirmDialog = new ConfirmCancelDialog(this);
        confirmDialog.show();
        confirmDialog.cancelButton.setText("放弃");
        confirmDialog.confirmButton.setText("确认抢单");
        confirmDialog.titleText.setText(getResources().getString(R.string.test_trans_alert));
        confirmDialog.messageText.setText("试译截止时间：" + waitTaskBean.getTrail_endtime());
        confirmDialog.setListener(new ConfirmCancelDialog.ConfirmCancelListener() {
            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                compete = true;
                acceptTask();
            }
        });
    }


    /**
     * The content view and the outside-touch setting are applied again on every call, including
     * when the dialog is reused.
     */
    private void showLoading() {
        if (loadingDialog == null)
            loadingDialog = new Dialog(this, R.style.CustomerDialog);
        loadingDialog.setContentView(R.layout.loading_view);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }


    /**
     * Builds a white top snackbar with a success or failure icon. A tap anywhere on it dismisses
     * it early.
     */
    public void showSnackbar(boolean success, String message) {
        final TSnackbar snackbar = TSnackbar
                .make(rootView, message, TSnackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setIconLeft(success ? R.drawable.compete_cuccess : R.drawable.compete_fail, 18);
        snackbar.setIconPadding(18);
        snackbar.setMaxWidth(3000);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.white));
        // The bar is as tall as the status bar and navigation bar combined, e.g. 63 + 126 = 189
        // pixels.
        int height = DisplayUtils.getStatusBarHeight(this) + DisplayUtils.getNavigationBarHeight(this);
        snackbarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.blackText1));
        textView.setTextSize(14);
        snackbarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });

        snackbar.show();

    }

    @Override
    public void onBackPressed() {
        // Stores the flag before finishing, so the caller's onActivityResult sees "compete" with
        // result code 201.
        intent.putExtra("compete", compete);
        setResult(201, intent);
        finish();
        super.onBackPressed();
    }
}
