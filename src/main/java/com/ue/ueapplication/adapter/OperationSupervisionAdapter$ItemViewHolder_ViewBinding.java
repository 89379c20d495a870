/*
 * Fills the four text-view fields of an OperationSupervisionAdapter.ItemViewHolder by looking up
 * views by id in a row view, and nulls them on unbind so the holder no longer keeps those views.
 */
package com.ue.ueapplication.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class OperationSupervisionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private OperationSupervisionAdapter.ItemViewHolder target;

  public OperationSupervisionAdapter$ItemViewHolder_ViewBinding(OperationSupervisionAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView; the quoted name
    // labels that error.
    target.supervisionName = Utils.findRequiredViewAsType(source, R.id.supervision_name, "field 'supervisionName'", TextView.class);
    target.supervisonTime = Utils.findRequiredViewAsType(source, R.id.supervison_time, "field 'supervisonTime'", TextView.class);
    target.supervisionLanguange = Utils.findRequiredViewAsType(source, R.id.supervision_languange, "field 'supervisionLanguange'", TextView.class);
    target.supervisionAmount = Utils.findRequiredViewAsType(source, R.id.supervision_amount, "field 'supervisionAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    OperationSupervisionAdapter.ItemViewHolder target = this.target;
    // A second unbind fails here because the target is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supervisionName = null;
    target.supervisonTime = null;
    target.supervisionLanguange = null;
    target.supervisionAmount = null;
  }
}
