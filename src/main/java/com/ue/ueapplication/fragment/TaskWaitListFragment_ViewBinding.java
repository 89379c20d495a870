/*
 * Binds a ListView, a loading LinearLayout, a SmartRefreshLayout and a root LinearLayout into a
 * TaskWaitListFragment and nulls them on unbind. No listeners are set.
 */
package com.ue.ueapplication.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ue.ueapplication.R;

public class TaskWaitListFragment_ViewBinding implements Unbinder {
  private TaskWaitListFragment target;

  public TaskWaitListFragment_ViewBinding(TaskWaitListFragment target, View source) {
    this.target = target;

    // Views are looked up inside source, so it must be the inflated root that contains every id; a
    // missing id throws at construction.
    target.lvTaskWait = Utils.findRequiredViewAsType(source, R.id.lv_task_wait, "field 'lvTaskWait'", ListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.avi, "field 'loading'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskWaitListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTaskWait = null;
    target.loading = null;
    target.refreshLayout = null;
    target.main = null;
  }
}
