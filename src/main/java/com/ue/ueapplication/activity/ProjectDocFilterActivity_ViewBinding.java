/*
 * Connects ProjectDocFilterActivity's annotated fields to the views in its layout, with no click
 * handlers. The constructor finds each view by id in source, checks its type and assigns it on the
 * target. unbind nulls the same fields and clears the target, so a second call throws.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class ProjectDocFilterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is null after unbind.
   */
  private ProjectDocFilterActivity target;

  public ProjectDocFilterActivity_ViewBinding(ProjectDocFilterActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another type, raises an exception whose
    // message names the field.
    target.cbNotTrans = Utils.findRequiredViewAsType(source, R.id.cb_not_trans, "field 'cbNotTrans'", CheckBox.class);
    target.cbDoc = Utils.findRequiredViewAsType(source, R.id.cb_doc, "field 'cbDoc'", CheckBox.class);
    target.rbAllFile = Utils.findRequiredViewAsType(source, R.id.rb_all_file, "field 'rbAllFile'", RadioButton.class);
    target.rbOnlyFile = Utils.findRequiredViewAsType(source, R.id.rb_only_file, "field 'rbOnlyFile'", RadioButton.class);
    target.rgDoc = Utils.findRequiredViewAsType(source, R.id.rg_doc, "field 'rgDoc'", RadioGroup.class);
    target.cbTeamKit = Utils.findRequiredViewAsType(source, R.id.cb_team_kit, "field 'cbTeamKit'", CheckBox.class);
    target.cbShareKit = Utils.findRequiredViewAsType(source, R.id.cb_share_kit, "field 'cbShareKit'", CheckBox.class);
    target.etFilterRange = Utils.findRequiredViewAsType(source, R.id.et_filter_range, "field 'etFilterRange'", EditText.class);
    target.cbMachine = Utils.findRequiredViewAsType(source, R.id.cb_machine, "field 'cbMachine'", CheckBox.class);
    target.rbAllMachine = Utils.findRequiredViewAsType(source, R.id.rb_all_machine, "field 'rbAllMachine'", RadioButton.class);
    target.rbLimitMachine = Utils.findRequiredViewAsType(source, R.id.rb_limit_machine, "field 'rbLimitMachine'", RadioButton.class);
    target.etFilterMachine = Utils.findRequiredViewAsType(source, R.id.et_filter_machine, "field 'etFilterMachine'", EditText.class);
    // rg_machine is cast to LinearLayout, the type its field declares, so the layout must use that
    // type or a subclass.
    target.rgMachine = Utils.findRequiredViewAsType(source, R.id.rg_machine, "field 'rgMachine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProjectDocFilterActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views even if the activity object is still referenced.
    target.cbNotTrans = null;
    target.cbDoc = null;
    target.rbAllFile = null;
    target.rbOnlyFile = null;
    target.rgDoc = null;
    target.cbTeamKit = null;
    target.cbShareKit = null;
    target.etFilterRange = null;
    target.cbMachine = null;
    target.rbAllMachine = null;
    target.rbLimitMachine = null;
    target.etFilterMachine = null;
    target.rgMachine = null;
  }
}
