/*
 * Attaches the check box, two labels and container of a balance payment row to a
 * PayWayAdapter.MaElseHolder by id. It clears them again on unbind. Each lookup is required, so
 * the source view must contain all four ids with matching view types or the constructor throws.
 */
package com.ue.ueapplication.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class PayWayAdapter$MaElseHolder_ViewBinding implements Unbinder {
  private PayWayAdapter.MaElseHolder target;

  public PayWayAdapter$MaElseHolder_ViewBinding(PayWayAdapter.MaElseHolder target, View source) {
    this.target = target;

    target.cbMaelse = Utils.findRequiredViewAsType(source, R.id.cb_maelse, "field 'cbMaelse'", CheckBox.class);
    target.tvMaelse = Utils.findRequiredViewAsType(source, R.id.tv_maelse, "field 'tvMaelse'", TextView.class);
    target.tvMaelseChoose = Utils.findRequiredViewAsType(source, R.id.tv_maelse_choose, "field 'tvMaelseChoose'", TextView.class);
    target.payMaelse = Utils.findRequiredViewAsType(source, R.id.pay_maelse, "field 'payMaelse'", LinearLayout.class);
  }

  /**
   * Target is nulled on the first call, so a second unbind throws instead of quietly clearing the
   * views again.
   */
  @Override
  public void unbind() {
    PayWayAdapter.MaElseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbMaelse = null;
    target.tvMaelse = null;
    target.tvMaelseChoose = null;
    target.payMaelse = null;
  }
}
