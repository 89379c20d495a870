/*
 * Binds PasswordDialog's etPassword and back fields to views found under the source view.
 * ButterKnife's required lookup fails if an id is absent or the view has another type. unbind
 * clears both fields once and throws if it is called again.
 */
package com.ue.ueapplication.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class PasswordDialog_ViewBinding implements Unbinder {
  private PasswordDialog target;

  public PasswordDialog_ViewBinding(PasswordDialog target, View source) {
    this.target = target;

    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    PasswordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.back = null;
  }
}
