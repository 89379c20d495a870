/*
 * Fills an UpLoadProjectActivity's view fields with views looked up by resource id in a source
 * view, and routes clicks on the save and create buttons to the activity's single onViewClicked
 * method through debounced listeners. unbind reverses this by clearing the activity's fields and
 * detaching both listeners.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ue.ueapplication.R;

public class UpLoadProjectActivity_ViewBinding implements Unbinder {
  private UpLoadProjectActivity target;

  /**
   * Held only so that unbind can remove the listener after the activity's own button field has
   * been cleared.
   */
  private View saveProjectView;

  private View createProjectView;

  public UpLoadProjectActivity_ViewBinding(final UpLoadProjectActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from source, and the quoted text names the
    // field in that error.
    target.loading = Utils.findRequiredViewAsType(source, R.id.avi, "field 'loading'", LinearLayout.class);
    target.projectList = Utils.findRequiredViewAsType(source, R.id.lv_project, "field 'projectList'", ListView.class);
    target.refresh_project_upload = Utils.findRequiredViewAsType(source, R.id.refresh_project_upload, "field 'refresh_project_upload'", SmartRefreshLayout.class);
    // Looked up as a plain View first, so one reference serves both the typed cast into the field
    // and the listener registration.
    view = Utils.findRequiredView(source, R.id.btn_save_project, "field 'btnSaveProject' and method 'onViewClicked'");
    target.btnSaveProject = Utils.castView(view, R.id.btn_save_project, "field 'btnSaveProject'", TextView.class);
    saveProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_project, "field 'btnCreateProject' and method 'onViewClicked'");
    target.btnCreateProject = Utils.castView(view, R.id.btn_create_project, "field 'btnCreateProject'", TextView.class);
    createProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UpLoadProjectActivity target = this.target;
    // A second unbind fails here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.projectList = null;
    target.refresh_project_upload = null;
    target.btnSaveProject = null;
    target.btnCreateProject = null;
    target.main = null;

    saveProjectView.setOnClickListener(null);
    saveProjectView = null;
    createProjectView.setOnClickListener(null);
    createProjectView = null;
  }
}
