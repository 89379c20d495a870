/*
 * Connects eight fields of ProjectDetailOrdersFragment to views in its layout and clears them
 * again in unbind. It sets no click listeners, so unbind only nulls fields. It may be called once;
 * a second call throws IllegalStateException.
 */
package com.ue.ueapplication.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ue.ueapplication.R;

public class ProjectDetailOrdersFragment_ViewBinding implements Unbinder {
  private ProjectDetailOrdersFragment target;

  public ProjectDetailOrdersFragment_ViewBinding(ProjectDetailOrdersFragment target, View source) {
    this.target = target;

    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", ExpandableListView.class);
    // The loading field reads the layout id avi, and llRoot is a LinearLayout here, so this layout
    // differs from the detail fragment's.
    target.loading = Utils.findRequiredViewAsType(source, R.id.avi, "field 'loading'", LinearLayout.class);
    target.cbChooseAll = Utils.findRequiredViewAsType(source, R.id.cb_choose_all, "field 'cbChooseAll'", CheckBox.class);
    target.tvToPay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
    target.btnToPay = Utils.findRequiredViewAsType(source, R.id.btn_to_pay, "field 'btnToPay'", TextView.class);
    target.llAllPay = Utils.findRequiredViewAsType(source, R.id.ll_all_pay, "field 'llAllPay'", LinearLayout.class);
    target.refreshOrders = Utils.findRequiredViewAsType(source, R.id.refresh_orders, "field 'refreshOrders'", SmartRefreshLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProjectDetailOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the exception above.
    this.target = null;

    target.orderList = null;
    target.loading = null;
    target.cbChooseAll = null;
    target.tvToPay = null;
    target.btnToPay = null;
    target.llAllPay = null;
    target.refreshOrders = null;
    target.llRoot = null;
  }
}
