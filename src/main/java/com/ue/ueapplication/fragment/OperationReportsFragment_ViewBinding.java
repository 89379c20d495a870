/*
 * Binds the views of the operation reports layout into an OperationReportsFragment's fields and
 * sends clicks on start_date and end_date to its onViewClicked. The constructor fills all nine
 * fields at once, throwing if any required id is missing or has the wrong type, and keeps the two
 * clickable views so that unbind can clear their listeners. unbind nulls every field and works
 * only once, throwing IllegalStateException on a second call; the fragment checks loading against
 * null for these nulls before touching views in late network callbacks.
 */
package com.ue.ueapplication.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;
import com.ue.ueapplication.widgets.CustomerListView;

public class OperationReportsFragment_ViewBinding implements Unbinder {
  private OperationReportsFragment target;

  private View viewEndDate;

  private View viewStartDate;

  public OperationReportsFragment_ViewBinding(final OperationReportsFragment target, View source) {
    this.target = target;

    View view;
    // viewStartDate keeps its own reference because unbind nulls target.startDate before removing
    // the listener.
    view = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onViewClicked'");
    target.startDate = Utils.castView(view, R.id.start_date, "field 'startDate'", TextView.class);
    viewStartDate = view;
    // Clicks reach onViewClicked with the view itself, where start_date and end_date both open the
    // same picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.startWeekday = Utils.findRequiredViewAsType(source, R.id.start_weekday, "field 'startWeekday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'onViewClicked'");
    target.endDate = Utils.castView(view, R.id.end_date, "field 'endDate'", TextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.endWeekday = Utils.findRequiredViewAsType(source, R.id.end_weekday, "field 'endWeekday'", TextView.class);
    target.listReports = Utils.findRequiredViewAsType(source, R.id.list_reports, "field 'listReports'", CustomerListView.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rg_date, "field 'rgDate'", RadioGroup.class);
    target.today = Utils.findRequiredViewAsType(source, R.id.today, "field 'today'", RadioButton.class);
    target.snackView = Utils.findRequiredViewAsType(source, R.id.snack_view, "field 'snackView'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.avi, "field 'loading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OperationReportsFragment target = this.target;
    // A null target means unbind has already run, so the fields and listeners are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDate = null;
    target.startWeekday = null;
    target.endDate = null;
    target.endWeekday = null;
    target.listReports = null;
    target.rgDate = null;
    target.today = null;
    target.snackView = null;
    target.loading = null;

    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
  }
}
