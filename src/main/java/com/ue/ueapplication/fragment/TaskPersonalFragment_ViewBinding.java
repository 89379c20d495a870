/*
 * Binds the viewPager field of a TaskPersonalFragment to the view with id content, and fails if
 * that view is missing or is not a ViewPager; unbind sets the field back to null.
 */
package com.ue.ueapplication.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class TaskPersonalFragment_ViewBinding implements Unbinder {
  private TaskPersonalFragment target;

  public TaskPersonalFragment_ViewBinding(TaskPersonalFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.content, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TaskPersonalFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
