/*
 * Fills a list with one row per split part of a document, each row showing the translate, edit and
 * proofread roles with the assigned member's name, avatar, progress, word count and completion
 * time. `getView` recycles rows through a `ViewHolder` whose `bind` takes one of two paths: a
 * whole-document path when the document has no split parts, and a split path otherwise, both
 * driven by the sentinel user ids 0, -1 and -2. The role buttons either open
 * `ChangeWorkerActivity` for result code 100, open a choice dialog through `showWorkerOptions`, or
 * start a cancel flow in `handleCancelTask`. That flow posts a form request, then posts
 * `BoundedFlag` events on `EventBus` and shows snackbars on `listContainer`. The `context` is cast
 * to `Activity` for every result-returning launch, so the adapter must be created with an
 * activity.
 */
package com.ue.ueapplication.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ue.ueapplication.R;
import com.ue.ueapplication.activity.ChangeWorkerActivity;
import com.ue.ueapplication.activity.PublishRencaiKitTaskActivity;
import com.ue.ueapplication.bean.CancelPlatTaskBean;
import com.ue.ueapplication.bean.CompeteBean;
import com.ue.ueapplication.bean.ProjectDetailListBean.DocBean;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.bean.ProjectTeamMemberBean;
import com.ue.ueapplication.config.StorageConfig;
import com.ue.ueapplication.event.BoundedFlag;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.ImageLoader;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.TextCharCounter;
import com.ue.ueapplication.util.UserPrefs;
import com.ue.ueapplication.widgets.CancelTaskDialog;
import com.ue.ueapplication.widgets.CantAssignDialog;
import com.ue.ueapplication.widgets.CustomerProgressBar;
import com.ue.ueapplication.widgets.PublishTaskDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProjectDetailSplitDocsAdapter extends BaseAdapter {
    /**
     * Whole document; its `getResult()` list holds the split parts, and a null or empty list
     * switches every row to the whole-document path.
     */
    private DocBean docBean;
    private Context context;
    /**
     * Supplies the step gate (`getNowstep() >= 5` allows assignment, 1 to 4 shows the
     * cannot-assign tip) and the project and owner ids sent in cancel requests. Only
     * `onAssignToTeam` checks it for null.
     */
    private ProjectListBean.ResultBean project;
    /**
     * Searched by user id to find each role's display name and avatar; `onAssignToKit` also reads
     * the phone of the first member whose task type is 0.
     */
    private ArrayList<ProjectTeamMemberBean.MemberBean> teamMembers;
    /**
     * Anchor view for every snackbar this adapter shows.
     */
    private LinearLayout listContainer;

    public ProjectDetailSplitDocsAdapter(DocBean docBean, Context context, ArrayList<ProjectTeamMemberBean.MemberBean> teamMembers, ProjectListBean.ResultBean project, LinearLayout listContainer) {
        this.project = project;
        this.teamMembers = teamMembers;
        this.docBean = docBean;
        this.context = context;
        this.listContainer = listContainer;
    }

    @Override
    public int getCount() {
        // A null or empty split list still yields one row, which `getView` fills with a
        // placeholder; three split parts yield three rows.
        return (docBean.getResult() == null || docBean.getResult().size() == 0) ? 1 : (docBean.getResult().size());
    }

    @Override
    public Object getItem(int i) {
        // Reads straight from the split list and never returns the placeholder object that
        // `getView` builds for the empty case.
        return docBean.getResult().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        //没有拆分doc时用一个空的拆分doc占位
        final DocBean.SplitDocBean splitDocBean = docBean.getResult() != null && docBean.getResult().size() > 0 ? docBean.getResult().get(i) : new DocBean.SplitDocBean();
        ViewHolder viewHolder;
        // Rows are inflated once and the holder is kept as the view tag, so a recycled row skips
        // the view lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_doc_list, null, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Binding runs on every call because a recycled row still shows the previous position's
        // texts, images and click listeners.
        viewHolder.bind(splitDocBean, docBean, i);

        return view;
    }

    /**
     * Opened by the edit and proofread buttons of a split part whose translator id is -2.
     */
    private void showLoadingDialog() {
        new CantAssignDialog(context).show();
    }

    /**
     * `work_Type` is forwarded as the `workType` extra; `nullDoc` true means the whole document is
     * being assigned rather than one split part.
     */
    private void showWorkerOptions(final int work_Type, final boolean nullDoc, final DocBean.SplitDocBean splitDocBean, final DocBean docBean) {
        final PublishTaskDialog publishTaskDialog = new PublishTaskDialog(context);
        publishTaskDialog.setListener(new PublishTaskDialog.Listener() {
            @Override
            public void onAssignToKit() {
                Intent intent = new Intent(context, PublishRencaiKitTaskActivity.class);
                //取第一个任务类型为0的成员的手机号
                for (int j = 0; j < teamMembers.size(); j++) {
                    if (teamMembers.get(j).getTaskType() == 0) {
                        intent.putExtra("phone", TextUtils.isEmpty(teamMembers.get(j).getPhone()) ? "" : teamMembers.get(j).getPhone());
                        break;
                    }
                }
                intent.putExtra("null", nullDoc);
                intent.putExtra("projectBean", project);
                intent.putExtra("splitDocBean", splitDocBean);
                //如果为true,则doc文档指定翻译,是完整的doc,反之为拆分doc,两个对象都传过去把
                intent.putExtra("docBean", nullDoc ? (Serializable) docBean : (Serializable) splitDocBean);
                intent.putExtra("workType", work_Type);
                // The doc id always comes from the whole document, even when a split part is being
                // assigned.
                intent.putExtra("docId", docBean.getDoc_id());
                // Started without a result request, unlike the team path, so the host activity
                // gets no request code 100 callback from this choice.
                context.startActivity(intent);
                publishTaskDialog.dismiss();
            }

            @Override
            public void onAssignToTeam() {
                // Without a project there is nothing to put under `projectBean`, so the dialog
                // closes with an error snackbar instead of launching.
                if (project == null) {
                    publishTaskDialog.dismiss();
                    SnackbarUtils.showErrorSnackbarText(context, listContainer, "数据异常,请刷新后再试！");
                    return;
                }
                Intent intent = new Intent(context, ChangeWorkerActivity.class);
                //如果为true,则doc文档指定翻译,是完整的doc,反之为拆分doc
                intent.putExtra("null", nullDoc);

                intent.putExtra("projectBean", project);
                intent.putExtra("docBean", nullDoc ? (Serializable) docBean : (Serializable) splitDocBean);
                intent.putExtra("workType", work_Type);
                intent.putExtra("docId", docBean.getDoc_id());
                ((Activity) context).startActivityForResult(intent, 100);
                publishTaskDialog.dismiss();
            }

            @Override
            public void onClose() {
                publishTaskDialog.dismiss();
            }
        });
        // Shown only after the listener is set, so every button already has its handler.
        publishTaskDialog.show();
    }

    /**
     * 取消自动发布或者已指派的任务
     *
     * @param work_Type       1取消平台发布的任务 2取消团队自动派稿的任务 3取消团队手动指派的任务
     * @param project         项目
     * @param splitDocBean    拆分doc
     * @param docBean         完整doc
     */
    private void handleCancelTask(final int work_Type, final ProjectListBean.ResultBean project, final DocBean.SplitDocBean splitDocBean, final DocBean docBean) {
        // The dialog is shown before its tip text and listener are set below; an unknown
        // `work_Type` leaves it open with neither.
        final CancelTaskDialog cancelTaskDialog = new CancelTaskDialog(context);
        cancelTaskDialog.show();
        if (work_Type == 1) {
            cancelTaskDialog.tipText.setText(R.string.cancel_plat_task_tip);
            // The endpoint is a fixed base, then the value stored under the `index` preference,
            // then the action path; the same pattern builds all three cancel URLs.
            final String url = "https://www.translate-service.example/portal/" + UserPrefs.getInstance(context).getString("index", new String[]{""}) + "task/plattaskCancel";
            // The parameters are read here, when the dialog opens, not when the user confirms.
            final Map params = new HashMap<>();
            params.put("projectId", project.getProject_id());
            // The platform task id comes from the split part, so this branch expects a real split
            // part rather than the placeholder.
            params.put("plattaskId", splitDocBean.getTranstask_plattaskid());
            cancelTaskDialog.setListener(new CancelTaskDialog.CancelTaskListener() {
                @Override
                public void onCancel() {
                    HttpHelper httpHelper = new HttpHelper();
                    httpHelper.postFormRequest(url, params, new HttpHelper.Callback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                Gson gson = new Gson();
                                CancelPlatTaskBean cancelPlatTaskBean = gson.fromJson(result, CancelPlatTaskBean.class);
                                // The refresh event is posted after any successful parse, before
                                // the code is checked, so listeners refresh even when the server
                                // refused the cancel.
                                EventBus.getDefault().post(new BoundedFlag(true));
                                if (cancelPlatTaskBean != null) {
                                    // Code 200 means cancelled, 401 means there was nothing to
                                    // cancel, and any other code or a null result (Gson returns
                                    // null for an empty body) is reported as a failure.
                                    if (cancelPlatTaskBean.getCode() == 200) {
                                        SnackbarUtils.showErrorSnackbarText(context, listContainer, "取消任务成功！");
                                    } else if (cancelPlatTaskBean.getCode() == 401) {
                                        SnackbarUtils.showErrorSnackbarText(context, listContainer, "没有待取消的任务！");
                                    } else {
                                        SnackbarUtils.showErrorSnackbarText(context, listContainer, "任务取消失败！");
                                    }
                                } else {
                                    SnackbarUtils.showErrorSnackbarText(context, listContainer, "任务取消失败！");
                                }
                                // The dialog is dismissed on every path: here after a parse, in
                                // the catch block on malformed JSON, and in `onError`.
                                cancelTaskDialog.dismiss();
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                SnackbarUtils.showErrorSnackbarText(context, listContainer, "任务取消失败！");
                                cancelTaskDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(String result) {
                            super.onError(result);
                            SnackbarUtils.showErrorSnackbarText(context, listContainer, "任务取消失败！");
                            cancelTaskDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onContinue() {
                    cancelTaskDialog.dismiss();
                }
            });
        } else if (work_Type == 2) {
            cancelTaskDialog.tipText.setText(R.string.cancel_team_auto_task_tip);
            // Team auto-dispatch cancel; unlike type 1 it identifies the work by sector id and
            // document id instead of a platform task id.
            final String url = "https://www.translate-service.example/portal/" + UserPrefs.getInstance(context).getString("index", new String[]{""}) + "projectManager/semiBatchcancel";
            final Map params = new HashMap<>();
            params.put("projectId", project.getProject_id());
            params.put("sectorId", splitDocBean.getSectorId());
            params.put("transDocId", docBean.getDoc_id());

            cancelTaskDialog.setListener(new CancelTaskDialog.CancelTaskListener() {
                @Override
                public void onCancel() {
                    HttpHelper httpHelper = new HttpHelper();
                    httpHelper.postFormRequest(url, params, new HttpHelper.Callback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                // This branch dismisses before parsing, so the dialog closes even
                                // if the JSON is malformed.
                                cancelTaskDialog.dismiss();
                                Gson gson = new Gson();
                                //拆分doc ,取消移除已发布
                                CompeteBean completeBean = gson.fromJson(result, CompeteBean.class);
                                // As in type 1, the event is posted for every parsed reply
                                // regardless of its code.
                                EventBus.getDefault().post(new BoundedFlag(true));
                                if (completeBean != null) {
                                    if (completeBean.getCode() == 200) {
                                        SnackbarUtils.showErrorSnackbarText(context, listContainer, "取消任务成功！");
                                    } else if (completeBean.getCode() == 401) {
                                        SnackbarUtils.showErrorSnackbarText(context, listContainer, "没有待取消的任务！");
                                    } else {
                                        SnackbarUtils.showErrorSnackbarText(context, listContainer, "任务取消失败！");
                                    }
                                } else {
                                    SnackbarUtils.showErrorSnackbarText(context, listContainer, "任务取消失败！");
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                SnackbarUtils.showErrorSnackbarText(context, listContainer, "任务取消失败！");
                            }
                        }

                        @Override
                        public void onError(String result) {
                            super.onError(result);
                            SnackbarUtils.showErrorSnackbarText(context, listContainer, "任务取消失败！");
                            cancelTaskDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onContinue() {
                    cancelTaskDialog.dismiss();
                }
            });
        } else if (work_Type == 3) {
            // Here the parameters are built inside `onCancel`, so they reflect the split part and
            // project at the moment the user confirms.
            cancelTaskDialog.tipText.setText(R.string.cancel_team_hand_task_tip);
            cancelTaskDialog.setListener(new CancelTaskDialog.CancelTaskListener() {
                @Override
                public void onCancel() {
                    //拆分doc指定  --- 取消已指派的任务
                    final String url = "https://www.translate-service.example/portal/" + UserPrefs.getInstance(context).getString("index", new String[]{""}) + "projectManager/updateTask";
                    final Map paramsTeam = new HashMap<>();
                    // The block is reassigned to user id -1 with `userType` 1; the -1 is read back
                    // from this map when the success event is built.
                    paramsTeam.put("userId", -1);
                    paramsTeam.put("transDocId", docBean.getDoc_id());
                    paramsTeam.put("transBlockId", splitDocBean.getSectorId());
                    paramsTeam.put("transDocName", splitDocBean.getSectorname());
                    paramsTeam.put("userType", 1);
                    paramsTeam.put("projectId", project.getProject_id());
                    // The team id sent is the project's owner id.
                    paramsTeam.put("teamId", project.getOwner_id());
                    paramsTeam.put("completeDate", "");

                    HttpHelper httpHelper = new HttpHelper();
                    httpHelper.postFormRequest(url, paramsTeam, new HttpHelper.Callback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                Gson gson = new Gson();
                                //拆分doc ,取消已指派的任务
                                CompeteBean completeBean = gson.fromJson(result, CompeteBean.class);
                                if (completeBean != null) {
                                    if (completeBean.getCode() == 200) {
                                        // Only code 200 posts an event, and that event carries the
                                        // new id -1 and the split part's previous translator id;
                                        // no success snackbar is shown in this branch.
                                        EventBus.getDefault().post(new BoundedFlag(true, (int) paramsTeam.get("userId"), splitDocBean.getInterpreterUserId()));
                                    } else {
                                        // A non-200 reply shows the server's own message, while a
                                        // null reply shows nothing and only closes the dialog.
                                        SnackbarUtils.showErrorSnackbarText(context, listContainer, completeBean.getMessage());
                                    }
                                }
                                cancelTaskDialog.dismiss();
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                SnackbarUtils.showErrorSnackbarText(context, listContainer, "任务取消失败！");
                                cancelTaskDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(String result) {
                            super.onError(result);
                            cancelTaskDialog.dismiss();
                            // The raw error string from the helper is shown as the snackbar text.
                            SnackbarUtils.showErrorSnackbarText(context, listContainer, result);
                        }
                    });
                }

                @Override
                public void onContinue() {
                    cancelTaskDialog.dismiss();
                }
            });
        }
    }

    /**
     * One holder per row view; its fields are filled by the generated binding class and
     * overwritten on each `bind`.
     */
    class ViewHolder {
        @BindView(R.id.tv_project_head)
        TextView tvProjectHead;
        @BindView(R.id.trans_profile)
        CircleImageView transType;
        @BindView(R.id.trans_progress)
        CustomerProgressBar transProgress;
        @BindView(R.id.rl_tr)
        RelativeLayout rlTr;
        @BindView(R.id.trans_name)
        TextView transName;
        @BindView(R.id.design_trans)
        TextView designTrans;
        @BindView(R.id.trans_complete_word_count)
        TextView transCompleteWord;
        @BindView(R.id.trans_time)
        TextView transUpdateTime;
        @BindView(R.id.rl_trans)
        RelativeLayout rlTrans;
        @BindView(R.id.edit_profile)
        CircleImageView editType;
        @BindView(R.id.edit_progress)
        CustomerProgressBar editProgress;
        @BindView(R.id.rl_ed)
        RelativeLayout rlEd;
        @BindView(R.id.edit_name)
        TextView editName;
        @BindView(R.id.design_edit)
        TextView designEdit;
        @BindView(R.id.edit_complete_word_count)
        TextView editCompleteWord;
        @BindView(R.id.edit_update_time)
        TextView editUpdateTime;
        @BindView(R.id.rl_edit)
        RelativeLayout rlEdit;
        @BindView(R.id.proof_profile)
        CircleImageView proofType;
        @BindView(R.id.proof_progress)
        CustomerProgressBar proofProgress;
        @BindView(R.id.rl_pro)
        RelativeLayout rlPro;
        @BindView(R.id.proof_name)
        TextView proofName;
        @BindView(R.id.design_proof)
        TextView designProof;
        @BindView(R.id.proof_complete_word_count)
        TextView proofCompleteWord;
        @BindView(R.id.proof_update_time)
        TextView proofUpdateTime;
        @BindView(R.id.rl_proof)
        RelativeLayout rlProof;
        @BindView(R.id.rl_split_doc)
        RelativeLayout rlWholeSplit;
        @BindView(R.id.error_msg)
        TextView errorMsg;

        ViewHolder(View view) {
            // Butter Knife locates the generated binding for this holder and fills every
            // `@BindView` field, failing if a required id is missing from the row.
            ButterKnife.bind(this, view);
        }

        /**
         * `position` is not read; what the row shows depends on whether the whole document has
         * split parts and on `docBean.getDocStatus()`.
         */
        public void bind(final DocBean.SplitDocBean splitDocBean, final DocBean docBean, int position) {
            // The header is hidden for the placeholder row, since it has no sector name.
            if (docBean.getResult() == null || docBean.getResult().size() == 0) {
                tvProjectHead.setVisibility(View.GONE);
            } else {
                // The sector name is cut to its first 20 characters plus "..." when half the first
                // count (integer division) plus the second count exceeds 20. For counts [10, 16]
                // this gives 10/2 + 16 = 21, so the name is cut; [7, 17] gives 3 + 17 = 20, so it
                // is kept whole.
                tvProjectHead.setText((TextCharCounter.countAllowedChars(splitDocBean.getSectorname())[0] / 2 + TextCharCounter.countAllowedChars(splitDocBean.getSectorname())[1] > 20) ? (splitDocBean.getSectorname().substring(0, 20) + "...") : splitDocBean.getSectorname());
                tvProjectHead.setVisibility(View.VISIBLE);
            }
            //文档状态0~4时显示任务信息,其余状态显示错误提示
            if (docBean.getDocStatus() >= 0 && docBean.getDocStatus() <= 4) {
                rlWholeSplit.setVisibility(View.VISIBLE);
                errorMsg.setVisibility(View.GONE);

                // Whole-document path: every value comes from `docBean`, and the placeholder split
                // part only travels on to the worker dialog.
                if (docBean.getResult() == null || docBean.getResult().size() == 0) {
                    // The progress is a fraction of done target words over total words; for
                    // example, 300 of 1200 gives 0.25.
                    transProgress.setProgress(docBean.getTranstaskTargetwordcom() * 1.0f / docBean.getTranWordcount());
                    // The bar is hidden, keeping its space, when either count is zero.
                    if (docBean.getTranstaskTargetwordcom() == 0 || docBean.getTranWordcount() == 0) {
                        transProgress.setVisibility(View.INVISIBLE);
                    } else {
                        transProgress.setVisibility(View.VISIBLE);
                    }
                    transCompleteWord.setText(docBean.getTranstaskTargetwordcom() + "字");
                    // The whole-document path has no completion time, so the fixed placeholder
                    // time is always shown.
                    transUpdateTime.setText("0000-00-00 00:00");

                    // Each non-matching member resets the avatar to the placeholder and hides the
                    // name, count and time, and a match then overwrites that and ends the loop. If
                    // no member matches, the row stays in that reset state. The name stays
                    // INVISIBLE (keeping its space) for a real translator id and GONE for -2, -1
                    // or 0.
                    for (int i = 0; i < teamMembers.size(); i++) {
                        if (teamMembers.get(i).getUserId() != docBean.getInterpreterUserId()) {
                            transType.setImageResource(R.drawable.placeholder);
                            if (docBean.getInterpreterUserId() != -2 && docBean.getInterpreterUserId() != -1 && docBean.getInterpreterUserId() != 0) {
                                transName.setVisibility(View.INVISIBLE);
                            } else {
                                transName.setVisibility(View.GONE);
                            }
                            transUpdateTime.setVisibility(View.GONE);
                            transCompleteWord.setVisibility(View.GONE);
                            continue;
                        }
                        // The name is hidden when the member has neither a remark nor a nickname;
                        // otherwise the remark wins over the nickname.
                        if (TextUtils.isEmpty(teamMembers.get(i).getUserRemark()) && TextUtils.isEmpty(teamMembers.get(i).getNickName())) {
                            transName.setVisibility(View.GONE);
                        } else {
                            transName.setVisibility(View.VISIBLE);
                        }
                        transName.setText(!TextUtils.isEmpty(teamMembers.get(i).getUserRemark()) ? teamMembers.get(i).getUserRemark() : teamMembers.get(i).getNickName());
                        // The avatar URL is `StorageConfig.baseUrl` followed by the member's face
                        // path.
                        ImageLoader.loadImage(context, StorageConfig.baseUrl + teamMembers.get(i).getFacePath(), transType);
                        transUpdateTime.setVisibility(View.VISIBLE);
                        transCompleteWord.setVisibility(View.VISIBLE);
                        break;
                    }
                    editCompleteWord.setText(docBean.getEdittaskTargetwordcom() + "字");
                    editProgress.setProgress(docBean.getEdittaskTargetwordcom() * 1.0f / docBean.getEditWordcount());
                    if (docBean.getEdittaskTargetwordcom() == 0 || docBean.getEditWordcount() == 0) {
                        editProgress.setVisibility(View.INVISIBLE);
                    } else {
                        editProgress.setVisibility(View.VISIBLE);
                    }
                    editUpdateTime.setText("0000-00-00 00:00");
                    // The match is on the editor id, but the INVISIBLE versus GONE choice for a
                    // non-matching member below is still keyed on the translator id.
                    for (int i = 0; i < teamMembers.size(); i++) {
                        if (teamMembers.get(i).getUserId() != docBean.getEditUserId()) {
                            editType.setImageResource(R.drawable.placeholder);
                            if (docBean.getInterpreterUserId() != -2 && docBean.getInterpreterUserId() != -1 && docBean.getInterpreterUserId() != 0) {
                                editName.setVisibility(View.INVISIBLE);
                            } else {
                                editName.setVisibility(View.GONE);
                            }
                            editUpdateTime.setVisibility(View.GONE);
                            editCompleteWord.setVisibility(View.GONE);
                            continue;
                        }
                        editName.setText(!TextUtils.isEmpty(teamMembers.get(i).getUserRemark()) ? teamMembers.get(i).getUserRemark() : teamMembers.get(i).getNickName());
                        ImageLoader.loadImage(context, StorageConfig.baseUrl + teamMembers.get(i).getFacePath(), editType);
                        editUpdateTime.setVisibility(View.VISIBLE);
                        editCompleteWord.setVisibility(View.VISIBLE);
                        editName.setVisibility(View.VISIBLE);
                        break;
                    }
                    proofCompleteWord.setText(docBean.getProoftaskTargetwordcom() + "字");
                    proofProgress.setProgress(docBean.getProoftaskTargetwordcom() * 1.0f / docBean.getProofWordcount());
                    if (docBean.getProoftaskTargetwordcom() == 0 || docBean.getProofWordcount() == 0) {
                        proofProgress.setVisibility(View.INVISIBLE);
                    } else {
                        proofProgress.setVisibility(View.VISIBLE);
                    }
                    proofUpdateTime.setText("0000-00-00 00:00");
                    // Same pattern for the proofreader, again with name visibility keyed on the
                    // translator id.
                    for (int i = 0; i < teamMembers.size(); i++) {
                        if (teamMembers.get(i).getUserId() != docBean.getProofreadUserId()) {
                            proofType.setImageResource(R.drawable.placeholder);
                            if (docBean.getInterpreterUserId() != -2 && docBean.getInterpreterUserId() != -1 && docBean.getInterpreterUserId() != 0) {
                                proofName.setVisibility(View.INVISIBLE);
                            } else {
                                proofName.setVisibility(View.GONE);
                            }
                            proofUpdateTime.setVisibility(View.GONE);
                            proofCompleteWord.setVisibility(View.GONE);
                            continue;
                        }
                        proofName.setText(!TextUtils.isEmpty(teamMembers.get(i).getUserRemark()) ? teamMembers.get(i).getUserRemark() : teamMembers.get(i).getNickName());
                        ImageLoader.loadImage(context, StorageConfig.baseUrl + teamMembers.get(i).getFacePath(), proofType);
                        proofUpdateTime.setVisibility(View.VISIBLE);
                        proofCompleteWord.setVisibility(View.VISIBLE);
                        proofName.setVisibility(View.VISIBLE);
                        break;
                    }

                    //docBean是完整的doc文档, splitDocBean是拆分doc文档
                    if (docBean.getInterpreterUserId() == -1) {
                        designTrans.setText("派稿中...");
                    } else if (docBean.getInterpreterUserId() == -2) {
                        designTrans.setText("发布中...");
                    } else {
                        designTrans.setText("指定翻译");
                    }
                    // An id of -1 makes the click do nothing, while -2 goes through the same
                    // checks as any other id. A document counts as unpaid when `getIsPay()` is "1"
                    // and `getPayStatus()` is "0" or "2". After that come the zero-word-count
                    // check, then the step gate.
                    designTrans.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (docBean.getInterpreterUserId() != -1) {
                                if (docBean.getIsPay() != null && Integer.parseInt(docBean.getIsPay()) == 1 && (Integer.parseInt(docBean.getPayStatus()) == 0 || Integer.parseInt(docBean.getPayStatus()) == 2)) {
                                    //在未付款下不能指派
                                    SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.cannot_assign_without_pay);
                                } else {
                                    if (docBean.getTranWordcount() == 0) {
                                        SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.no_trans_content);
                                    } else {
                                        if (project.getNowstep() >= 5 && docBean.getTranWordcount() > 0) {
                                            // `nullDoc` is true here, so the dialog launches with
                                            // the whole document under `docBean` and the
                                            // placeholder split part under `splitDocBean`.
                                            showWorkerOptions(1, true, splitDocBean, docBean);
                                        } else {
                                            SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.cannot_assign_tip);
                                        }
                                    }
                                }
                            }
                        }
                    });

                    designEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Editor assignment needs a translator id other than -1 and 0 (-2 is
                            // accepted), step 5 or more, and edit words. Failing that, the step
                            // tip is checked before the payment check, and a step of 0 falls
                            // through to the payment and generic error messages.
                            if (docBean.getInterpreterUserId() != -1 && docBean.getInterpreterUserId() != 0 && project.getNowstep() >= 5 && docBean.getEditWordcount() > 0) {
                                Intent intent = new Intent(context, ChangeWorkerActivity.class);
                                //如果为true,则doc文档指定翻译,是完整的doc,反之为拆分doc
                                intent.putExtra("null", true);
                                intent.putExtra("projectBean", project);
                                intent.putExtra("docBean", docBean);
                                //传递个标志位，让activity，根据标志位选择翻译或编校
                                intent.putExtra("workType", 2);
                                intent.putExtra("docId", docBean.getDoc_id());
                                ((Activity) context).startActivityForResult(intent, 100);
                            } else if (project.getNowstep() > 0 && project.getNowstep() < 5) {
                                SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.cannot_assign_tip);
                            } else if (docBean.getIsPay() != null && Integer.parseInt(docBean.getIsPay()) == 1 && (Integer.parseInt(docBean.getPayStatus()) == 0 || Integer.parseInt(docBean.getPayStatus()) == 2)) {
                                //在未付款下不能指派
                                SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.cannot_assign_without_pay);
                            } else {
                                SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.design_edit_error);
                            }
                        }
                    });
                    designProof.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Proofreader assignment additionally needs an editor, meaning a
                            // nonzero editor id.
                            if (docBean.getInterpreterUserId() != 0 && docBean.getInterpreterUserId() != -1 && docBean.getEditUserId() != 0 && project.getNowstep() >= 5 && docBean.getProofWordcount() > 0) {
                                Intent intent = new Intent(context, ChangeWorkerActivity.class);
                                //如果为true,则doc文档指定翻译,是完整的doc,反之为拆分doc
                                intent.putExtra("null", true);
                                intent.putExtra("projectBean", project);
                                intent.putExtra("docBean", docBean);
                                intent.putExtra("docId", docBean.getDoc_id());
                                //传递个标志位，让activity，根据标志位选择翻译或编校
                                intent.putExtra("workType", 3);
                                ((Activity) context).startActivityForResult(intent, 100);
                            } else if (project.getNowstep() > 0 && project.getNowstep() < 5) {
                                SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.cannot_assign_tip);
                            } else if (docBean.getIsPay() != null && Integer.parseInt(docBean.getIsPay()) == 1 && (Integer.parseInt(docBean.getPayStatus()) == 0 || Integer.parseInt(docBean.getPayStatus()) == 2)) {
                                //在未付款下不能指派
                                SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.cannot_assign_without_pay);
                            } else {
                                SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.design_proof_error);
                            }
                        }
                    });
                } else {
                    // Split path: the finish percentage string is cut at its first dot and parsed,
                    // so "45.67" gives 45 and null gives 0. That whole number is what the bar
                    // receives.
                    transProgress.setProgress(Integer.parseInt(splitDocBean.getTranstask_finishper() == null ? "0" : splitDocBean.getTranstask_finishper().split("\\.")[0]));
                    // Hidden, keeping its space, when the parsed percentage is 0.
                    if (Integer.parseInt(splitDocBean.getTranstask_finishper() == null ? "0" : splitDocBean.getTranstask_finishper().split("\\.")[0]) == 0) {
                        transProgress.setVisibility(View.INVISIBLE);
                    } else {
                        transProgress.setVisibility(View.VISIBLE);
                    }
                    transCompleteWord.setText(splitDocBean.getTranWordcount() + "字");
                    // The completion time keeps everything from the sixth character on; for a
                    // value shaped like the placeholder, that drops the leading four-digit field
                    // and its dash.
                    transUpdateTime.setText(TextUtils.isEmpty(splitDocBean.getInterpreterCompleteTime()) ? "0000-00-00 00:00" : splitDocBean.getInterpreterCompleteTime().substring(5, splitDocBean.getInterpreterCompleteTime().length()));
                    for (int i = 0; i < teamMembers.size(); i++) {
                        if (teamMembers.get(i).getUserId() != splitDocBean.getInterpreterUserId()) {
                            transType.setImageResource(R.drawable.placeholder);
                            // GONE for the sentinel ids or when the name view already reads as
                            // unassigned ("未指派"); INVISIBLE for a real id with no matching member
                            // so far.
                            if ((splitDocBean.getInterpreterUserId() == -2 || splitDocBean.getInterpreterUserId() == -1) || splitDocBean.getInterpreterUserId() == 0 || transName.getText().equals("未指派")) {
                                transName.setVisibility(View.GONE);
                            } else {
                                transName.setVisibility(View.INVISIBLE);
                            }
                            transCompleteWord.setVisibility(View.GONE);
                            transUpdateTime.setVisibility(View.GONE);
                            continue;
                        }
                        // Any of the three role loops can set this flag, and nothing here sets it
                        // back to false; the translate button reads it to choose the
                        // manual-assignment cancel.
                        splitDocBean.setSelected(true);
                        transName.setText(!TextUtils.isEmpty(teamMembers.get(i).getUserRemark()) ? teamMembers.get(i).getUserRemark() : teamMembers.get(i).getNickName());
                        if (TextUtils.isEmpty(teamMembers.get(i).getUserRemark()) && TextUtils.isEmpty(teamMembers.get(i).getNickName())) {
                            transName.setVisibility(View.GONE);
                        } else {
                            transName.setVisibility(View.VISIBLE);
                        }
                        ImageLoader.loadImage(context, StorageConfig.baseUrl + teamMembers.get(i).getFacePath(), transType);
                        transCompleteWord.setVisibility(View.VISIBLE);
                        transUpdateTime.setVisibility(View.VISIBLE);
                        break;
                    }
                    editCompleteWord.setText(splitDocBean.getEditWordcount() + "字");
                    editProgress.setProgress(Integer.parseInt(splitDocBean.getEdittask_finishper() == null ? "0" : splitDocBean.getEdittask_finishper().split("\\.")[0]));
                    if (Integer.parseInt(splitDocBean.getEdittask_finishper() == null ? "0" : splitDocBean.getEdittask_finishper().split("\\.")[0]) == 0) {
                        editProgress.setVisibility(View.INVISIBLE);
                    } else {
                        editProgress.setVisibility(View.VISIBLE);
                    }
                    editUpdateTime.setText(TextUtils.isEmpty(splitDocBean.getEditCompleteTime()) ? "0000-00-00 00:00" : splitDocBean.getEditCompleteTime().substring(5, splitDocBean.getEditCompleteTime().length()));
                    for (int i = 0; i < teamMembers.size(); i++) {
                        if (teamMembers.get(i).getUserId() != splitDocBean.getEditUserId()) {
                            editType.setImageResource(R.drawable.placeholder);
                            // The editor and proofreader names also use the translator's name text
                            // and id to choose between INVISIBLE and GONE.
                            if (!transName.getText().equals("未指派") && splitDocBean.getInterpreterUserId() != -2 && splitDocBean.getInterpreterUserId() != -1 && splitDocBean.getInterpreterUserId() != 0) {
                                editName.setVisibility(View.INVISIBLE);
                            } else {
                                editName.setVisibility(View.GONE);
                            }
                            editUpdateTime.setVisibility(View.GONE);
                            editCompleteWord.setVisibility(View.GONE);
                            continue;
                        }
                        splitDocBean.setSelected(true);
                        editName.setText(!TextUtils.isEmpty(teamMembers.get(i).getUserRemark()) ? teamMembers.get(i).getUserRemark() : teamMembers.get(i).getNickName());
                        ImageLoader.loadImage(context, StorageConfig.baseUrl + teamMembers.get(i).getFacePath(), editType);
                        editUpdateTime.setVisibility(View.VISIBLE);
                        editCompleteWord.setVisibility(View.VISIBLE);
                        editName.setVisibility(View.VISIBLE);
                        break;
                    }
                    proofCompleteWord.setText(splitDocBean.getProofWordcount() + "字");
                    proofProgress.setProgress(Integer.parseInt(splitDocBean.getProoftask_finishper() == null ? "0" : splitDocBean.getProoftask_finishper().split("\\.")[0]));
                    if (Integer.parseInt(splitDocBean.getProoftask_finishper() == null ? "0" : splitDocBean.getProoftask_finishper().split("\\.")[0]) == 0) {
                        proofProgress.setVisibility(View.INVISIBLE);
                    } else {
                        proofProgress.setVisibility(View.VISIBLE);
                    }
                    proofUpdateTime.setText(TextUtils.isEmpty(splitDocBean.getProofreadCompleteTime()) ? "0000-00-00 00:00" : splitDocBean.getProofreadCompleteTime().substring(5, splitDocBean.getProofreadCompleteTime().length()));
                    for (int i = 0; i < teamMembers.size(); i++) {
                        if (teamMembers.get(i).getUserId() != splitDocBean.getProofreadUserId()) {
                            proofType.setImageResource(R.drawable.placeholder);
                            if (!transName.getText().equals("未指派") && splitDocBean.getInterpreterUserId() != -2 && splitDocBean.getInterpreterUserId() != -1 && splitDocBean.getInterpreterUserId() != 0) {
                                proofName.setVisibility(View.INVISIBLE);
                            } else {
                                proofName.setVisibility(View.GONE);
                            }
                            proofUpdateTime.setVisibility(View.GONE);
                            proofCompleteWord.setVisibility(View.GONE);
                            continue;
                        }
                        splitDocBean.setSelected(true);
                        proofName.setText(!TextUtils.isEmpty(teamMembers.get(i).getUserRemark()) ? teamMembers.get(i).getUserRemark() : teamMembers.get(i).getNickName());
                        ImageLoader.loadImage(context, StorageConfig.baseUrl + teamMembers.get(i).getFacePath(), proofType);
                        proofUpdateTime.setVisibility(View.VISIBLE);
                        proofCompleteWord.setVisibility(View.VISIBLE);
                        proofName.setVisibility(View.VISIBLE);
                        break;
                    }

                    // Same labels as the whole-document path, but read from the split part's
                    // translator id.
                    if (splitDocBean.getInterpreterUserId() == -1) {
                        designTrans.setText("派稿中...");
                    } else if (splitDocBean.getInterpreterUserId() == -2) {
                        designTrans.setText("发布中...");
                    } else {
                        designTrans.setText("指定翻译");
                    }
                    designTrans.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Order matters: the cancel cases come first (-2 → platform cancel, -1
                            // with step 5 or more → auto-dispatch cancel, selected → manual
                            // cancel), then the unpaid and step checks, then the assign dialog.
                            // For example, id -1 at step 3 skips the auto cancel and reaches the
                            // step tip, unless the part is selected or unpaid.
                            if (splitDocBean.getInterpreterUserId() == -2) {
                                //取消平台发布的任务
                                handleCancelTask(1, project, splitDocBean, docBean);
                            } else if (splitDocBean.getInterpreterUserId() == -1 && project.getNowstep() >= 5) {
                                //取消团队自动派稿的任务
                                handleCancelTask(2, project, splitDocBean, docBean);
                            } else if (splitDocBean.isSelected()) {
                                //取消已指派的任务
                                handleCancelTask(3, project, splitDocBean, docBean);
                            } else if (docBean.getIsPay() != null && Integer.parseInt(docBean.getIsPay()) == 1 && (Integer.parseInt(docBean.getPayStatus()) == 0 || Integer.parseInt(docBean.getPayStatus()) == 2)) {
                                //在未付款下不能指派
                                SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.cannot_assign_without_pay);
                            } else if (project.getNowstep() > 0 && project.getNowstep() < 5) {
                                SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.cannot_assign_tip);
                            } else if (project.getNowstep() >= 5 && splitDocBean.getInterpreterUserId() != -1 && splitDocBean.getInterpreterUserId() != -2 && splitDocBean.getTranWordcount() > 0) {
                                // `nullDoc` is false, so the dialog sends this split part under
                                // `docBean`.
                                showWorkerOptions(1, false, splitDocBean, docBean);
                            } else if (splitDocBean.getTranWordcount() == 0) {
                                SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.no_trans_content);
                                return;
                            }
                        }
                    });
                    designEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Editor assignment for a split part needs a translator id that is not
                            // 0, -1 or -2, step 5 or more, and edit words in this part.
                            if (splitDocBean.getInterpreterUserId() != 0 && splitDocBean.getInterpreterUserId() != -1 && splitDocBean.getInterpreterUserId() != -2 && project.getNowstep() >= 5 && splitDocBean.getEditWordcount() > 0) {
                                Intent intent = new Intent(context, ChangeWorkerActivity.class);
                                //如果为true,则doc文档指定翻译,是完整的doc,反之为拆分doc
                                intent.putExtra("null", false);
                                intent.putExtra("projectBean", project);
                                intent.putExtra("docBean", splitDocBean);
                                //传递个标志位，让activity，根据标志位选择翻译或编校
                                intent.putExtra("workType", 2);
                                intent.putExtra("docId", docBean.getDoc_id());
                                ((Activity) context).startActivityForResult(intent, 100);
                            } else if (project.getNowstep() > 0 && project.getNowstep() < 5) {
                                SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.cannot_assign_tip);
                            } else if (splitDocBean.getInterpreterUserId() == -2) {
                                // A part still being published opens the cannot-assign dialog
                                // instead of a snackbar.
                                showLoadingDialog();
                            } else if (docBean.getIsPay() != null && Integer.parseInt(docBean.getIsPay()) == 1 && (Integer.parseInt(docBean.getPayStatus()) == 0 || Integer.parseInt(docBean.getPayStatus()) == 2)) {
                                //在未付款下不能指派
                                SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.cannot_assign_without_pay);
                            } else {
                                // This fallback checks the whole document's edit count, not the
                                // split part's.
                                if (docBean.getEditWordcount() == 0) {
                                    SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.no_trans_content);
                                    return;
                                }
                                SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.design_edit_error);
                            }
                        }
                    });
                    designProof.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the edit button, proofreader assignment checks no word count
                            // here but does require a nonzero editor id.
                            if (splitDocBean.getInterpreterUserId() != 0 && splitDocBean.getInterpreterUserId() != -1 && splitDocBean.getInterpreterUserId() != -2 && splitDocBean.getEditUserId() != 0 && project.getNowstep() >= 5) {
                                Intent intent = new Intent(context, ChangeWorkerActivity.class);
                                //如果为true,则doc文档指定翻译,是完整的doc,反之为拆分doc
                                intent.putExtra("null", false);
                                intent.putExtra("projectBean", project);
                                intent.putExtra("docBean", splitDocBean);
                                //传递个标志位，让activity，根据标志位选择翻译或编校
                                intent.putExtra("workType", 3);
                                intent.putExtra("docId", docBean.getDoc_id());
                                ((Activity) context).startActivityForResult(intent, 100);
                            } else if (project.getNowstep() > 0 && project.getNowstep() < 5) {
                                SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.cannot_assign_tip);
                            } else if (splitDocBean.getInterpreterUserId() == -2) {
                                showLoadingDialog();
                            } else if (docBean.getIsPay() != null && Integer.parseInt(docBean.getIsPay()) == 1 && (Integer.parseInt(docBean.getPayStatus()) == 0 || Integer.parseInt(docBean.getPayStatus()) == 2)) {
                                //在未付款下不能指派
                                SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.cannot_assign_without_pay);
                            } else {
                                // As with editing, the no-content message depends on the whole
                                // document's proofread count.
                                if (docBean.getProofWordcount() == 0) {
                                    SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.no_trans_content);
                                    return;
                                }
                                SnackbarUtils.showErrorSnackbar(context, listContainer, R.string.design_proof_error);
                            }
                        }
                    });
                }
            } else {
                // Any status outside 0 to 4 hides both the header and the task block, leaving only
                // the message.
                tvProjectHead.setVisibility(View.GONE);
                rlWholeSplit.setVisibility(View.GONE);
                errorMsg.setVisibility(View.VISIBLE);

                // 7 shows not imported, 8 import failed, 9 upload failed, 10 parsing and 11
                // importing.
                if (docBean.getDocStatus() == 7) {
                    errorMsg.setText("文件未导入");
                } else if (docBean.getDocStatus() == 8) {
                    errorMsg.setText("文件导入失败");
                } else if (docBean.getDocStatus() == 9) {
                    errorMsg.setText("文件上传失败");
                } else if (docBean.getDocStatus() == 10) {
                    errorMsg.setText("文件解析中...");
                } else if (docBean.getDocStatus() == 11) {
                    errorMsg.setText("文件导入中...");
                }
            }
        }
    }

}
