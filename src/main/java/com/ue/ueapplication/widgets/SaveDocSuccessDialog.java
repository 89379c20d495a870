/*
 * Shows a modal notice that a document was saved, holding two text views for the caller to wire
 * up, since no listeners are attached here; outside touches are ignored.
 */
package com.ue.ueapplication.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ue.ueapplication.R;

public class SaveDocSuccessDialog extends Dialog {

    /**
     * Both fields stay null until onCreate runs on first show, so callers must set their listeners
     * after showing the dialog.
     */
    public TextView toWechat;
    public TextView toJeemaa;

    public SaveDocSuccessDialog(Context context) {
        super(context, R.style.CustomerDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_doc_success);
        setCanceledOnTouchOutside(false);
        initView();
    }
    private void initView() {
        toWechat = (TextView) findViewById(R.id.btn_wechat);
        toJeemaa = (TextView)findViewById(R.id.btn_jeemaa);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }

}
