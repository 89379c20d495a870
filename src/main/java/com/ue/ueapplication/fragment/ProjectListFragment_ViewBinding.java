/*
 * Assigns four required views from the source layout to a ProjectListFragment's fields and sets
 * them back to null on unbind. No listeners are attached.
 */
package com.ue.ueapplication.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ue.ueapplication.R;

public class ProjectListFragment_ViewBinding implements Unbinder {
  private ProjectListFragment target;

  public ProjectListFragment_ViewBinding(ProjectListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type, so the layout must
    // contain all four ids.
    target.loading = Utils.findRequiredViewAsType(source, R.id.avi, "field 'loading'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.refresh_project = Utils.findRequiredViewAsType(source, R.id.refresh_project, "field 'refresh_project'", SmartRefreshLayout.class);
    target.lvProject = Utils.findRequiredViewAsType(source, R.id.lv_project, "field 'lvProject'", ListView.class);
  }

  @Override
  public void unbind() {
    ProjectListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw "Bindings already cleared."
    this.target = null;

    target.loading = null;
    target.llRoot = null;
    target.refresh_project = null;
    target.lvProject = null;
  }
}
