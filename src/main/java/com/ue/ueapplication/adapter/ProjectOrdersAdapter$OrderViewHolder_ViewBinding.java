/*
 * Fills the eight view fields of an order group holder from the inflated group row and nulls them
 * on unbind. Construction performs every lookup at once, so a row layout missing any of the ids
 * fails before the holder is used. Unbind releases the holder reference first and then clears each
 * field, and a second call throws.
 */
package com.ue.ueapplication.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class ProjectOrdersAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private ProjectOrdersAdapter.OrderViewHolder target;

  public ProjectOrdersAdapter$OrderViewHolder_ViewBinding(ProjectOrdersAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // The widget class passed with each id must match the field's declared type, because the
    // lookup casts the found view to that class.
    target.chooseOrder = Utils.findRequiredViewAsType(source, R.id.choose_order, "field 'chooseOrder'", CheckBox.class);
    target.orderDocType = Utils.findRequiredViewAsType(source, R.id.order_doc_type, "field 'orderDocType'", ImageView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.orderDocName = Utils.findRequiredViewAsType(source, R.id.order_doc_name, "field 'orderDocName'", TextView.class);
    target.tv_payed = Utils.findRequiredViewAsType(source, R.id.tv_payed, "field 'tv_payed'", TextView.class);
    target.orderPay = Utils.findRequiredViewAsType(source, R.id.order_pay, "field 'orderPay'", TextView.class);
    target.rl_order = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rl_order'", RelativeLayout.class);
    target.btn_show_order_detail = Utils.findRequiredViewAsType(source, R.id.btn_show_order_detail, "field 'btn_show_order_detail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProjectOrdersAdapter.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder reference before the fields makes any later unbind hit the null check
    // above.
    this.target = null;

    target.chooseOrder = null;
    target.orderDocType = null;
    target.ivExpand = null;
    target.orderDocName = null;
    target.tv_payed = null;
    target.orderPay = null;
    target.rl_order = null;
    target.btn_show_order_detail = null;
  }
}
