/*
 * Connects the fragment's bound fields to views found in the inflated layout and routes clicks on
 * the filter view to onViewClicked. The constructor assigns each field directly, so those fields
 * cannot be private. unbind nulls those fields and detaches the click listener, and it must be
 * called at most once.
 */
package com.ue.ueapplication.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ue.ueapplication.R;

public class OperationSupervisionFragment_ViewBinding implements Unbinder {
  private OperationSupervisionFragment target;

  private View filterView;

  public OperationSupervisionFragment_ViewBinding(final OperationSupervisionFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has the wrong type.
    target.loading = Utils.findRequiredViewAsType(source, R.id.avi, "field 'loading'", LinearLayout.class);
    target.supervisionList = Utils.findRequiredViewAsType(source, R.id.supervision_list, "field 'supervisionList'", ListView.class);
    target.refreshSupervision = Utils.findRequiredViewAsType(source, R.id.refresh_supervision, "field 'refreshSupervision'", SmartRefreshLayout.class);
    target.toastView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'toastView'", LinearLayout.class);
    target.rlSupervision = Utils.findRequiredViewAsType(source, R.id.rl_supervision, "field 'rlSupervision'", RelativeLayout.class);
    target.toSearch = Utils.findRequiredViewAsType(source, R.id.to_search, "field 'toSearch'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.filter, "method 'onViewClicked'");
    filterView = view;
    // Debouncing suppresses repeated clicks in quick succession, so a double tap does not open two
    // filter popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OperationSupervisionFragment target = this.target;
    // A second unbind throws; the fragment calls unbind once in each onDestroyView.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling these fields is what lets the fragment's request callback detect that its view is
    // gone.
    target.loading = null;
    target.supervisionList = null;
    target.refreshSupervision = null;
    target.toastView = null;
    target.rlSupervision = null;
    target.toSearch = null;

    filterView.setOnClickListener(null);
    filterView = null;
  }
}
