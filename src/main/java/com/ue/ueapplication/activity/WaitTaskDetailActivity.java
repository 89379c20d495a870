/*
 * Shows one waiting task, passed in as the Serializable "data" extra, and lets the user compete
 * for it. The "way" extra picks the bean type: "团队" means a TeamWaitBean, and any other value
 * means a PlatTaskWaitBean. Every method repeats that choice when it reads fields, builds URLs or
 * sets request parameters. onCreate sends a read request and fills the views. The compete button
 * opens a ContentPreviewPopup; its confirm leads to a give-up dialog, and that dialog's continue
 * posts the accept request and shows the result in a snackbar. Leaving by either back path returns
 * result code 201 with a "compete" flag.
 */
package com.ue.ueapplication.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.CompeteBean;
import com.ue.ueapplication.bean.PlatTaskWaitListBean;
import com.ue.ueapplication.bean.TeamTaskWaitListBean;
import com.ue.ueapplication.util.DisplayUtils;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.TextCharCounter;
import com.ue.ueapplication.util.UserPrefs;
import com.ue.ueapplication.widgets.CancelTaskDialog;
import com.ue.ueapplication.widgets.ContentPreviewPopup;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 待接任务详情
 */
public class WaitTaskDetailActivity extends BaseActivity {

    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.task_start_time)
    TextView taskTime;
    @BindView(R.id.task_name)
    TextView taskName;
    @BindView(R.id.task_unit_price)
    TextView taskUnitPrice;
    @BindView(R.id.ll_per_price)
    LinearLayout llPerPrice;
    @BindView(R.id.lan)
    TextView taskLan;
    @BindView(R.id.count)
    TextView taskCount;
    @BindView(R.id.task_type)
    TextView taskType;
    @BindView(R.id.task_label)
    TextView taskLabel;
    @BindView(R.id.btn_see_source)
    TextView btnSeeSource;
    @BindView(R.id.task_description)
    TextView taskDescription;
    @BindView(R.id.btn_compete)
    Button btnCompete;

    /**
     * The launching intent, kept so later methods can re-read the "data" extra and so the same
     * intent can be returned as the result on back.
     */
    private Intent intent;
    /**
     * bindTaskViews sets only one of these two beans, depending on way. The compete click reads
     * whichever one matches.
     */
    private TeamTaskWaitListBean.TeamWaitBean teamWaitBean;
    private PlatTaskWaitListBean.PlatTaskWaitBean platWaitBean;
    /**
     * Compared with equals in every branch, so it must be non-null whenever the "data" extra is
     * present.
     */
    private String way;
    private CompeteBean competeResult;      //竞单results
    /**
     * Created lazily by showLoadingDialog and reused for later requests.
     */
    private Dialog loadingDialog;
    /**
     * Becomes true as soon as the user confirms in the give-up dialog, before the accept request's
     * outcome is known. It is returned to the caller under "compete".
     */
    private boolean competed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_task_detail);
        ButterKnife.bind(this);

        intent = getIntent();
        // Without a "data" extra, no request is sent and the views stay empty.
        if (intent != null && intent.getSerializableExtra("data") != null) {
            way = intent.getStringExtra("way");
            // Both calls re-read the same "data" extra and rely on way having been set just above.
            loadTaskDetail();
            bindTaskViews();
        }
    }

    /**
     * Fills the views from the bean in the "data" extra and installs the title bar's back handler.
     * The per-price row is shown only in the non-team branch, the only one that sets a price.
     */
    private void bindTaskViews() {
        //根据跳转而来的数据来填充view
        if (way.equals("团队")) {
            llPerPrice.setVisibility(View.GONE);
            teamWaitBean = (TeamTaskWaitListBean.TeamWaitBean) intent.getSerializableExtra("data");
            int[] result = TextCharCounter.countAllowedChars(teamWaitBean.getTaskName());

            // 标题过长时截断
            int dim = result[0] / 2 + result[1];
            // dim is half of TextCharCounter's first count plus its second, using integer
            // division. Counts {10, 12} give 5 + 12 = 17, which is above 16, so the title shows
            // the name's first 16 characters plus "...".
            if (dim > 16) {
                String get = teamWaitBean.getTaskName().substring(0, 16) + "...";
                titleText.setText(get);
            } else {
                titleText.setText(teamWaitBean.getTaskName());
            }
            projectName.setText(teamWaitBean.getProjectName());
            taskTime.setText(teamWaitBean.getDeadLineTime());
            taskDescription.setText(teamWaitBean.getMemo());

            taskName.setText(teamWaitBean.getTaskName());
            taskLabel.setText(teamWaitBean.getLabels());
            taskLan.setText(teamWaitBean.getSourceLangValue() + " — " + teamWaitBean.getTargetLangValue());
            taskType.setText(teamWaitBean.getTaskType());
            // The team word count gets a "字" suffix here; the other branch shows the bare number.
            taskCount.setText(teamWaitBean.getWordCount() + "字");
        } else {
            llPerPrice.setVisibility(View.VISIBLE);
            platWaitBean = (PlatTaskWaitListBean.PlatTaskWaitBean) intent.getSerializableExtra("data");

            int[] result = TextCharCounter.countAllowedChars(platWaitBean.getDoc_name());
            int dim = result[0] / 2 + result[1];
            // This branch allows a weight of up to 18 but cuts to 10 characters. Counts {4, 17}
            // give 2 + 17 = 19, so the title becomes the first 10 characters plus "...".
            if (dim > 18) {
                String get = platWaitBean.getDoc_name().substring(0, 10) + "...";
                titleText.setText(get);
            } else {
                titleText.setText(platWaitBean.getDoc_name());
            }
            projectName.setText(platWaitBean.getProject_name());
            taskTime.setText(platWaitBean.getDeadline_time());
            taskDescription.setText(platWaitBean.getMemo());

            taskName.setText(platWaitBean.getDoc_name());

            // The int cast drops the fraction, so a price of 85.9 shows as 85, in bold red via
            // Html.fromHtml, followed by the per-thousand-characters unit.
            String priceText = "<font color='#eb5858'><b>" + (int)platWaitBean.getPrice() + "</b></font>" + " 元/千字";
            taskUnitPrice.setText(Html.fromHtml(priceText));

            //  待接标签
            String[] ids = platWaitBean.getLabel_idname_list().isEmpty() ? new String[0] : platWaitBean.getLabel_idname_list().split(",");
            // Each comma-separated entry is split on its first "_" and only the part after it is
            // kept. For example, "3_legal,7_medical" yields the names legal and medical, and an
            // empty list yields no entries.
            String[] names = new String[ids.length];
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < ids.length; i++) {
                names[i] = ids[i].split("_", 2)[1];
                buffer.append(names[i] + "、");
            }
            // Drops the trailing "、" left by the loop, e.g. "legal、medical、" becomes
            // "legal、medical". An empty label list shows no label.
            taskLabel.setText(buffer.length() == 0 ? "" : buffer.subSequence(0, buffer.length() - 1));

            taskLan.setText(platWaitBean.getSourcelangname() + "—" + platWaitBean.getTargetlangname());
            taskType.setText(platWaitBean.getTasktype() + "");
            taskCount.setText(platWaitBean.getWordcount() + "");
        }

        // The title bar's back arrow and the system back key return the same intent with the
        // "compete" flag and result code 201, so the caller sees the same outcome either way.
        titleBar.getView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.putExtra("compete", competed);
                setResult(201, intent);
                finish();
            }
        });
    }

    /**
     * Posts a read request for the task. The URL is built from the base address, the string stored
     * under "index" in UserPrefs, and an endpoint path that differs by branch. The team branch
     * sends sectorId, ownerId and taskId; the other sends platTaskId, ownerId and taskId.
     */
    private void loadTaskDetail() {
        if (way.equals("团队")) {
            TeamTaskWaitListBean.TeamWaitBean bean = (TeamTaskWaitListBean.TeamWaitBean) intent.getSerializableExtra("data");
            HttpHelper httpHelper = new HttpHelper();
            String url = "https://www.portal.example/PortalProduct/" + UserPrefs.getInstance(this).getString("index", new String[]{""}) + "task/app/readSemi";
            Map<String, Object> params = new HashMap<>();
            params.put("sectorId", bean.getSectorId());
            params.put("ownerId", bean.getOwnerId());
            params.put("taskId", bean.getTaskId());
            httpHelper.postFormRequest(url, params, new HttpHelper.Callback() {
                @Override
                public void onSuccess(String response) {
                }
            });
        } else {
            PlatTaskWaitListBean.PlatTaskWaitBean bean = (PlatTaskWaitListBean.PlatTaskWaitBean) intent.getSerializableExtra("data");
            HttpHelper httpHelper = new HttpHelper();
            String url = "https://www.portal.example/PortalProduct/" + UserPrefs.getInstance(this).getString("index", new String[]{""}) + "task/app/readPlatformTask";
            Map<String, Object> params = new HashMap<>();
            params.put("platTaskId", bean.getPlattask_id());
            params.put("ownerId", bean.getOwner_id());
            params.put("taskId", bean.getTask_id());
            httpHelper.postFormRequest(url, params, new HttpHelper.Callback() {
                @Override
                public void onSuccess(String response) {
                }
            });
        }
    }

    /**
     * Handles both bound buttons, telling them apart by view ID. See-source opens
     * ContentPreviewActivity. Compete opens a popup whose confirm leads to the give-up dialog
     * rather than straight to the request.
     */
    @OnClick({R.id.btn_see_source, R.id.btn_compete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_see_source:
                // This local intent shadows the field, so the task bean is read through
                // this.intent.
                Intent intent = new Intent(this, ContentPreviewActivity.class);
                // sector_id carries the team sector ID boxed as an Integer, or else the platform
                // task ID. The casts to Serializable give both arms one type, so a single putExtra
                // overload accepts either.
                intent.putExtra("sector_id", way.equals("团队") ?
                        (Serializable) Integer.valueOf(((TeamTaskWaitListBean.TeamWaitBean) this.intent.getSerializableExtra("data")).getSectorId()) :
                        (Serializable) ((PlatTaskWaitListBean.PlatTaskWaitBean) this.intent.getSerializableExtra("data")).getPlattask_id()
                );
                intent.putExtra("way", way);
                intent.putExtra("wordCount", way.equals("团队") ?
                        ((TeamTaskWaitListBean.TeamWaitBean) this.intent.getSerializableExtra("data")).getWordCount() :
                        ((PlatTaskWaitListBean.PlatTaskWaitBean) this.intent.getSerializableExtra("data")).getWordcount());
                startActivity(intent);
                break;
            case R.id.btn_compete:
                // The popup receives the same ID as text, together with the way value.
                ContentPreviewPopup popup = new ContentPreviewPopup(
                        this,
                        way.equals("团队") ? teamWaitBean.getSectorId() + "" : platWaitBean.getPlattask_id() + "",
                        way,
                        new ContentPreviewPopup.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        showGiveUpDialog();
                    }
                });
                popup.show(view);
                break;
        }
    }

    /**
     * 点击接受任务
     */
    private void acceptTask() {
        // Builds the accept request by branch. The team branch sends the sector, owner, task and
        // vm IDs plus the task and project names; the other sends plattask_id, vm_Id and the
        // document name as taskName. The loading dialog opens in onStart and is closed in both
        // onSuccess and onError.
        HttpHelper httpHelper = new HttpHelper();
        Map<String, Object> params = new HashMap<>();
        String url;
        if (way.equals("团队")) {
            url = "https://www.portal.example/PortalProduct/" + UserPrefs.getInstance(this).getString("index", new String[]{""}) + "task/app/acceptSemi";
            TeamTaskWaitListBean.TeamWaitBean bean = (TeamTaskWaitListBean.TeamWaitBean) intent.getSerializableExtra("data");
            params.put("sectorId", bean.getSectorId());
            params.put("ownerId", bean.getOwnerId());
            params.put("taskId", bean.getTaskId());
            params.put("vmId", bean.getVmId());
            params.put("taskName", bean.getTaskName());
            params.put("projectName", bean.getProjectName());
        } else {
            url = "https://www.portal.example/PortalProduct/" + UserPrefs.getInstance(this).getString("index", new String[]{""}) + "task/app/acceptPlatformTask";
            PlatTaskWaitListBean.PlatTaskWaitBean bean = (PlatTaskWaitListBean.PlatTaskWaitBean) intent.getSerializableExtra("data");
            params.put("plattask_id", bean.getPlattask_id());
            params.put("vm_Id", bean.getVm_id());
            params.put("taskName", bean.getDoc_name());
        }
        httpHelper.postFormRequest(url, params, new HttpHelper.Callback() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // Dismissing is skipped once the activity is finishing, and also when no dialog
                // was ever created.
                if (!isFinishing() && loadingDialog != null){
                    loadingDialog.dismiss();
                }
                try {
                    competeResult = gson.fromJson(response, CompeteBean.class);
                    // Only code 200 counts as success; it hides the compete button so the user
                    // cannot compete again. Any other code shows the server's message, or a fixed
                    // failure text if parsing returned null.
                    if (competeResult != null && competeResult.getCode() == 200) {
                        showSnackbar(true, "抢单成功");
                        btnCompete.setVisibility(View.GONE);
                    } else {
                        showSnackbar(false, competeResult != null ? competeResult.getMessage() : "抢单失败");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showSnackbar(false, "抢单失败");
                }
            }

            @Override
            public void onError(String errMsg) {
                if (!isFinishing() && loadingDialog != null){
                    loadingDialog.dismiss();
                }
                Log.d("======team=====", errMsg);
                // With no network, the user sees the fixed network string; otherwise the error
                // message from HttpHelper is shown.
                if (!NetworkUtil.isNetworkAvailable(WaitTaskDetailActivity.this)) {
                    SnackbarUtils.showSnackbarWithHeightText(WaitTaskDetailActivity.this, rootView, getString(R.string.network_diss));
                } else {
                    showSnackbar(false, errMsg);
                }
                // Re-enables the compete button after a failed request so the user can try again.
                btnCompete.setEnabled(true);
            }
        });
    }

    /**
     * Asks for a second confirmation. Give-up only closes the dialog. Continue closes it, marks
     * competed and sends the accept request.
     */
    private void showGiveUpDialog() {
        final CancelTaskDialog dialog = new CancelTaskDialog(this);
        dialog.show();
        dialog.cancelButton.setText("放弃抢单");
        dialog.continueButton.setText("继续抢单");
        dialog.tipText.setText(getResources().getString(R.string.compete_alert));
        dialog.setListener(new CancelTaskDialog.CancelTaskListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onContinue() {
                dialog.dismiss();
                competed = true;
                acceptTask();
            }
        });
    }

    /**
     * 展示进度条弹框
     */
    private void showLoadingDialog() {
        // One dialog is created on first use and then reused; its content view and touch setting
        // are reapplied each time.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.CustomerDialog);
        }
        loadingDialog.setContentView(R.layout.loading_view);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * Shows a top snackbar that stays until tapped, because LENGTH_INDEFINITE never times out.
     * hasDescription only selects the success or failure icon.
     */
    public void showSnackbar(boolean hasDescription, String result) {
        final TSnackbar snackbar = TSnackbar.make(rootView, result, TSnackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(Color.WHITE);
        if (hasDescription) {
            snackbar.setIconLeft(R.drawable.compete_cuccess, 18);
        } else {
            snackbar.setIconLeft(R.drawable.compete_fail, 18);
        }
        snackbar.setIconPadding(18);
        snackbar.setMaxWidth(3000);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.white));
        // The bar is as tall as the status bar and navigation bar combined, e.g. 24 + 48 = 72
        // pixels.
        int height = DisplayUtils.getStatusBarHeight(this) + DisplayUtils.getNavigationBarHeight(this);
        snackbarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        TextView mainTextView = (TextView) (snackbarView.findViewById(R.id.snackbar_text));
        mainTextView.setTextColor(getResources().getColor(R.color.blackText1));
        mainTextView.setTextSize(14f);
        snackbarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    /**
     * Sets the same result as the title bar's back arrow before closing.
     */
    @Override
    public void onBackPressed() {
        intent.putExtra("compete", competed);
        setResult(201, intent);
        finish();
        super.onBackPressed();
    }
}
