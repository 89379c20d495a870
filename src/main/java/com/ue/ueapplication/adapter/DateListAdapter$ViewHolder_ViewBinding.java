/*
 * Generated-style binding that fills a DateListAdapter.ViewHolder's month title and day grid from
 * a row view, and clears both fields on unbind.
 */
package com.ue.ueapplication.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;
import com.ue.ueapplication.widgets.CustomerGridView;

public class DateListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DateListAdapter.ViewHolder target;

  public DateListAdapter$ViewHolder_ViewBinding(DateListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the id is absent or of another type, and the quoted
    // field name appears in that error.
    target.tvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tvYearMonth'", TextView.class);
    target.gvMonthDay = Utils.findRequiredViewAsType(source, R.id.gv_month_day, "field 'gvMonthDay'", CustomerGridView.class);
  }

  @Override
  public void unbind() {
    DateListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYearMonth = null;
    target.gvMonthDay = null;
  }
}
