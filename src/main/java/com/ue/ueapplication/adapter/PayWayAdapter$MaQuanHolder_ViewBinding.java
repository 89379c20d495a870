/*
 * Looks up the six views of the coupon payment row, including the nested coupon ListView, and
 * stores them on a PayWayAdapter.MaQuanHolder. It nulls them all again on unbind. Every lookup is
 * required, so a layout that lacks one of these ids, or holds another view type under it, fails in
 * the constructor rather than later when the holder first touches the field.
 */
package com.ue.ueapplication.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class PayWayAdapter$MaQuanHolder_ViewBinding implements Unbinder {
  private PayWayAdapter.MaQuanHolder target;

  public PayWayAdapter$MaQuanHolder_ViewBinding(PayWayAdapter.MaQuanHolder target, View source) {
    this.target = target;

    target.cbMaquan = Utils.findRequiredViewAsType(source, R.id.cb_maquan, "field 'cbMaquan'", CheckBox.class);
    target.tvMaquan = Utils.findRequiredViewAsType(source, R.id.tv_maquan, "field 'tvMaquan'", TextView.class);
    target.tvMaquanChoose = Utils.findRequiredViewAsType(source, R.id.tv_maquan_choose, "field 'tvMaquanChoose'", TextView.class);
    target.maquanExpand = Utils.findRequiredViewAsType(source, R.id.maquan_expand, "field 'maquanExpand'", ImageView.class);
    target.payMaquan = Utils.findRequiredViewAsType(source, R.id.pay_maquan, "field 'payMaquan'", LinearLayout.class);
    target.youhuiquanList = Utils.findRequiredViewAsType(source, R.id.youhuiquan_list, "field 'youhuiquanList'", ListView.class);
  }

  /**
   * Reading target into a local before nulling the field lets the views be cleared once, while a
   * repeated call still trips the null check.
   */
  @Override
  public void unbind() {
    PayWayAdapter.MaQuanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbMaquan = null;
    target.tvMaquan = null;
    target.tvMaquanChoose = null;
    target.maquanExpand = null;
    target.payMaquan = null;
    target.youhuiquanList = null;
  }
}
