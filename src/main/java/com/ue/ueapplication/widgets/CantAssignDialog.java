/*
 * Shows a fixed-message dialog that its one button or the Back key closes; tapping outside it does
 * not.
 */
package com.ue.ueapplication.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ue.ueapplication.R;

public class CantAssignDialog extends Dialog {

    private Button closeButton;

    public CantAssignDialog(Context context) {
        super(context, R.style.CustomerDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cant_assign);
        setCanceledOnTouchOutside(false);

        bindViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button dismisses the dialog directly, so no listener is needed.
                dismiss();
            }
        });
    }

    private void bindViews() {
        closeButton = (Button) findViewById(R.id.close_dialog);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed cancels the dialog only when it is cancelable; the dismiss that
        // follows closes it even if it was made non-cancelable.
        super.onBackPressed();
        dismiss();
    }
}
