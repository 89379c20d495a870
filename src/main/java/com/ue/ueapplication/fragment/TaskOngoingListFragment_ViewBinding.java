/*
 * Binds a ListView, a loading LinearLayout, a SmartRefreshLayout and a root LinearLayout into a
 * TaskOngoingListFragment, and sets those four fields back to null on unbind. No click handling is
 * wired here.
 */
package com.ue.ueapplication.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ue.ueapplication.R;

public class TaskOngoingListFragment_ViewBinding implements Unbinder {
  private TaskOngoingListFragment target;

  public TaskOngoingListFragment_ViewBinding(TaskOngoingListFragment target, View source) {
    this.target = target;

    // The field lvTaskOngoing is found under the id lv_task. Each lookup throws if its id is
    // missing or the view type differs.
    target.lvTaskOngoing = Utils.findRequiredViewAsType(source, R.id.lv_task, "field 'lvTaskOngoing'", ListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.avi, "field 'loading'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskOngoingListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTaskOngoing = null;
    target.loading = null;
    target.refreshLayout = null;
    target.main = null;
  }
}
