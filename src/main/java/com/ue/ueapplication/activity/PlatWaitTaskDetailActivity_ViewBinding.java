/*
 * Connects PlatWaitTaskDetailActivity to its layout. The constructor finds each required view in
 * source by id, casts it, and assigns it to the matching activity field. Clicks on the see-source
 * and compete views go to onViewClicked through debouncing listeners. unbind clears those fields
 * and listeners and can run only once per binding.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;
import com.ue.ueapplication.widgets.CustomerLabelLayout;

public class PlatWaitTaskDetailActivity_ViewBinding implements Unbinder {
  private PlatWaitTaskDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View viewSeeSource;

  private View viewCompete;

  public PlatWaitTaskDetailActivity_ViewBinding(final PlatWaitTaskDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or wrong type fails here, and the quoted description names the field in the
    // error.
    target.taskStartTime = Utils.findRequiredViewAsType(source, R.id.task_start_time, "field 'taskStartTime'", TextView.class);
    target.taskEndTime = Utils.findRequiredViewAsType(source, R.id.task_end_time, "field 'taskEndTime'", TextView.class);
    target.taskName = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'taskName'", TextView.class);
    target.taskUnitPrice = Utils.findRequiredViewAsType(source, R.id.task_unit_price, "field 'taskUnitPrice'", TextView.class);
    target.taskLan = Utils.findRequiredViewAsType(source, R.id.lan, "field 'taskLan'", TextView.class);
    target.taskCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'taskCount'", TextView.class);
    target.taskType = Utils.findRequiredViewAsType(source, R.id.task_type, "field 'taskType'", TextView.class);
    target.taskLabel = Utils.findRequiredViewAsType(source, R.id.task_label, "field 'taskLabel'", CustomerLabelLayout.class);
    // The description names both the field and the click method, because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.btn_see_source, "field 'btnSeeSource' and method 'onViewClicked'");
    target.btnSeeSource = Utils.castView(view, R.id.btn_see_source, "field 'btnSeeSource'", TextView.class);
    viewSeeSource = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap starts a single
    // handler run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.taskDescription = Utils.findRequiredViewAsType(source, R.id.task_description, "field 'taskDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_compete, "field 'btnCompete' and method 'onViewClicked'");
    target.btnCompete = Utils.castView(view, R.id.btn_compete, "field 'btnCompete'", Button.class);
    viewCompete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlatWaitTaskDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskStartTime = null;
    target.taskEndTime = null;
    target.taskName = null;
    target.taskUnitPrice = null;
    target.taskLan = null;
    target.taskCount = null;
    target.taskType = null;
    target.taskLabel = null;
    target.btnSeeSource = null;
    target.taskDescription = null;
    target.btnCompete = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    viewSeeSource.setOnClickListener(null);
    viewSeeSource = null;
    viewCompete.setOnClickListener(null);
    viewCompete = null;
  }
}
