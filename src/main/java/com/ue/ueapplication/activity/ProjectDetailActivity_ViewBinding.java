/*
 * Connects ProjectDetailActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by id in source, casts it to the field's type and assigns it
 * on the target. It also routes clicks on btn_add_file and btn_return to onViewClicked.
 * ButterKnife.bind(this) in the activity creates this object after setContentView. unbind reverses
 * the work by nulling every field and detaching both click listeners, and it may run only once.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which marks the binding as cleared.
   */
  private ProjectDetailActivity target;

  /**
   * Click-bound views are kept only so that unbind can remove their listeners.
   */
  private View addFileView;

  private View returnView;

  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.actionTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'actionTitle'", TextView.class);
    target.btnChoose = Utils.findRequiredViewAsType(source, R.id.btn_choose, "field 'btnChoose'", TextView.class);
    // btn_add_file is both a field and a click source, so it is found once, then cast and given
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_add_file, "field 'btnAddFile' and method 'onViewClicked'");
    target.btnAddFile = Utils.castView(view, R.id.btn_add_file, "field 'btnAddFile'", ImageView.class);
    addFileView = view;
    // The debouncing listener drops a further click delivered before it re-enables itself, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rbDetail = Utils.findRequiredViewAsType(source, R.id.rb_detail, "field 'rbDetail'", RadioButton.class);
    target.rbDocs = Utils.findRequiredViewAsType(source, R.id.rb_docs, "field 'rbDocs'", RadioButton.class);
    target.rbTools = Utils.findRequiredViewAsType(source, R.id.rb_tools, "field 'rbTools'", RadioButton.class);
    target.rbOrders = Utils.findRequiredViewAsType(source, R.id.rb_orders, "field 'rbOrders'", RadioButton.class);
    target.rbSetting = Utils.findRequiredViewAsType(source, R.id.rb_setting, "field 'rbSetting'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.projectFragment = Utils.findRequiredViewAsType(source, R.id.project_fragment, "field 'projectFragment'", FrameLayout.class);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    target.btnSelectAll = Utils.findRequiredViewAsType(source, R.id.btn_select_all, "field 'btnSelectAll'", TextView.class);
    target.selectNumber = Utils.findRequiredViewAsType(source, R.id.select_number, "field 'selectNumber'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.llDocSelect = Utils.findRequiredViewAsType(source, R.id.ll_doc_select, "field 'llDocSelect'", LinearLayout.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.actionView, "field 'actionView'", LinearLayout.class);
    // btn_return has no field. It is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'onViewClicked'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectDetailActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionTitle = null;
    target.btnChoose = null;
    target.btnAddFile = null;
    target.rbDetail = null;
    target.rbDocs = null;
    target.rbTools = null;
    target.rbOrders = null;
    target.rbSetting = null;
    target.radioGroup = null;
    target.projectFragment = null;
    target.llBar = null;
    target.btnSelectAll = null;
    target.selectNumber = null;
    target.btnCancel = null;
    target.llDocSelect = null;
    target.actionView = null;

    // Removing the listeners lets the views drop the anonymous listeners, which hold the activity.
    addFileView.setOnClickListener(null);
    addFileView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
