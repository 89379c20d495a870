/*
 * Shows a confirmation dialog with a title, a message and confirm and cancel buttons, whose taps
 * go to a ConfirmCancelListener. The dialog closes neither on those taps nor on an outside touch,
 * so the listener must dismiss it; the Back key closes it.
 */
package com.ue.ueapplication.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ue.ueapplication.R;

public class ConfirmCancelDialog extends Dialog{

    public Button cancelButton, confirmButton;
    /**
     * bindViews fills these during onCreate, so callers can set the title and message only after
     * the first show(); before that the fields are null.
     */
    public TextView titleText, messageText;

    private ConfirmCancelListener listener;

    public void setListener(ConfirmCancelListener listener) {
        this.listener = listener;
    }

    public ConfirmCancelDialog(Context context) {
        super(context, R.style.CustomerDialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_cancel);
        setCanceledOnTouchOutside(false);

        bindViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both handlers call the listener with no null check, so setListener must run
                // before the user can tap.
                listener.onCancel();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConfirm();
            }
        });
    }

    private void bindViews() {
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        messageText = (TextView) findViewById(R.id.tv_message);
        titleText = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }


    public interface ConfirmCancelListener {
        void onConfirm();
        void onCancel();
    }
}
