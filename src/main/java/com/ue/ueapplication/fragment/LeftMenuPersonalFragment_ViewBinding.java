/*
 * Binds the views of a layout into the fields of a LeftMenuPersonalFragment and sends clicks on
 * its about and login_off views to the fragment's onViewClicked. The constructor does every lookup
 * at once, and Utils throws if a required id is missing or has the wrong type. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind may run only once; a second
 * call throws IllegalStateException.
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

public class LeftMenuPersonalFragment_ViewBinding implements Unbinder {
  private LeftMenuPersonalFragment target;

  /**
   * Kept only so unbind can remove the click listener from the about view after the fragment's
   * field has been nulled.
   */
  private View viewAbout;

  private View viewLoginOff;

  public LeftMenuPersonalFragment_ViewBinding(final LeftMenuPersonalFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent from source,
    // so the layout must contain all eight ids.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userProfile = Utils.findRequiredViewAsType(source, R.id.user_profile, "field 'userProfile'", CircleImageView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.pushToggle = Utils.findRequiredViewAsType(source, R.id.push_toggle, "field 'pushToggle'", Switch.class);
    target.pushSetting = Utils.findRequiredViewAsType(source, R.id.push_setting, "field 'pushSetting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onViewClicked'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", TextView.class);
    viewAbout = view;
    // The debouncing listener passes the clicked view on, so onViewClicked tells about and
    // login_off apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_off, "field 'loginOff' and method 'onViewClicked'");
    target.loginOff = Utils.castView(view, R.id.login_off, "field 'loginOff'", TextView.class);
    viewLoginOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LeftMenuPersonalFragment target = this.target;
    // target doubles as the bound flag: nulling it before clearing anything makes any later unbind
    // call fail here instead of clearing twice.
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

    // Clearing the listeners drops the anonymous classes, which hold the captured fragment, from
    // the views.
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewLoginOff.setOnClickListener(null);
    viewLoginOff = null;
  }
}
