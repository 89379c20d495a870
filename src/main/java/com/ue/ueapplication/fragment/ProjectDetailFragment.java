/*
 * Shows one project's details: language pair, document count, word counts, labels, deadline, name,
 * description and four progress percentages. onCreateView binds the views and reads the project
 * from the arguments stored by setArguments. If the network is up, it posts a request for the
 * project's documents; the success callback sums the per-document counts and then calls setData to
 * fill every view. The two edit buttons switch their text field between editing and saving. A save
 * copies the text into the shared project bean and posts it through updateProject.
 */
package com.ue.ueapplication.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ue.ueapplication.R;
import com.ue.ueapplication.activity.ProjectDetailActivity;
import com.ue.ueapplication.bean.ProjectDetailListBean;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *    项目详情页面
 */
public class ProjectDetailFragment extends Fragment {


    /**
     *    项目名称
     */
    @BindView(R.id.et_project_name)
    EditText etProjectName;
    /**
     *    编辑按钮
     */
    @BindView(R.id.btn_edit_name)
    TextView btnEditName;
    /**
     *    语言类型
     */
    @BindView(R.id.project_lan_type)
    TextView projectLanType;
    /**
     *    文档数
     */
    @BindView(R.id.project_docs)
    TextView projectDocs;
    /**
     *    原文字数
     */
    @BindView(R.id.sour_amount)
    TextView sourAmount;
    /**
     *    译文字数
     */
    @BindView(R.id.tar_amount)
    TextView tarAmount;
    /**
     *    项目标签
     */
    @BindView(R.id.project_label)
    TextView projectLabel;
    /**
     *    编辑项目描述
     */
    @BindView(R.id.btn_edit_description)
    TextView btnEditDescription;
    /**
     *    项目描述
     */
    @BindView(R.id.project_description)
    EditText etProjectDescription;
    /**
     *    总的进度条
     */
    @BindView(R.id.project_total_progress)
    RoundCornerProgressBar projectTotalProgress;
    /**
     *    总的进度百分比
     */
    @BindView(R.id.tv_total_progress)
    TextView tvTotalProgress;
    /**
     *    校对进度条
     */
    @BindView(R.id.project_check_progress)
    RoundCornerProgressBar projectCheckProgress;
    /**
     *    校对进度百分比
     */
    @BindView(R.id.tv_check_progress)
    TextView tvCheckProgress;
    /**
     *    编辑进度条
     */
    @BindView(R.id.project_edit_progress)
    RoundCornerProgressBar projectEditProgress;
    /**
     *    编辑进度百分比
     */
    @BindView(R.id.tv_edit_progress)
    TextView tvEditProgress;
    /**
     *    翻译进度条
     */
    @BindView(R.id.project_translate_progress)
    RoundCornerProgressBar projectTranslateProgress;
    /**
     *    翻译进度百分比
     */
    @BindView(R.id.tv_translate_progress)
    TextView tvTranslateProgress;
    /**
     *    截止日期时间
     */
    @BindView(R.id.project_ldatetime)
    TextView projectLdatetime;
    @BindView(R.id.avi)
    LinearLayout avi;
    @BindView(R.id.sv_data)
    ScrollView svData;
    Unbinder unbinder;
    /**
     * Arguments captured in setArguments and read only in onCreateView, so they must be set before
     * the view is created or nothing is loaded.
     */
    private Bundle bundle;
    private static ProjectDetailFragment fragment;
    /**
     * Project taken from the arguments; setData reads it, and the edit buttons write to it. It
     * stays null when the "projectTeamMemberBean" entry is absent.
     */
    private ProjectListBean.ResultBean projectBean;
    /**
     * Click counters for the two edit buttons: 1 means the field is being edited, 2 saves and
     * resets to 0, so each counter cycles 0, 1, 0.
     */
    private int nameClick = 0;
    private int desClick = 0;
    /**
     * Totals built from the document list in the detail response; docCount is the number of
     * entries, and the word counts are sums over them.
     */
    private long docCount;
    private int sourceWordCount;
    private int targetWordCount;
    @BindView(R.id.name_status)
    ImageView nameStatus;
    @BindView(R.id.descr_status)
    ImageView descrStatus;
    /**
     * Created only when a project bean is present; the request methods use it without a null
     * check, so they depend on that path having run.
     */
    private HttpHelper httpUtil;
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;
    private ProjectDetailListBean projectDetailListBean;

    /**
     * Every caller gets a new fragment, so arguments, counters and bean belong to that caller only.
     */
    public static synchronized ProjectDetailFragment instance() {
        return new ProjectDetailFragment();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Keeping the bundle here lets onCreateView read it without calling getArguments.
        bundle = args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局
        View view = inflater.inflate(R.layout.fragment_project_detail, container, false);
        unbinder = ButterKnife.bind(this, view);

        //读取传入的项目
        if (bundle != null) {
            // Without a project entry, neither the loading view nor the content view is changed
            // and no request is sent.
            if (bundle.getSerializable("projectTeamMemberBean") != null) {
                httpUtil = new HttpHelper();
                projectBean = (ProjectListBean.ResultBean) bundle.getSerializable("projectTeamMemberBean");
                // The network check needs a Context, so nothing happens while the fragment is
                // detached.
                if (getActivity() != null) {
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        // The counters are cleared before each request.
                        docCount = 0;
                        sourceWordCount = 0;
                        targetWordCount = 0;
                        requestForDetailList();
                    } else {
                        // The cast to ProjectDetailActivity supplies the snackbar anchor, so this
                        // fragment must be hosted by that activity. Both the loading view and the
                        // content view are hidden, leaving only the message.
                        SnackbarUtils.showErrorSnackbar(getActivity(), ((ProjectDetailActivity) getActivity()).actionView, R.string.network_diss);
                        svData.setVisibility(View.GONE);
                        avi.setVisibility(View.GONE);
                    }
                }
            }
        }

        return view;
    }

    /**
     * Fills every view from projectBean and the three totals. It must run after the detail
     * response has set those totals and while the views are still bound.
     */
    private void setData() {
        //设置数据
        projectLanType.setText(projectBean.getSourcelangname() + " — " + (projectBean.getTargetlangname()));
        projectDocs.setText("" + docCount);
        sourAmount.setText(sourceWordCount + "字");
        tarAmount.setText(targetWordCount + "字");
        StringBuffer labels = new StringBuffer();
        // Label entries are comma-separated, each holding an id, an underscore and a name. For
        // example, "3_urgent,7_legal" shows "urgent、legal". With an empty list the label view
        // keeps its layout text.
        if (!TextUtils.isEmpty(projectBean.getLabel_idname_list())) {
            String[] temLabels = projectBean.getLabel_idname_list().split(",");
            String[] labelIds = new String[temLabels.length];
            for (int index = 0; index < temLabels.length; index++) {
                if (index == temLabels.length - 1) {
                    // The split limit of 2 keeps later underscores in the name: "5_a_b" gives
                    // "a_b". The last entry gets no separator.
                    labelIds[index] = temLabels[index].split("_", 2)[1];
                    labels.append(temLabels[index].split("_", 2)[1]);
                } else {
                    labelIds[index] = temLabels[index].split("_", 2)[1] + "、";
                    labels.append(temLabels[index].split("_", 2)[1] + "、");
                }
            }
            projectLabel.setText(labels);
        }

        projectLdatetime.setText(projectBean.getDealline_time());
        etProjectName.setText(projectBean.getProject_name());
        etProjectDescription.setText(projectBean.getRemark());
        //总的进度
        double totalProgress = 0;
        //编辑的进度
        double editProgress = 0;
        //校对的进度
        double checkProgress = 0;
        //翻译的进度
        double translateProgress = 0;

        // Each percentage is finished count over total count times 100; multiplying by 1.0 makes
        // the division floating-point. A zero total gives 0 rather than a division by zero.
        // Example: 2 of 3 edit tasks gives 66.67.
        if (projectBean.getEditcount() == 0) {
            editProgress = 0;
        } else {
            editProgress = (projectBean.getEditfinishcount() * 1.0) / ((projectBean.getEditcount())) * 100;
        }
        // Flooring means 66.67 shows as 66, and 100 appears only when every task is finished.
        int editShowProgress = (int) Math.floor(editProgress);

        if (projectBean.getProofcount() == 0) {
            checkProgress = 0;
        } else {
            checkProgress = (projectBean.getProoffinishcount() * 1.0) / ((projectBean.getProofcount())) * 100;
        }
        int checkShowProgress = (int) Math.floor(checkProgress);

        if (projectBean.getTrancount() == 0) {
            translateProgress = 0;
        } else {
            translateProgress = (projectBean.getTranfinishcount() * 1.0) / ((projectBean.getTrancount())) * 100;
        }
        int translateShowProgress = (int) Math.floor(translateProgress);

        if (projectBean.getTaskcount() == 0) {
            totalProgress = 0;
        } else {
            totalProgress = (projectBean.getTaskfinishcount() * 1.0) / ((projectBean.getTaskcount())) * 100;
        }
        int totalShowProgress = (int) Math.floor(totalProgress);

        // The bars take the same floored values as the text, so the bar and its percentage always
        // agree.
        projectTotalProgress.setProgress(totalShowProgress);
        tvTotalProgress.setText(totalShowProgress + "%");

        projectEditProgress.setProgress(editShowProgress);
        tvEditProgress.setText(editShowProgress + "%");

        projectCheckProgress.setProgress(checkShowProgress);
        tvCheckProgress.setText(checkShowProgress + "%");

        projectTranslateProgress.setProgress(translateShowProgress);
        tvTranslateProgress.setText(translateShowProgress + "%");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, which is why the network callbacks check avi and
        // svData before touching views.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_edit_name, R.id.btn_edit_description})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_edit_name:
                // A click while the counter is 1 reaches the save branch; the counter then returns
                // to 0, so the next click starts editing again.
                nameClick++;
                if (nameClick == 1) {
                    setEditTextFocus(nameStatus, etProjectName, true);
                    btnEditName.setText("完成");
                } else if (nameClick == 2) {
                    // The bean is changed before the request, whether or not the server accepts
                    // it. updateProject sends both name and remark, so saving one field also
                    // resends the other.
                    projectBean.setProject_name(etProjectName.getText().toString());
                    //修改保存数据
                    updateProject();
                    // Leaving edit mode makes the field non-focusable again, so it cannot be typed
                    // into until the next edit click.
                    setEditTextFocus(nameStatus, etProjectName, false);
                    btnEditName.setText("编辑");
                    nameClick = 0;
                }
                break;
            case R.id.btn_edit_description:
                desClick++;
                if (desClick == 1) {
                    setEditTextFocus(descrStatus, etProjectDescription, true);
                    btnEditDescription.setText("完成");
                } else if (desClick == 2) {
                    projectBean.setRemark(etProjectDescription.getText().toString());
                    //修改保存数据
                    updateProject();
                    setEditTextFocus(descrStatus, etProjectDescription, false);
                    btnEditDescription.setText("编辑");
                    desClick = 0;
                }
                break;
            default:
                break;
        }
    }

    /**
     *    设置焦点
     */
    private void setEditTextFocus(ImageView imageView, EditText view, boolean isFocuse) {
        if (isFocuse) {
            imageView.setVisibility(View.VISIBLE);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setSelection(view.length());
        } else {
            imageView.setVisibility(View.GONE);
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            view.clearFocus();
        }
    }

    /**
     *    更新数据
     */
    private void updateProject() {
        String projectDetailUrl = "https://www.portal.example/AppPortal/"
                + UserPrefs.getInstance(getActivity()).getString("index", new String[]{""}) + "projectManager/updateProject";
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectBean.getProject_id());
        params.put("projectName", projectBean.getProject_name());
        params.put("remark", projectBean.getRemark());

        httpUtil.postFormRequest(projectDetailUrl, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The activity check keeps the snackbar from being shown after the fragment
                    // has been detached.
                    if (object.optInt("code") == 200 && getActivity() != null) {
                        //更新成功
                        SnackbarUtils.showErrorSnackbarText(getActivity(), ((ProjectDetailActivity) getActivity()).actionView, "更新成功！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     *    请求项目
     */
    public void requestForDetailList() {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectBean.getProject_id());
        params.put("userId", projectBean.getOwner_id());
        String projectDetailUrl = "https://www.portal.example/AppPortal/"
                + UserPrefs.getInstance(getActivity()).getString("index", new String[]{""}) + "projectManager/showTransDocBlockTask";
        httpUtil.postFormRequest(projectDetailUrl, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Clearing again inside the callback stops a repeated response from adding to
                    // totals left by an earlier one.
                    docCount = 0;
                    sourceWordCount = 0;
                    targetWordCount = 0;
                    Gson gson = new Gson();
                    projectDetailListBean = gson.fromJson(response, ProjectDetailListBean.class);
                    // Codes 200 and 201 both count as success. Any other code, or a null result
                    // from Gson, changes nothing, so the loading view stays visible.
                    if (projectDetailListBean != null && (projectDetailListBean.getCode() == 200 || projectDetailListBean.getCode() == 201)) {
                        // Null views mean the view was destroyed before the reply arrived;
                        // returning here keeps setData from running on unbound fields.
                        if (avi == null || svData == null)
                            return;
                        avi.setVisibility(View.GONE);
                        svData.setVisibility(View.VISIBLE);
                        //文档数
                        if (projectDetailListBean.getResult() != null && projectDetailListBean.getResult().size() > 0) {
                            //原文字数
                            //译文字数
                            for (ProjectDetailListBean.DocBean blockBean : projectDetailListBean.getResult()) {
                                // Example: two documents with word counts 100 and 250 and target
                                // counts 80 and 0 give docCount 2, source 350 and target 80.
                                docCount++;
                                sourceWordCount += blockBean.getWordcount();
                                targetWordCount += blockBean.getTarget_wordcom();
                            }
                        }
                        setData();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Log.i("projectDetailListBean", "onSuccess:=== " + e.getMessage());
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        SnackbarUtils.showErrorSnackbar(getActivity(), ((ProjectDetailActivity) getActivity()).actionView, R.string.load_error);
                    }
                    if (avi != null && svData != null) {
                        avi.setVisibility(View.GONE);
                        svData.setVisibility(View.GONE);
                    }
                }
            }

            /**
             * 请求失败回调
             *
             * @param errorString 失败原因
             */
            @Override
            public void onError(String errorString) {
                // Reports a failed request with the same snackbar and view hiding as the
                // parse-error path.
                super.onError(errorString);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    SnackbarUtils.showErrorSnackbar(getActivity(), ((ProjectDetailActivity) getActivity()).actionView, R.string.load_error);
                }
                // These lines run even when the activity is finishing, but only while the
                // views are still bound.
                if (avi != null && svData != null) {
                    avi.setVisibility(View.GONE);
                    svData.setVisibility(View.GONE);
                }
            }
        });
    }
}
