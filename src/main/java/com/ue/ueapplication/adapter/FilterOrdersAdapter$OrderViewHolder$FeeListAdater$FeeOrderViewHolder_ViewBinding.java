/*
 * Connects a fee row's ButterKnife holder to its views: the constructor finds the fee type and fee
 * amount text views inside the row view and stores them on the holder, and unbind clears them
 * again.
 */
package com.ue.ueapplication.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class FilterOrdersAdapter$OrderViewHolder$FeeListAdater$FeeOrderViewHolder_ViewBinding implements Unbinder {
  private FilterOrdersAdapter.OrderViewHolder.FeeListAdater.FeeOrderViewHolder target;

  public FilterOrdersAdapter$OrderViewHolder$FeeListAdater$FeeOrderViewHolder_ViewBinding(FilterOrdersAdapter.OrderViewHolder.FeeListAdater.FeeOrderViewHolder target,
      View source) {
    this.target = target;

    target.feeType = Utils.findRequiredViewAsType(source, R.id.fee_type, "field 'feeType'", TextView.class);
    target.feeCulculate = Utils.findRequiredViewAsType(source, R.id.fee_culculate, "field 'feeCulculate'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterOrdersAdapter.OrderViewHolder.FeeListAdater.FeeOrderViewHolder target = this.target;
    // A second unbind call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feeType = null;
    target.feeCulculate = null;
  }
}
