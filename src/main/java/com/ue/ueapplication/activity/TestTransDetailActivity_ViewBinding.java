/*
 * Fills the ten view fields of TestTransDetailActivity from a source view, matching each by id and
 * class, and nulls them on unbind. ButterKnife.bind in the activity constructs this binding, so
 * every field showTaskInfo touches is set before it runs.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;
import com.ue.ueapplication.widgets.CustomerLabelLayout;

public class TestTransDetailActivity_ViewBinding implements Unbinder {
  private TestTransDetailActivity target;

  public TestTransDetailActivity_ViewBinding(TestTransDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another class; the label container must be a CustomerLabelLayout.
    target.taskName = Utils.findRequiredViewAsType(source, R.id.task_test_name, "field 'taskName'", TextView.class);
    target.taskUnitMoney = Utils.findRequiredViewAsType(source, R.id.task_test_unit_money, "field 'taskUnitMoney'", TextView.class);
    target.taskStartTime = Utils.findRequiredViewAsType(source, R.id.task_test_start_time, "field 'taskStartTime'", TextView.class);
    target.taskEndTime = Utils.findRequiredViewAsType(source, R.id.task_test_end_time, "field 'taskEndTime'", TextView.class);
    target.taskType = Utils.findRequiredViewAsType(source, R.id.task_test_type, "field 'taskType'", TextView.class);
    target.taskCount = Utils.findRequiredViewAsType(source, R.id.task_test_count, "field 'taskCount'", TextView.class);
    target.taskLan = Utils.findRequiredViewAsType(source, R.id.task_test_lan, "field 'taskLan'", TextView.class);
    target.taskTip = Utils.findRequiredViewAsType(source, R.id.task_test_tip, "field 'taskTip'", TextView.class);
    target.taskLabels = Utils.findRequiredViewAsType(source, R.id.task_test_labels, "field 'taskLabels'", CustomerLabelLayout.class);
    target.taskDescription = Utils.findRequiredViewAsType(source, R.id.task_test_description, "field 'taskDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    TestTransDetailActivity target = this.target;
    // The stored target is the one-shot guard: it is cleared before the fields, so a second unbind
    // call throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskName = null;
    target.taskUnitMoney = null;
    target.taskStartTime = null;
    target.taskEndTime = null;
    target.taskType = null;
    target.taskCount = null;
    target.taskLan = null;
    target.taskTip = null;
    target.taskLabels = null;
    target.taskDescription = null;
  }
}
