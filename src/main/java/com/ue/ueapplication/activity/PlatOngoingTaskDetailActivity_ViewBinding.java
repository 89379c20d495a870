/*
 * Connects each @BindView field of PlatOngoingTaskDetailActivity to its view under the source view
 * and routes clicks on the call button to onViewClicked; unbind reverses all of this. Every lookup
 * is required, so ButterKnife's Utils throws when an id is missing from the layout or the view has
 * the wrong type, and the quoted description names the field in that error.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;
import com.ue.ueapplication.widgets.CustomerLabelLayout;

public class PlatOngoingTaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here marks the bindings as already cleared.
   */
  private PlatOngoingTaskDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View btnCallView;

  public PlatOngoingTaskDetailActivity_ViewBinding(final PlatOngoingTaskDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.taskName = Utils.findRequiredViewAsType(source, R.id.task_ongoing_name, "field 'taskName'", TextView.class);
    target.taskNum = Utils.findRequiredViewAsType(source, R.id.task_ongoing_num, "field 'taskNum'", TextView.class);
    target.taskGenMoney = Utils.findRequiredViewAsType(source, R.id.task_ongoing_gen_money, "field 'taskGenMoney'", TextView.class);
    // The call button is looked up once and used for both the field and the listener.
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so rapid taps open the dialer only once.
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", ImageView.class);
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.taskPublishPerson = Utils.findRequiredViewAsType(source, R.id.task_ongoing_publish_person, "field 'taskPublishPerson'", TextView.class);
    target.taskPublisherPhone = Utils.findRequiredViewAsType(source, R.id.task_ongoing_publisher_phone, "field 'taskPublisherPhone'", TextView.class);
    target.taskStartTime = Utils.findRequiredViewAsType(source, R.id.task_ongoing_start_time, "field 'taskStartTime'", TextView.class);
    target.taskEndTime = Utils.findRequiredViewAsType(source, R.id.task_ongoing_end_time, "field 'taskEndTime'", TextView.class);
    target.taskType = Utils.findRequiredViewAsType(source, R.id.task_ongoing_type, "field 'taskType'", TextView.class);
    target.taskCount = Utils.findRequiredViewAsType(source, R.id.task_ongoing_count, "field 'taskCount'", TextView.class);
    target.taskLan = Utils.findRequiredViewAsType(source, R.id.task_ongoing_lan, "field 'taskLan'", TextView.class);
    target.taskDescription = Utils.findRequiredViewAsType(source, R.id.task_ongoing_description, "field 'taskDescription'", TextView.class);
    target.taskLabels = Utils.findRequiredViewAsType(source, R.id.task_ongoing_labels, "field 'taskLabels'", CustomerLabelLayout.class);
  }

  @Override
  public void unbind() {
    PlatOngoingTaskDetailActivity target = this.target;
    // Calling unbind a second time is treated as an error rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskName = null;
    target.taskNum = null;
    target.taskGenMoney = null;
    target.btnCall = null;
    target.taskPublishPerson = null;
    target.taskPublisherPhone = null;
    target.taskStartTime = null;
    target.taskEndTime = null;
    target.taskType = null;
    target.taskCount = null;
    target.taskLan = null;
    target.taskDescription = null;
    target.taskLabels = null;

    // Removing the listener drops the anonymous class's hold on the activity, so the button no
    // longer keeps it reachable.
    btnCallView.setOnClickListener(null);
    btnCallView = null;
  }
}
