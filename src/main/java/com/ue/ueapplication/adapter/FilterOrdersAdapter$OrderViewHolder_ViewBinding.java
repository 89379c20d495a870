/*
 * Binds an order row's ButterKnife holder to the nine views of its layout and releases them again.
 * The constructor runs when the holder is created, so every field is set before the holder's bind
 * method uses it. unbind nulls target first and then each field, and a repeated unbind throws.
 */
package com.ue.ueapplication.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class FilterOrdersAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private FilterOrdersAdapter.OrderViewHolder target;

  public FilterOrdersAdapter$OrderViewHolder_ViewBinding(FilterOrdersAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at once, naming the quoted field, if the id is missing from source or the
    // view is of another class, so no field is left null.
    target.chooseOrder = Utils.findRequiredViewAsType(source, R.id.choose_order, "field 'chooseOrder'", CheckBox.class);
    target.orderDocType = Utils.findRequiredViewAsType(source, R.id.order_doc_type, "field 'orderDocType'", ImageView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.orderDocName = Utils.findRequiredViewAsType(source, R.id.order_doc_name, "field 'orderDocName'", TextView.class);
    target.tv_payed = Utils.findRequiredViewAsType(source, R.id.tv_payed, "field 'tv_payed'", TextView.class);
    target.orderPay = Utils.findRequiredViewAsType(source, R.id.order_pay, "field 'orderPay'", TextView.class);
    target.btnShowOrderDetail = Utils.findRequiredViewAsType(source, R.id.btn_show_order_detail, "field 'btnShowOrderDetail'", LinearLayout.class);
    target.rl_order = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rl_order'", RelativeLayout.class);
    target.feeList = Utils.findRequiredViewAsType(source, R.id.fee_list, "field 'feeList'", ListView.class);
  }

  @Override
  public void unbind() {
    FilterOrdersAdapter.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as released, which is what the null
    // check above detects.
    this.target = null;

    target.chooseOrder = null;
    target.orderDocType = null;
    target.ivExpand = null;
    target.orderDocName = null;
    target.tv_payed = null;
    target.orderPay = null;
    target.btnShowOrderDetail = null;
    target.rl_order = null;
    target.feeList = null;
  }
}
