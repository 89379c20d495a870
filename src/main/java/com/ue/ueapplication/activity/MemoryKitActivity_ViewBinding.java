/*
 * Connects MemoryKitActivity's view fields to the views in its layout. The constructor looks up
 * each id in the given source view and assigns it to the matching field. ButterKnife's
 * findRequiredViewAsType fails, naming that field, when a view is absent or of another type.
 * unbind clears those fields and refuses a second call.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;
import com.ue.ueapplication.widgets.CustomerListView;

public class MemoryKitActivity_ViewBinding implements Unbinder {
  private MemoryKitActivity target;

  public MemoryKitActivity_ViewBinding(MemoryKitActivity target, View source) {
    this.target = target;

    target.cbOpenTeamMemory = Utils.findRequiredViewAsType(source, R.id.cb_open_team_memory, "field 'cbOpenTeamMemory'", CheckBox.class);
    target.lvTeamMemory = Utils.findRequiredViewAsType(source, R.id.lv_team_memory, "field 'lvTeamMemory'", CustomerListView.class);
    target.tvMemoType = Utils.findRequiredViewAsType(source, R.id.tv_memo_type, "field 'tvMemoType'", TextView.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.avi, "field 'loading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemoryKitActivity target = this.target;
    // The cleared target doubles as the already-unbound marker, so a second unbind throws instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbOpenTeamMemory = null;
    target.lvTeamMemory = null;
    target.tvMemoType = null;
    target.rlSetting = null;
    target.loading = null;
  }
}
