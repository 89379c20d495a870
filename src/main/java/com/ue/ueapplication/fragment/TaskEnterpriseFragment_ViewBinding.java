/*
 * Binds one required FrameLayout into a TaskEnterpriseFragment's content field and clears it on
 * unbind.
 */
package com.ue.ueapplication.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class TaskEnterpriseFragment_ViewBinding implements Unbinder {
  private TaskEnterpriseFragment target;

  public TaskEnterpriseFragment_ViewBinding(TaskEnterpriseFragment target, View source) {
    this.target = target;

    // Throws at construction if the layout lacks this id or the view is not a FrameLayout.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TaskEnterpriseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
