/*
 * Links LeftMenuFragment's annotated fields to views found in the inflated layout and sends clicks
 * on the about and logout views to onViewClicked through debouncing listeners. The constructor
 * does every lookup at bind time and throws if a required view is missing or has the wrong type.
 * unbind nulls each bound field, detaches both click listeners and refuses a second call.
 */
package com.ue.ueapplication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeftMenuFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private LeftMenuFragment target;

    /**
     * Kept so unbind can detach the about view's click listener.
     */
    private View view2131558995;
    /**
     * Kept so unbind can detach the logout view's click listener.
     */
    private View view2131558996;

    @UiThread
    public LeftMenuFragment_ViewBinding(final LeftMenuFragment target, View source) {
        this.target = target;

        // Reused for both clickable views: each is first looked up as a plain View to attach its
        // listener, then cast for the typed field.
        View view;
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userProfile = Utils.findRequiredViewAsType(source, R.id.user_profile, "field 'userProfile'", CircleImageView.class);
        target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
        target.pushToggle = Utils.findRequiredViewAsType(source, R.id.push_toggle, "field 'pushToggle'", Switch.class);
        target.pushSetting = Utils.findRequiredViewAsType(source, R.id.push_setting, "field 'pushSetting'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onViewClicked'");
        target.about = Utils.castView(view, R.id.about, "field 'about'", TextView.class);
        view2131558995 = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_off, "field 'loginOff' and method 'onViewClicked'");
        target.loginOff = Utils.castView(view, R.id.login_off, "field 'loginOff'", TextView.class);
        view2131558996 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up last; the logout snackbars use it as their anchor view.
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeftMenuFragment target = this.target;
        // A second unbind throws, so each binding may be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userName = null;
        target.userProfile = null;
        target.llUser = null;
        target.pushToggle = null;
        target.pushSetting = null;
        target.about = null;
        target.loginOff = null;
        target.navigation = null;

        // Detaching the listeners stops clicks on views that are still alive from reaching the
        // fragment after release.
        view2131558995.setOnClickListener(null);
        view2131558995 = null;
        view2131558996.setOnClickListener(null);
        view2131558996 = null;
    }
}
