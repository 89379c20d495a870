/*
 * Attaches the three text views of a fee row holder to views looked up by id in the row's view,
 * and clears them again on unbind; the constructor does every lookup, and unbind may run only
 * once.
 */
package com.ue.ueapplication.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class ProjectOrdersAdapter$FeeOrderViewHolder_ViewBinding implements Unbinder {
  private ProjectOrdersAdapter.FeeOrderViewHolder target;

  public ProjectOrdersAdapter$FeeOrderViewHolder_ViewBinding(
      ProjectOrdersAdapter.FeeOrderViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the found view is not a
    // TextView.
    target.feeType = Utils.findRequiredViewAsType(source, R.id.fee_type, "field 'feeType'", TextView.class);
    target.feeCulculate = Utils.findRequiredViewAsType(source, R.id.fee_culculate, "field 'feeCulculate'", TextView.class);
    target.feeStatus = Utils.findRequiredViewAsType(source, R.id.fee_status, "field 'feeStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectOrdersAdapter.FeeOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feeType = null;
    target.feeCulculate = null;
    target.feeStatus = null;
  }
}
