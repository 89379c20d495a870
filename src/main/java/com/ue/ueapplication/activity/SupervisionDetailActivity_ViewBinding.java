/*
 * Connects a SupervisionDetailActivity to the views of its layout through the ButterKnife Unbinder
 * contract. The constructor looks up each view by resource id inside a source view and stores it
 * in the matching field of the activity. unbind later drops the activity reference and sets those
 * same fields back to null. The constructor must run before the activity reads any bound field,
 * and unbind succeeds only once per binding.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ue.ueapplication.R;

public class SupervisionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is held until unbind and is null afterwards, which is how
   * a repeated unbind is detected.
   */
  private SupervisionDetailActivity target;

  /**
   * source is the root view searched for every id. All 23 lookups run in the order written, so the
   * first missing or mistyped view stops binding and leaves the later fields unset.
   */
  public SupervisionDetailActivity_ViewBinding(SupervisionDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a TextView. The
    // quoted field text goes into that error message so the failing field can be identified.
    target.projectName = Utils.findRequiredViewAsType(source, R.id.supervision_project_name, "field 'projectName'", TextView.class);
    target.managerName = Utils.findRequiredViewAsType(source, R.id.supervision_manager_name, "field 'managerName'", TextView.class);
    target.lan = Utils.findRequiredViewAsType(source, R.id.supervision_lan, "field 'lan'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.supervision_create_time, "field 'createTime'", TextView.class);
    target.qcTotalCount = Utils.findRequiredViewAsType(source, R.id.supervision_total_count, "field 'qcTotalCount'", TextView.class);
    target.qcNontransCount = Utils.findRequiredViewAsType(source, R.id.supervision_nontrans_count, "field 'qcNontransCount'", TextView.class);
    target.qcDocCount = Utils.findRequiredViewAsType(source, R.id.supervision_doc_count, "field 'qcDocCount'", TextView.class);
    target.qcMachineCount = Utils.findRequiredViewAsType(source, R.id.supervision_machine_count, "field 'qcMachineCount'", TextView.class);
    target.qcTeamcorpusCount = Utils.findRequiredViewAsType(source, R.id.supervision_teamcorpus_count, "field 'qcTeamcorpusCount'", TextView.class);
    target.qcSharecorpusCount = Utils.findRequiredViewAsType(source, R.id.supervision_sharecorpus_count, "field 'qcSharecorpusCount'", TextView.class);
    // Each of the four progress bars is a RoundCornerProgressBar, and each is followed by the
    // TextView bound beside it.
    target.totalProgress = Utils.findRequiredViewAsType(source, R.id.supervision_total_progress, "field 'totalProgress'", RoundCornerProgressBar.class);
    target.tvTotalProgress = Utils.findRequiredViewAsType(source, R.id.tv_total_progress, "field 'tvTotalProgress'", TextView.class);
    target.checkProgress = Utils.findRequiredViewAsType(source, R.id.supervision_check_progress, "field 'checkProgress'", RoundCornerProgressBar.class);
    target.tvCheckProgress = Utils.findRequiredViewAsType(source, R.id.tv_check_progress, "field 'tvCheckProgress'", TextView.class);
    target.editProgress = Utils.findRequiredViewAsType(source, R.id.supervision_edit_progress, "field 'editProgress'", RoundCornerProgressBar.class);
    target.tvEditProgress = Utils.findRequiredViewAsType(source, R.id.tv_edit_progress, "field 'tvEditProgress'", TextView.class);
    target.translateProgress = Utils.findRequiredViewAsType(source, R.id.supervision_translate_progress, "field 'translateProgress'", RoundCornerProgressBar.class);
    target.tvTranslateProgress = Utils.findRequiredViewAsType(source, R.id.tv_translate_progress, "field 'tvTranslateProgress'", TextView.class);
    // The root scroll container is bound as a ScrollView, so a layout whose main id holds another
    // view type fails at this line.
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", ScrollView.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
    target.transCount = Utils.findRequiredViewAsType(source, R.id.trans_count, "field 'transCount'", TextView.class);
    target.editCount = Utils.findRequiredViewAsType(source, R.id.edit_count, "field 'editCount'", TextView.class);
    target.proofCount = Utils.findRequiredViewAsType(source, R.id.proof_count, "field 'proofCount'", TextView.class);
  }

  @Override
  public void unbind() {
    SupervisionDetailActivity target = this.target;
    // A second call finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding stops holding the activity even
    // though the local copy is still used below.
    this.target = null;

    // Every field set in the constructor is nulled here so the views can be released along with
    // the activity; a field added to the constructor needs a matching line in this list.
    target.projectName = null;
    target.managerName = null;
    target.lan = null;
    target.createTime = null;
    target.qcTotalCount = null;
    target.qcNontransCount = null;
    target.qcDocCount = null;
    target.qcMachineCount = null;
    target.qcTeamcorpusCount = null;
    target.qcSharecorpusCount = null;
    target.totalProgress = null;
    target.tvTotalProgress = null;
    target.checkProgress = null;
    target.tvCheckProgress = null;
    target.editProgress = null;
    target.tvEditProgress = null;
    target.translateProgress = null;
    target.tvTranslateProgress = null;
    target.main = null;
    target.totalCount = null;
    target.transCount = null;
    target.editCount = null;
    target.proofCount = null;
  }
}
