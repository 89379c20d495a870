/*
 * Connects a list row's views to the fields of `ProjectDetailSplitDocsAdapter.ViewHolder` and
 * later releases them. The constructor looks up each required view by its resource id inside the
 * inflated row and assigns it to the matching holder field. `unbind()` undoes this exactly once:
 * it drops the held target and nulls every view field it filled. A second `unbind()` call throws
 * instead of running again.
 */
package com.ue.ueapplication.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;
import com.ue.ueapplication.widgets.CustomerProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProjectDetailSplitDocsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it stays set from construction until the first `unbind()`, which uses
   * null here as its already-cleared marker.
   */
  private ProjectDetailSplitDocsAdapter.ViewHolder target;

  /**
   * `source` must be the inflated row that contains every id below, because all of them are looked
   * up as required views.
   */
  public ProjectDetailSplitDocsAdapter$ViewHolder_ViewBinding(ProjectDetailSplitDocsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's `findRequiredViewAsType` fails with an exception naming the quoted field if
    // the id is absent from `source`. The view is also cast to the requested class, so a layout
    // change of view type surfaces here at bind time.
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'errorMsg'", TextView.class);
    target.tvProjectHead = Utils.findRequiredViewAsType(source, R.id.tv_project_head, "field 'tvProjectHead'", TextView.class);
    // Some field names differ from their ids (`transType` is bound to `trans_profile`,
    // `rlWholeSplit` to `rl_split_doc`); the quoted string carries the field name for error
    // messages.
    target.transType = Utils.findRequiredViewAsType(source, R.id.trans_profile, "field 'transType'", CircleImageView.class);
    target.transProgress = Utils.findRequiredViewAsType(source, R.id.trans_progress, "field 'transProgress'", CustomerProgressBar.class);
    target.rlTr = Utils.findRequiredViewAsType(source, R.id.rl_tr, "field 'rlTr'", RelativeLayout.class);
    target.transName = Utils.findRequiredViewAsType(source, R.id.trans_name, "field 'transName'", TextView.class);
    target.designTrans = Utils.findRequiredViewAsType(source, R.id.design_trans, "field 'designTrans'", TextView.class);
    target.transCompleteWord = Utils.findRequiredViewAsType(source, R.id.trans_complete_word_count, "field 'transCompleteWord'", TextView.class);
    target.transUpdateTime = Utils.findRequiredViewAsType(source, R.id.trans_time, "field 'transUpdateTime'", TextView.class);
    target.rlTrans = Utils.findRequiredViewAsType(source, R.id.rl_trans, "field 'rlTrans'", RelativeLayout.class);
    target.editType = Utils.findRequiredViewAsType(source, R.id.edit_profile, "field 'editType'", CircleImageView.class);
    target.editProgress = Utils.findRequiredViewAsType(source, R.id.edit_progress, "field 'editProgress'", CustomerProgressBar.class);
    target.rlEd = Utils.findRequiredViewAsType(source, R.id.rl_ed, "field 'rlEd'", RelativeLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", TextView.class);
    target.designEdit = Utils.findRequiredViewAsType(source, R.id.design_edit, "field 'designEdit'", TextView.class);
    target.editCompleteWord = Utils.findRequiredViewAsType(source, R.id.edit_complete_word_count, "field 'editCompleteWord'", TextView.class);
    target.editUpdateTime = Utils.findRequiredViewAsType(source, R.id.edit_update_time, "field 'editUpdateTime'", TextView.class);
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    target.proofType = Utils.findRequiredViewAsType(source, R.id.proof_profile, "field 'proofType'", CircleImageView.class);
    target.proofProgress = Utils.findRequiredViewAsType(source, R.id.proof_progress, "field 'proofProgress'", CustomerProgressBar.class);
    target.rlPro = Utils.findRequiredViewAsType(source, R.id.rl_pro, "field 'rlPro'", RelativeLayout.class);
    target.proofName = Utils.findRequiredViewAsType(source, R.id.proof_name, "field 'proofName'", TextView.class);
    target.designProof = Utils.findRequiredViewAsType(source, R.id.design_proof, "field 'designProof'", TextView.class);
    target.proofCompleteWord = Utils.findRequiredViewAsType(source, R.id.proof_complete_word_count, "field 'proofCompleteWord'", TextView.class);
    target.proofUpdateTime = Utils.findRequiredViewAsType(source, R.id.proof_update_time, "field 'proofUpdateTime'", TextView.class);
    target.rlProof = Utils.findRequiredViewAsType(source, R.id.rl_proof, "field 'rlProof'", RelativeLayout.class);
    // `rlWholeSplit` is the container that `bind` shows or hides as a whole, opposite to
    // `errorMsg`.
    target.rlWholeSplit = Utils.findRequiredViewAsType(source, R.id.rl_split_doc, "field 'rlWholeSplit'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be nulled after the member is cleared.
    ProjectDetailSplitDocsAdapter.ViewHolder target = this.target;
    // Guards against double unbinding; the null target set below is what makes a repeat call land
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so even a partial failure below leaves this binding marked as
    // spent.
    this.target = null;

    // Nulling the view references lets the row's views be collected while the holder object itself
    // may still be referenced.
    target.errorMsg = null;
    target.tvProjectHead = null;
    target.transType = null;
    target.transProgress = null;
    target.rlTr = null;
    target.transName = null;
    target.designTrans = null;
    target.transCompleteWord = null;
    target.transUpdateTime = null;
    target.rlTrans = null;
    target.editType = null;
    target.editProgress = null;
    target.rlEd = null;
    target.editName = null;
    target.designEdit = null;
    target.editCompleteWord = null;
    target.editUpdateTime = null;
    target.rlEdit = null;
    target.proofType = null;
    target.proofProgress = null;
    target.rlPro = null;
    target.proofName = null;
    target.designProof = null;
    target.proofCompleteWord = null;
    target.proofUpdateTime = null;
    target.rlProof = null;
    target.rlWholeSplit = null;
  }
}
