/*
 * Connects ProjectDocFilterPreviewActivity to its layout. The constructor finds each required view
 * by id, casts it and stores it in the matching activity field. It also routes clicks on the skip
 * and filter buttons to onViewClicked through debouncing listeners. The target and both button
 * views are kept so that unbind can undo all of this, and unbind may run only once.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ue.ueapplication.R;

public class ProjectDocFilterPreviewActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null target means the bindings are already cleared.
   */
  private ProjectDocFilterPreviewActivity target;

  private View btnSkipView;

  private View btnFilterView;

  public ProjectDocFilterPreviewActivity_ViewBinding(final ProjectDocFilterPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, if the layout lacks the id or the
    // view has another type.
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", LinearLayout.class);
    target.filterResultList = Utils.findRequiredViewAsType(source, R.id.filter_result_list, "field 'filterResultList'", ListView.class);
    target.refresh_filter = Utils.findRequiredViewAsType(source, R.id.refresh_filter, "field 'refresh_filter'", SmartRefreshLayout.class);
    target.selectAllFilters = Utils.findRequiredViewAsType(source, R.id.select_all_filters, "field 'selectAllFilters'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'onViewClicked'");
    target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", Button.class);
    btnSkipView = view;
    // The debouncing listener drops extra taps in quick succession, so one press runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onViewClicked'");
    target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", Button.class);
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
    target.filterPay = Utils.findRequiredViewAsType(source, R.id.filter_pay, "field 'filterPay'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectDocFilterPreviewActivity target = this.target;
    // A second unbind call is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avi = null;
    target.filterResultList = null;
    target.refresh_filter = null;
    target.selectAllFilters = null;
    target.btnSkip = null;
    target.btnFilter = null;
    target.rlFilter = null;
    target.filterPay = null;

    // The listeners are detached through the kept button views, because the activity's button
    // fields were already set to null above.
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
  }
}
