/*
 * Displays one translation task that needs a trial translation, read from a serialized
 * FilterTrailBean in the launching intent. onCreate binds the views, reads the bean, then calls
 * showTaskInfo. showTaskInfo copies each field into a TextView, with price-per-thousand-characters
 * and character-count suffixes. It then turns the comma-separated label list into one inflated
 * label view per entry inside the CustomerLabelLayout.
 */
package com.ue.ueapplication.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.PlatTaskFilterTrailListBean;
import com.ue.ueapplication.util.TextCharCounter;
import com.ue.ueapplication.widgets.CustomerLabelLayout;

public class TestTransDetailActivity extends BaseActivity {
  @BindView(R.id.task_test_name) TextView taskName;
  @BindView(R.id.task_test_unit_money) TextView taskUnitMoney;
  @BindView(R.id.task_test_start_time) TextView taskStartTime;
  @BindView(R.id.task_test_end_time) TextView taskEndTime;
  @BindView(R.id.task_test_type) TextView taskType;
  @BindView(R.id.task_test_count) TextView taskCount;
  @BindView(R.id.task_test_lan) TextView taskLan;
  @BindView(R.id.task_test_tip) TextView taskTip;
  @BindView(R.id.task_test_labels) CustomerLabelLayout taskLabels;
  @BindView(R.id.task_test_description) TextView taskDescription;
  private PlatTaskFilterTrailListBean.FilterTrailBean filterTrail;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test_trans_detail);
    ButterKnife.bind(this);
    titleText.setText("任务信息");
    // The intent must carry the bean under the "data" key; showTaskInfo dereferences it with no
    // null check, so a missing extra fails on the first setText.
    filterTrail = (PlatTaskFilterTrailListBean.FilterTrailBean) getIntent().getSerializableExtra("data");
    showTaskInfo();
  }

  private void showTaskInfo() {
    taskName.setText(filterTrail.getDoc_name());
    taskUnitMoney.setText(filterTrail.getPrice() + "元/千字");
    taskStartTime.setText(filterTrail.getCreate_time());
    taskEndTime.setText(filterTrail.getDeadline_time());
    taskCount.setText(filterTrail.getWordcount() + "字");
    taskDescription.setText(filterTrail.getMemo());
    taskType.setText("翻译");
    taskLan.setText(filterTrail.getSourcelangname() + " - " + filterTrail.getTargetlangname());
    taskTip.setText("此任务需先试译200字，请到Web端完成试译。\n试译截止时间："+filterTrail.getTrail_endtime());

    String cutLabels = filterTrail.getLabel_idname_list();
    // An empty list yields no labels, since splitting "" would give one empty entry and so one
    // blank label view; the string itself must not be null.
    String[] labels = cutLabels.isEmpty() ? new String[0] : cutLabels.split(",");
    String[] label1 = new String[labels.length];

    // each entry is "id_name"; keep the name part
    for (int i = 0; i < labels.length; i++) {
      // Limit 2 splits only at the first underscore, so "7_a_b" keeps "a_b"; an entry with no
      // underscore is kept whole.
      String[] parts = labels[i].split("_", 2);
      label1[i] = parts.length > 1 ? parts[1] : labels[i];
    }

    for (int i = 0; i < label1.length; i++) {
      // With attachToRoot false the inflated TextView is returned with the parent's layout params,
      // so it can be added explicitly afterwards.
      TextView label = (TextView) LayoutInflater.from(context)
          .inflate(R.layout.label_wait_task_detail, taskLabels, false);
      // When the first element returned by countAllowedChars for the label is 2, the label gets
      // one space of padding on each side; otherwise it is shown as is.
      label.setText(
          TextCharCounter.countAllowedChars(label1[i])[0] == 2 ? " " + label1[i] + " " : label1[i]);
      taskLabels.addView(label);
    }
  }
}
