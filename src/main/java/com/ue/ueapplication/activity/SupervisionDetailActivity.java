/*
 * Shows a monitoring view of one project that is passed in the intent under "bean": names,
 * language pair, creation time, word counts by category, and four progress rows. bindProjectInfo
 * reads everything from that bean, derives a total word count and whole-number percentages, and
 * writes them to the bound views.
 */
package com.ue.ueapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.ProjectListBean;

public class SupervisionDetailActivity extends BaseActivity {

    @BindView(R.id.main)
    ScrollView main;
    @BindView(R.id.supervision_project_name)
    TextView projectName;
    @BindView(R.id.supervision_manager_name)
    TextView managerName;
    @BindView(R.id.supervision_lan)
    TextView lan;
    @BindView(R.id.supervision_create_time)
    TextView createTime;
    @BindView(R.id.supervision_total_count)
    TextView qcTotalCount;
    @BindView(R.id.supervision_nontrans_count)
    TextView qcNontransCount;
    @BindView(R.id.supervision_machine_count)
    TextView qcMachineCount;
    @BindView(R.id.supervision_teamcorpus_count)
    TextView qcTeamcorpusCount;
    @BindView(R.id.supervision_doc_count)
    TextView qcDocCount;
    @BindView(R.id.supervision_sharecorpus_count)
    TextView qcSharecorpusCount;
    @BindView(R.id.tv_total_progress)
    TextView tvTotalProgress;
    @BindView(R.id.supervision_total_progress)
    RoundCornerProgressBar totalProgress;
    @BindView(R.id.total_count)
    TextView totalCount;
    @BindView(R.id.tv_translate_progress)
    TextView tvTranslateProgress;
    @BindView(R.id.supervision_translate_progress)
    RoundCornerProgressBar translateProgress;
    @BindView(R.id.trans_count)
    TextView transCount;
    @BindView(R.id.tv_edit_progress)
    TextView tvEditProgress;
    @BindView(R.id.supervision_edit_progress)
    RoundCornerProgressBar editProgress;
    @BindView(R.id.edit_count)
    TextView editCount;
    @BindView(R.id.tv_check_progress)
    TextView tvCheckProgress;
    @BindView(R.id.supervision_check_progress)
    RoundCornerProgressBar checkProgress;
    @BindView(R.id.proof_count)
    TextView proofCount;
    /**
     * Set from the intent extra; bindProjectInfo reads it directly, so the screen needs the "bean"
     * extra to be present.
     */
    ProjectListBean.ResultBean project;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervision_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The extra is read once to check for null and again to cast it.
        if (intent != null && intent.getSerializableExtra("bean") != null) {
            project = (ProjectListBean.ResultBean) intent.getSerializableExtra("bean");
        }
        // The title is set before binding, so it shows even if binding stops partway.
        titleText.setText("项目监控");
        bindProjectInfo();
    }

    private void bindProjectInfo() {
        projectName.setText(project.getProject_name());
        managerName.setText(project.getVm_name());
        lan.setText(project.getSourcelangname() + "  —  " + project.getTargetlangname());
        createTime.setText(project.getCreate_time());

        // The total is the sum of the five categories shown below; for example, 100 untranslated,
        // 20 team corpus, 30 duplicate, 10 shared corpus and 40 machine gives 200.
        int totalWordcount = project.getNo_wordcount() + project.getSelfpre_wordcount()
                + project.getDup_wordcount() + project.getSharepre_wordcount() + project.getMt_wordcount();
        qcTotalCount.setText(totalWordcount + "字");
        qcNontransCount.setText(project.getNo_wordcount() + "字");
        qcMachineCount.setText(project.getMt_wordcount() + "字");
        qcTeamcorpusCount.setText(project.getSelfpre_wordcount() + "字");
        qcDocCount.setText(project.getDup_wordcount() + "字");
        qcSharecorpusCount.setText(project.getSharepre_wordcount() + "字");

        // Each percentage is finished divided by total, times 100, rounded down, and 0 when the
        // total is 0; for example, 7 of 9 tasks gives 77.77, shown as 77.
        int totalPercent = (int) Math.floor(project.getTaskcount() == 0 ? 0 :
                project.getTaskfinishcount() * 1.0 / project.getTaskcount() * 100);
        int translatePercent = (int) Math.floor(project.getTrancount() == 0 ? 0 :
                project.getTranfinishcount() * 1.0 / project.getTrancount() * 100);
        int editPercent = (int) Math.floor(project.getEditcount() == 0 ? 0 :
                project.getEditfinishcount() * 1.0 / project.getEditcount() * 100);
        int checkPercent = (int) Math.floor(project.getProofcount() == 0 ? 0 :
                project.getProoffinishcount() * 1.0 / project.getProofcount() * 100);

        // Each of the four stages gets the same three outputs: a percent label, the bar set to
        // that percent, and the raw finished and total counts in parentheses.
        tvTotalProgress.setText(totalPercent + "%");
        totalProgress.setProgress(totalPercent);
        totalCount.setText("(" + project.getTaskfinishcount() + "/" + project.getTaskcount() + ")");

        tvTranslateProgress.setText(translatePercent + "%");
        translateProgress.setProgress(translatePercent);
        transCount.setText("(" + project.getTranfinishcount() + "/" + project.getTrancount() + ")");

        tvEditProgress.setText(editPercent + "%");
        editProgress.setProgress(editPercent);
        editCount.setText("(" + project.getEditfinishcount() + "/" + project.getEditcount() + ")");

        tvCheckProgress.setText(checkPercent + "%");
        checkProgress.setProgress(checkPercent);
        proofCount.setText("(" + project.getProoffinishcount() + "/" + project.getProofcount() + ")");
    }
}
