/*
 * A dialog shown after a document is saved, offering share targets through two public buttons. No
 * click handlers are attached here, so callers must add them once onCreate has bound the views.
 */
package com.ue.ueapplication.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ue.ueapplication.R;

public class SaveSuccessDialog extends Dialog {
    public TextView wechatButton;
    public TextView platformButton;
    public SaveSuccessDialog(Context context) {
        super(context, R.style.CustomerDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_doc_success);

        setCanceledOnTouchOutside(false);
        bindViews();
    }


    private void bindViews() {
        wechatButton = (TextView) findViewById(R.id.btn_wechat);
        platformButton = (TextView) findViewById(R.id.btn_jeemaa);
    }

    @Override
    public void onBackPressed() {
        // The base call cancels the dialog when it is cancelable, and dismiss() then closes it
        // either way.
        super.onBackPressed();
        dismiss();
    }

}
