/*
 * Shows a dialog with a tip text and cancel and continue buttons. Its views are built from the
 * layout on the first show. Taps go to the CancelTaskListener given through setListener. The
 * dialog does not close itself on either tap, so the listener decides whether to dismiss it.
 */
package com.ue.ueapplication.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ue.ueapplication.R;

public class CancelTaskDialog extends Dialog {

    /**
     * These are public so callers can change them, but they stay null until onCreate runs on the
     * first show().
     */
    public Button cancelButton, continueButton;
    public TextView tipText;
    private CancelTaskListener listener;

    /**
     * This must be called before either button can be tapped, because both click handlers call the
     * listener with no null check.
     */
    public void setListener(CancelTaskListener listener) {
        this.listener = listener;
    }

    public CancelTaskDialog(Context context) {
        super(context, R.style.CustomerDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_task);
        setCanceledOnTouchOutside(false);

        // Views are bound first because bindClickListeners reads the button fields that bindViews
        // fills.
        bindViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onContinue();
            }
        });
    }

    private void bindViews() {
        cancelButton = (Button) findViewById(R.id.cancel_task);
        continueButton = (Button) findViewById(R.id.continue_task);
        tipText = (TextView) findViewById(R.id.tv_cancel_tip);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }

    public interface CancelTaskListener {
        void onCancel();
        void onContinue();
    }
}
