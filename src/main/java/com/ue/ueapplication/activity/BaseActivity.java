/*
 * Base screen for the activities. onCreate puts an inflated title bar into the support ActionBar,
 * exposes its title and right-hand views under several alias fields, and prepares a non-cancelable
 * loading dialog and an ImmersionBar for subclasses. setContentView then calls six empty hooks in
 * a fixed order, so subclass code in them runs once the layout exists. onResume shows the
 * forced-logout dialog again while the stored flag is set, permission results go on to
 * XPermissionUtils, and onDestroy releases the ImmersionBar. Subclasses must call super.onCreate
 * before setContentView, because the hooks and alias fields rely on it.
 */
package com.ue.ueapplication.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andsync.xpermission.XPermissionUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.ue.ueapplication.R;
import com.ue.ueapplication.broadcast.ForceExitBroadcastReceiver;
import com.ue.ueapplication.util.UserPrefs;

/**
 * The title bar is the ActionBar's custom view from onCreate on. The hooks run inside
 * setContentView: ChangeWorker's onCreate needs actionBarView from initActionBar, and no hook
 * reads ButterKnife views or intent values.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected View rootView;
    protected View rootLayout;
    protected TextView titleText;
    protected TextView titleView;
    protected TextView tvTitle;
    protected TextView actionTitle;
    protected TextView rightText;
    protected TextView tvRight;
    protected TextView btnRight;
    /**
     * Both TitleBar fields point to the same holder object.
     */
    protected TitleBar titleBar;
    protected TitleBar toolbarHolder;
    protected ActionBar actionBar;
    protected View actionBarView;
    protected Dialog loadingDialog;
    protected ImmersionBar statusBar;

    /**
     * Wraps the inflated title bar. All three getters return the same view, so callers may use any
     * of them.
     */
    public static class TitleBar {
        private View view;

        TitleBar(View view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }

        public View getCustomView() {
            return view;
        }

        public View getToolbar() {
            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and this line would
        // then throw. The themed context gives the bar the action bar's styling.
        View bar = LayoutInflater.from(actionBar.getThemedContext()).inflate(R.layout.title_bar, null, false);
        // DISPLAY_SHOW_CUSTOM alone replaces the default title and home display with the custom
        // view.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // Inflated with no parent, so the layout's own root params are dropped and MATCH_PARENT is
        // given here.
        actionBar.setCustomView(bar, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar = toolbarHolder = new TitleBar(bar);
        // All four title aliases point to one TextView, so setting text through any of them
        // changes the same view.
        titleText = titleView = tvTitle = actionTitle = (TextView) bar.findViewById(R.id.title_bar_title);
        rightText = tvRight = btnRight = (TextView) bar.findViewById(R.id.title_bar_right);
        bar.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The content frame exists before setContentView, so rootView is valid even in subclasses
        // that have not set a layout yet.
        rootView = rootLayout = findViewById(android.R.id.content);
        loadingDialog = new Dialog(this, R.style.CustomerDialog);
        loadingDialog.setContentView(R.layout.loading_view);
        // Not cancelable, so back cannot close it. Callers must dismiss it themselves.
        loadingDialog.setCancelable(false);
        statusBar = ImmersionBar.with(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The order of these calls is kept, so a later hook may rely on what an earlier hook set
        // up.
        initTitleBar();
        initTitle();
        setupTitleBar();
        initActionBar();
        initData();
        initListeners();
    }

    public void initTitleBar() {
    }

    public void initTitle() {
    }

    public void setupTitleBar() {
    }

    public void initActionBar() {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    /**
     * ForceExitBroadcastReceiver sets the flag when a forced logout comes while the app is not in
     * front; the screen that comes to the front shows the same dialog, whose OK clears the flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserPrefs.getInstance(this).getBoolean("isLoginByOtherDevice", false)) {
            ForceExitBroadcastReceiver.showForceExitDialog(getApplicationContext(), getString(R.string.force_login_off), getString(R.string.login_by_other_device));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Calls super first, then passes the same arrays to XPermissionUtils so its pending
        // request callbacks fire.
        XPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. statusBar is created in onCreate, so it is non-null here.
        statusBar.destroy();
    }
}
