/*
 * Connects LeftMenuEnterpriseFragment's view fields to the views with matching ids in the inflated
 * layout. It also routes clicks on about, login_off and my_download to the fragment's
 * onViewClicked. The constructor does all the lookups. unbind nulls those fields and removes the
 * listeners. A second call to unbind throws.
 */
package com.ue.ueapplication.fragment;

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

public class LeftMenuEnterpriseFragment_ViewBinding implements Unbinder {
    /**
     * Set back to null by unbind; a null value marks bindings that are already cleared.
     */
    private LeftMenuEnterpriseFragment target;

    /**
     * These three views get click listeners and are kept so unbind can remove those listeners.
     */
    private View view2131230741;
    private View view2131231097;
    private View view2131231130;

    public LeftMenuEnterpriseFragment_ViewBinding(final LeftMenuEnterpriseFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userProfile = Utils.findRequiredViewAsType(source, R.id.user_profile, "field 'userProfile'", CircleImageView.class);
        target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
        target.pushToggle = Utils.findRequiredViewAsType(source, R.id.push_toggle, "field 'pushToggle'", Switch.class);
        target.pushSetting = Utils.findRequiredViewAsType(source, R.id.push_setting, "field 'pushSetting'", LinearLayout.class);
        // The about view is both a field and a click target, so it is looked up once, cast to
        // TextView, then given a listener.
        view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onViewClicked'");
        target.about = Utils.castView(view, R.id.about, "field 'about'", TextView.class);
        view2131230741 = view;
        // The debouncing listener ignores a further click until the current one has been handled,
        // so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_off, "field 'loginOff' and method 'onViewClicked'");
        target.loginOff = Utils.castView(view, R.id.login_off, "field 'loginOff'", TextView.class);
        view2131231097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", RelativeLayout.class);
        // my_download has a click handler but no field in the fragment, so it is never cast.
        view = Utils.findRequiredView(source, R.id.my_download, "method 'onViewClicked'");
        view2131231130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LeftMenuEnterpriseFragment target = this.target;
        // A second unbind fails loudly instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields is what makes its callbacks' null checks work after the
        // view is destroyed.
        target.userName = null;
        target.userProfile = null;
        target.llUser = null;
        target.pushToggle = null;
        target.pushSetting = null;
        target.about = null;
        target.loginOff = null;
        target.navigation = null;

        // Removing the listeners drops the views' references to the fragment held by the anonymous
        // classes.
        view2131230741.setOnClickListener(null);
        view2131230741 = null;
        view2131231097.setOnClickListener(null);
        view2131231097 = null;
        view2131231130.setOnClickListener(null);
        view2131231130 = null;
    }
}
