/*
 * A dialog showing a deleting-document layout that outside taps cannot close. Callers set its
 * public statusText, which stays null until onCreate runs when the dialog is first created or
 * shown.
 */
package com.ue.ueapplication.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ue.ueapplication.R;

public class DeletingDialog extends Dialog {
    /**
     * 状态文本
     */
    public TextView statusText;

    public DeletingDialog(Context context) {
        super(context, R.style.CustomerDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_deleting_doc);

        setCanceledOnTouchOutside(false);
        bindViews();
    }


    private void bindViews() {
        statusText = (TextView) findViewById(R.id.delete_status);
    }

}
