/*
 * Looks up each of a ChangeWorkerListAdapter.ViewHolder's thirteen views by id in a row view and
 * stores them in the holder's fields, then can clear them again. The constructor does every lookup
 * at once, so a row layout that lacks any of these ids fails as soon as the holder is bound, not
 * later when the field is used. unbind reverses the work and may run only once per binding.
 */
package com.ue.ueapplication.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;
import com.ue.ueapplication.widgets.CustomerLabelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChangeWorkerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets this to null to mark the binding as cleared.
   */
  private ChangeWorkerListAdapter.ViewHolder target;

  public ChangeWorkerListAdapter$ViewHolder_ViewBinding(ChangeWorkerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the given class. A missing id or
    // a wrong view type throws, and the quoted field name appears in that error message.
    target.cb_ChooseWorker = Utils.findRequiredViewAsType(source, R.id.choose_worker, "field 'cb_ChooseWorker'", CheckBox.class);
    target.iv_chooseWorkerImg = Utils.findRequiredViewAsType(source, R.id.choose_worker_img, "field 'iv_chooseWorkerImg'", CircleImageView.class);
    target.tv_chooseWorkerName = Utils.findRequiredViewAsType(source, R.id.choose_worker_name, "field 'tv_chooseWorkerName'", TextView.class);
    target.rating_chooseWorkerPoint = Utils.findRequiredViewAsType(source, R.id.choose_worker_point, "field 'rating_chooseWorkerPoint'", RatingBar.class);
    target.tv_chooseWorkerTaskType = Utils.findRequiredViewAsType(source, R.id.choose_worker_type, "field 'tv_chooseWorkerTaskType'", TextView.class);
    target.tv_chooseWorkerWorkType = Utils.findRequiredViewAsType(source, R.id.choose_worker_work_type, "field 'tv_chooseWorkerWorkType'", TextView.class);
    target.tv_taskLanguageSwitch = Utils.findRequiredViewAsType(source, R.id.tv_task_language_switch, "field 'tv_taskLanguageSwitch'", TextView.class);
    target.rlLabels = Utils.findRequiredViewAsType(source, R.id.rl_labels, "field 'rlLabels'", CustomerLabelLayout.class);
    target.ll_workerInformation = Utils.findRequiredViewAsType(source, R.id.ll_worker_information, "field 'll_workerInformation'", LinearLayout.class);
    target.btn_ShowWorkerInfoDetail = Utils.findRequiredViewAsType(source, R.id.btn_show_worker_info_detail, "field 'btn_ShowWorkerInfoDetail'", ImageView.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    target.rl_show_worker_info_detail = Utils.findRequiredViewAsType(source, R.id.rl_show_worker_info_detail, "field 'rl_show_worker_info_detail'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the holder available for the nulling below, while the field itself is
    // cleared first.
    ChangeWorkerListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.cb_ChooseWorker = null;
    target.iv_chooseWorkerImg = null;
    target.tv_chooseWorkerName = null;
    target.rating_chooseWorkerPoint = null;
    target.tv_chooseWorkerTaskType = null;
    target.tv_chooseWorkerWorkType = null;
    target.tv_taskLanguageSwitch = null;
    target.rlLabels = null;
    target.ll_workerInformation = null;
    target.btn_ShowWorkerInfoDetail = null;
    target.tvWordCount = null;
    target.rl_check = null;
    target.rl_show_worker_info_detail = null;
  }
}
