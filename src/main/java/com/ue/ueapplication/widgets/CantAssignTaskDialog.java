/*
 * Shows a modal notice that a task cannot be assigned, with one close button; touches outside the
 * dialog are ignored, so it closes only through that button or the back key.
 */
package com.ue.ueapplication.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ue.ueapplication.R;

public class CantAssignTaskDialog extends Dialog {

    private Button btn_close_task;
    public CantAssignTaskDialog(Context context) {
        super(context, R.style.CustomerDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cant_assign);
        setCanceledOnTouchOutside(false);
        // Order matters: initData dereferences btn_close_task, which stays null until initView has
        // looked it up in the inflated layout.
        initView();
        initData();
    }
    private void initData() {
        btn_close_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    private void initView() {
        btn_close_task = (Button) findViewById(R.id.close_dialog);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }
}
