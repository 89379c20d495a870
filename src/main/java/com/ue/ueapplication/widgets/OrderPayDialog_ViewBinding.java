/*
 * ButterKnife binding for OrderPayDialog. The constructor looks up each view in the source, casts
 * it into the dialog's field and wires the close icon to onClick. unbind reverses all of this,
 * once.
 */
package com.ue.ueapplication.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class OrderPayDialog_ViewBinding implements Unbinder {
  private OrderPayDialog target;

  private View rechargeDialogCloseView;

  public OrderPayDialog_ViewBinding(OrderPayDialog target, View source) {
    this.target = target;

    View view;
    // ButterKnife puts the description string into the error it throws when the view is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.recharge_dialog_close, "field 'rechargeDialogClose' and method 'onClick'");
    target.rechargeDialogClose = Utils.castView(view, R.id.recharge_dialog_close, "field 'rechargeDialogClose'", ImageView.class);
    rechargeDialogCloseView = view;
    // DebouncingOnClickListener ignores clicks until the previous one has been handled, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.confirmPay = Utils.findRequiredViewAsType(source, R.id.pay_confirm, "field 'confirmPay'", TextView.class);
    target.payTotal = Utils.findRequiredViewAsType(source, R.id.pay_total, "field 'payTotal'", TextView.class);
    target.payWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'payWay'", ListView.class);
  }

  @Override
  public void unbind() {
    OrderPayDialog target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeDialogClose = null;
    target.confirmPay = null;
    target.payTotal = null;
    target.payWay = null;

    // Removing the listener drops its reference to the dialog.
    rechargeDialogCloseView.setOnClickListener(null);
    rechargeDialogCloseView = null;
  }
}
