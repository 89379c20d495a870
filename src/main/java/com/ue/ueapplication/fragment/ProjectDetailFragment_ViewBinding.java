/*
 * Connects ProjectDetailFragment's annotated fields to the views of its inflated layout and routes
 * clicks on both edit buttons to onViewClicked. ButterKnife.bind constructs it with the fragment
 * and the root view, and the fragment keeps it to call unbind in onDestroyView.
 * findRequiredViewAsType looks up an id and casts the result; the description string is used in
 * the error raised when a view is missing or of the wrong type. unbind reverses everything and may
 * be called only once.
 */
package com.ue.ueapplication.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ue.ueapplication.R;

public class ProjectDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it stays set until unbind, and null marks bindings as cleared.
   */
  private ProjectDetailFragment target;

  /**
   * Holds the name button so unbind can remove its click listener after the fragment's own field
   * has been nulled.
   */
  private View view2131230802;

  /**
   * Holds the description button for the same reason.
   */
  private View view2131230801;

  public ProjectDetailFragment_ViewBinding(final ProjectDetailFragment target, View source) {
    this.target = target;

    View view;
    target.etProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'etProjectName'", EditText.class);
    // The two buttons are looked up as plain views first because each needs both a field
    // assignment and a listener.
    view = Utils.findRequiredView(source, R.id.btn_edit_name, "field 'btnEditName' and method 'onViewClicked'");
    target.btnEditName = Utils.castView(view, R.id.btn_edit_name, "field 'btnEditName'", TextView.class);
    view2131230802 = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // step. This matters because each call to onViewClicked advances the edit/save counter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.projectLanType = Utils.findRequiredViewAsType(source, R.id.project_lan_type, "field 'projectLanType'", TextView.class);
    target.projectDocs = Utils.findRequiredViewAsType(source, R.id.project_docs, "field 'projectDocs'", TextView.class);
    target.sourAmount = Utils.findRequiredViewAsType(source, R.id.sour_amount, "field 'sourAmount'", TextView.class);
    target.tarAmount = Utils.findRequiredViewAsType(source, R.id.tar_amount, "field 'tarAmount'", TextView.class);
    target.projectLabel = Utils.findRequiredViewAsType(source, R.id.project_label, "field 'projectLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_description, "field 'btnEditDescription' and method 'onViewClicked'");
    target.btnEditDescription = Utils.castView(view, R.id.btn_edit_description, "field 'btnEditDescription'", TextView.class);
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etProjectDescription = Utils.findRequiredViewAsType(source, R.id.project_description, "field 'etProjectDescription'", EditText.class);
    target.projectTotalProgress = Utils.findRequiredViewAsType(source, R.id.project_total_progress, "field 'projectTotalProgress'", RoundCornerProgressBar.class);
    target.tvTotalProgress = Utils.findRequiredViewAsType(source, R.id.tv_total_progress, "field 'tvTotalProgress'", TextView.class);
    target.projectCheckProgress = Utils.findRequiredViewAsType(source, R.id.project_check_progress, "field 'projectCheckProgress'", RoundCornerProgressBar.class);
    target.tvCheckProgress = Utils.findRequiredViewAsType(source, R.id.tv_check_progress, "field 'tvCheckProgress'", TextView.class);
    target.projectEditProgress = Utils.findRequiredViewAsType(source, R.id.project_edit_progress, "field 'projectEditProgress'", RoundCornerProgressBar.class);
    target.tvEditProgress = Utils.findRequiredViewAsType(source, R.id.tv_edit_progress, "field 'tvEditProgress'", TextView.class);
    target.projectTranslateProgress = Utils.findRequiredViewAsType(source, R.id.project_translate_progress, "field 'projectTranslateProgress'", RoundCornerProgressBar.class);
    target.tvTranslateProgress = Utils.findRequiredViewAsType(source, R.id.tv_translate_progress, "field 'tvTranslateProgress'", TextView.class);
    target.projectLdatetime = Utils.findRequiredViewAsType(source, R.id.project_ldatetime, "field 'projectLdatetime'", TextView.class);
    // avi is bound as a LinearLayout; the fragment shows and hides it as the loading view.
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", LinearLayout.class);
    target.svData = Utils.findRequiredViewAsType(source, R.id.sv_data, "field 'svData'", ScrollView.class);
    target.nameStatus = Utils.findRequiredViewAsType(source, R.id.name_status, "field 'nameStatus'", ImageView.class);
    target.descrStatus = Utils.findRequiredViewAsType(source, R.id.descr_status, "field 'descrStatus'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ProjectDetailFragment target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment's null checks on avi and svData detect a destroyed view
    // in late network callbacks.
    target.etProjectName = null;
    target.btnEditName = null;
    target.projectLanType = null;
    target.projectDocs = null;
    target.sourAmount = null;
    target.tarAmount = null;
    target.projectLabel = null;
    target.btnEditDescription = null;
    target.etProjectDescription = null;
    target.projectTotalProgress = null;
    target.tvTotalProgress = null;
    target.projectCheckProgress = null;
    target.tvCheckProgress = null;
    target.projectEditProgress = null;
    target.tvEditProgress = null;
    target.projectTranslateProgress = null;
    target.tvTranslateProgress = null;
    target.projectLdatetime = null;
    target.avi = null;
    target.svData = null;
    target.nameStatus = null;
    target.descrStatus = null;
    target.llRoot = null;

    // Removing the listeners stops the buttons from calling back into the fragment after unbind.
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
  }
}
