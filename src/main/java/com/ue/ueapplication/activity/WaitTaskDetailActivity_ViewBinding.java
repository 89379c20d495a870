/*
 * Connects a WaitTaskDetailActivity to its layout. The constructor fills the activity's view
 * fields from the source view by resource ID. It routes clicks on the see-source and compete
 * buttons to the activity's onViewClicked(View), which switches on the view's ID. unbind nulls
 * every field, detaches both listeners and clears the stored target, so a second call throws
 * IllegalStateException.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class WaitTaskDetailActivity_ViewBinding implements Unbinder {
  private WaitTaskDetailActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields have been nulled.
   */
  private View btnSeeSourceView;

  private View btnCompeteView;

  public WaitTaskDetailActivity_ViewBinding(final WaitTaskDetailActivity target, View source) {
    this.target = target;

    View view;
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.taskTime = Utils.findRequiredViewAsType(source, R.id.task_start_time, "field 'taskTime'", TextView.class);
    target.taskName = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'taskName'", TextView.class);
    target.taskUnitPrice = Utils.findRequiredViewAsType(source, R.id.task_unit_price, "field 'taskUnitPrice'", TextView.class);
    target.llPerPrice = Utils.findRequiredViewAsType(source, R.id.ll_per_price, "field 'llPerPrice'", LinearLayout.class);
    target.taskLan = Utils.findRequiredViewAsType(source, R.id.lan, "field 'taskLan'", TextView.class);
    target.taskCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'taskCount'", TextView.class);
    target.taskType = Utils.findRequiredViewAsType(source, R.id.task_type, "field 'taskType'", TextView.class);
    target.taskLabel = Utils.findRequiredViewAsType(source, R.id.task_label, "field 'taskLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_see_source, "field 'btnSeeSource' and method 'onViewClicked'");
    target.btnSeeSource = Utils.castView(view, R.id.btn_see_source, "field 'btnSeeSource'", TextView.class);
    btnSeeSourceView = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.taskDescription = Utils.findRequiredViewAsType(source, R.id.task_description, "field 'taskDescription'", TextView.class);
    // Both buttons pass the clicked view, which lets the single onViewClicked method tell them
    // apart by ID.
    view = Utils.findRequiredView(source, R.id.btn_compete, "field 'btnCompete' and method 'onViewClicked'");
    target.btnCompete = Utils.castView(view, R.id.btn_compete, "field 'btnCompete'", Button.class);
    btnCompeteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first so the fields can still be cleared after this.target is set to null.
    WaitTaskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectName = null;
    target.taskTime = null;
    target.taskName = null;
    target.taskUnitPrice = null;
    target.llPerPrice = null;
    target.taskLan = null;
    target.taskCount = null;
    target.taskType = null;
    target.taskLabel = null;
    target.btnSeeSource = null;
    target.taskDescription = null;
    target.btnCompete = null;

    btnSeeSourceView.setOnClickListener(null);
    btnSeeSourceView = null;
    btnCompeteView.setOnClickListener(null);
    btnCompeteView = null;
  }
}
