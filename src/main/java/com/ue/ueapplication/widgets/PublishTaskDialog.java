/*
 * A full-screen dialog offering three actions: publish to a task kit, publish to the team admin,
 * or close. Each button forwards its tap to a Listener supplied through setListener(). The buttons
 * are bound in onCreate, so the public fields are null until the dialog is created.
 */
package com.ue.ueapplication.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ue.ueapplication.R;

public class PublishTaskDialog extends Dialog {

    /**
     * 上传任务到任务包
     */
    public TextView assignToKitButton;
    /**
     * 上传任务到团队管理员
     */
    public TextView assignToTeamButton;
    /**
     * 关闭弹窗
     */
    public ImageView closeButton;

    public interface Listener {
        void onAssignToKit();

        void onAssignToTeam();

        void onClose();
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public PublishTaskDialog(Context context) {
        super(context, R.style.CustomerDialogFullScreen);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publish_task);

        Window window = getWindow();
        // A ColorDrawable with color 0 is fully transparent, so only the layout's own drawing is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0));

        //此处设置位置窗体大小
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Outside taps are ignored, so the dialog closes only through the back key or whatever the
        // listener does.
        setCanceledOnTouchOutside(false);

        bindViews();
        bindClickListeners();
    }

    /**
     * The handlers call the listener without checking for null, so setListener() must be called
     * before any button can be tapped. The close button does not dismiss the dialog itself;
     * onClose() decides what happens.
     */
    private void bindClickListeners() {
        assignToKitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAssignToKit();
            }
        });

        assignToTeamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAssignToTeam();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
            }
        });
    }

    private void bindViews() {
        closeButton = (ImageView) findViewById(R.id.close);
        assignToKitButton = (TextView) findViewById(R.id.assign_to_kit);
        assignToTeamButton = (TextView) findViewById(R.id.assign_to_team);
    }

    @Override
    public void onBackPressed() {
        // The base call cancels the dialog when it is cancelable, and the explicit dismiss()
        // closes it in either case.
        super.onBackPressed();
        dismiss();
    }


}
