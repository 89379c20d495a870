/*
 * Binds LoginActivity's views by id and sends clicks on the login button, the show-password icon
 * and the two input rows to the activity's single onClick(View). The constructor fills the
 * target's fields and keeps each clickable view, so unbind can clear both the fields and the
 * listeners. unbind may be called only once.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

/**
 * Holds the target until unbind and keeps the four clickable views to detach their listeners
 * later.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  private View btnSeePassView;

  private View llPassView;

  private View llNameView;

  /**
   * Each findRequired call throws if the id is missing from source or has another type. The
   * message string names the field for that error.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // One findRequiredView result serves both the field cast and the listener, so the view is
    // looked up only once.
    view = Utils.findRequiredView(source, R.id.login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops a click that comes while an earlier one is still pending.
    // Every listener calls the same target.onClick, so the activity must tell the clicks apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two divider views are only bound, without a cast and without a listener.
    target.divideName = Utils.findRequiredView(source, R.id.divide_name, "field 'divideName'");
    target.dividePass = Utils.findRequiredView(source, R.id.divide_pass, "field 'dividePass'");
    view = Utils.findRequiredView(source, R.id.btn_see_pass, "field 'btnSeePass' and method 'onClick'");
    target.btnSeePass = Utils.castView(view, R.id.btn_see_pass, "field 'btnSeePass'", ImageView.class);
    btnSeePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pass, "field 'llPass' and method 'onClick'");
    target.llPass = Utils.castView(view, R.id.ll_pass, "field 'llPass'", LinearLayout.class);
    llPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onClick'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnCorrectId = Utils.findRequiredViewAsType(source, R.id.btn_correct_id, "field 'btnCorrectId'", ImageView.class);
    target.sl_center = Utils.findRequiredViewAsType(source, R.id.sl_center, "field 'sl_center'", ScrollView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from keeping views from the old layout.
    target.etUserName = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.divideName = null;
    target.dividePass = null;
    target.btnSeePass = null;
    target.rlLogin = null;
    target.llPass = null;
    target.llName = null;
    target.btnCorrectId = null;
    target.sl_center = null;

    // Clearing the listeners drops the anonymous listeners, which hold the final target, from the
    // views.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnSeePassView.setOnClickListener(null);
    btnSeePassView = null;
    llPassView.setOnClickListener(null);
    llPassView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
  }
}
