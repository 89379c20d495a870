/*
 * Bottom-anchored, full-width payment dialog that shows a total, a list of payment ways and a
 * confirm button. ButterKnife fills the public view fields on creation, and the close icon
 * dismisses the dialog.
 */
package com.ue.ueapplication.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ue.ueapplication.R;

public class OrderPayDialog extends Dialog {

    @BindView(R.id.recharge_dialog_close)
    public ImageView rechargeDialogClose;
    @BindView(R.id.pay_confirm)
    public TextView confirmPay;
    @BindView(R.id.pay_total)
    public TextView payTotal;
    @BindView(R.id.pay_way)
    public ListView payWay;

    public OrderPayDialog(Context context) {
        super(context, R.style.recharge_pay_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        // Binding must come after setContentView, since the views are looked up in the content
        // just set.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Docks the window to the bottom edge and stretches it across the full width, with no
        // vertical offset.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.y = 0;
        window.setAttributes(params);
    }

    @OnClick(R.id.recharge_dialog_close)
    public void onClick(View view) {
        // Only the close icon is wired to this method, so the binding never reaches the default
        // branch.
        switch (view.getId()) {
            case R.id.recharge_dialog_close:
                this.dismiss();
                break;
            default:
                break;
        }
    }
}
