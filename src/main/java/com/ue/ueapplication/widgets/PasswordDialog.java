/*
 * Bottom-docked password entry dialog that focuses its text field and opens the soft keyboard
 * shortly after creation. It hides the keyboard again on dismiss. A key listener passes only the
 * Back and Delete keys on to normal handling.
 */
package com.ue.ueapplication.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ue.ueapplication.R;

import java.util.Timer;
import java.util.TimerTask;

public class PasswordDialog extends Dialog {
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.back)
    public ImageView back;

    public PasswordDialog(Context context) {
        super(context, R.style.recharge_pay_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_password);
        ButterKnife.bind(this);
        //返回键盘监听
        this.setOnKeyListener(keyListener);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        /*等待Dialog具备焦点*/
        etPassword.setFocusableInTouchMode(true);
        etPassword.setFocusable(true);
        etPassword.requestFocus();
        final Timer timer = new Timer();
        // Runs once after 500 ms on the Timer's own thread, not the main thread; cancel ends that
        // thread after the single run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) etPassword.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etPassword, 0);
                timer.cancel();
            }
        }, 500);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.y = 0;
        window.setAttributes(params);

    }

    @Override
    public void dismiss() {
        // etPassword is null if dismiss is called before onCreate has bound the views.
        if (etPassword != null) {
            InputMethodManager im = (InputMethodManager) etPassword.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
        }
        super.dismiss();
    }

    /**
     * 返回键盘退出监听
     */
    private OnKeyListener keyListener = new OnKeyListener() {

        // Returning true consumes the key before the dialog's views get it. The first Back press
        // (repeat count 0) is passed on, so the cancelable dialog cancels, and the dismiss inside
        // cancel hides the keyboard. Held-down Back repeats are swallowed. Delete passes through
        // so characters can be erased, and every other key is consumed.
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {

                    if (event.getRepeatCount() == 0) {
                        return false;
                    } else {
                        return true;
                    }
                }
                case KeyEvent.KEYCODE_DEL: {

                    return false;
                }
                default: {
                    return true;
                }
            }
        }
    };
}
