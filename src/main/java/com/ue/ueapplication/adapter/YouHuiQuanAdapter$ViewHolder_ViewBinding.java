/*
 * Binds and releases the five views of a YouHuiQuanAdapter.ViewHolder. The constructor finds each
 * view by id under the source view and writes it into the holder, and unbind sets those fields
 * back to null.
 */
package com.ue.ueapplication.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class YouHuiQuanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YouHuiQuanAdapter.ViewHolder holder;

  public YouHuiQuanAdapter$ViewHolder_ViewBinding(YouHuiQuanAdapter.ViewHolder holder, View source) {
    this.holder = holder;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in the message.
    holder.youhuiquanMoney = Utils.findRequiredViewAsType(source, R.id.youhuiquan_money, "field 'youhuiquanMoney'", TextView.class);
    holder.youhuiquanName = Utils.findRequiredViewAsType(source, R.id.youhuiquan_name, "field 'youhuiquanName'", TextView.class);
    holder.youhuiquanDate = Utils.findRequiredViewAsType(source, R.id.youhuiquan_date, "field 'youhuiquanDate'", TextView.class);
    holder.youhuiquanStatus = Utils.findRequiredViewAsType(source, R.id.youhuiquan_status, "field 'youhuiquanStatus'", TextView.class);
    holder.youhuiquanCheck = Utils.findRequiredViewAsType(source, R.id.youhuiquan_check, "field 'youhuiquanCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    YouHuiQuanAdapter.ViewHolder holder = this.holder;
    // A second unbind call finds the holder already cleared and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.youhuiquanMoney = null;
    holder.youhuiquanName = null;
    holder.youhuiquanDate = null;
    holder.youhuiquanStatus = null;
    holder.youhuiquanCheck = null;
  }
}
