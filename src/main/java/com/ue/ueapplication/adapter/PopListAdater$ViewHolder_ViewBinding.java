/*
 * Attaches the label TextView and chosen-mark ImageView to a PopListAdater.ViewHolder by id,
 * throwing at once if either is missing or of another type. Both are detached on unbind.
 */
package com.ue.ueapplication.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class PopListAdater$ViewHolder_ViewBinding implements Unbinder {
  private PopListAdater.ViewHolder target;

  public PopListAdater$ViewHolder_ViewBinding(PopListAdater.ViewHolder target, View source) {
    this.target = target;

    target.filterName = Utils.findRequiredViewAsType(source, R.id.spinner_item, "field 'filterName'", TextView.class);
    target.groupItemChoosed = Utils.findRequiredViewAsType(source, R.id.spinner_item_choosed, "field 'groupItemChoosed'", ImageView.class);
  }

  /**
   * Nulling target first makes a second unbind throw.
   */
  @Override
  public void unbind() {
    PopListAdater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterName = null;
    target.groupItemChoosed = null;
  }
}
