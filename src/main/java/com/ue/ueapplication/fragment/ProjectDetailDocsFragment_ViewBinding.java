/*
 * Connects a ProjectDetailDocsFragment to its inflated layout. The constructor looks up each
 * required view by id and assigns it to a fragment field, and unbind reverses this. The download,
 * filter and delete buttons all send clicks to one onViewClicked(View), so that method must tell
 * them apart by the clicked view. unbind may run only once.
 */
package com.ue.ueapplication.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ue.ueapplication.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ProjectDetailDocsFragment_ViewBinding implements Unbinder {
  private ProjectDetailDocsFragment target;

  /**
   * The button views are kept apart from the fragment's fields so that unbind can still remove
   * their listeners after those fields are cleared.
   */
  private View btnDownloadView;

  private View btnFilterView;

  private View btnDeleteView;

  public ProjectDetailDocsFragment_ViewBinding(final ProjectDetailDocsFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the quoted description names the field in the error
    // message.
    target.swipeDocList = Utils.findRequiredViewAsType(source, R.id.doc_list, "field 'swipeDocList'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onViewClicked'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", LinearLayout.class);
    btnDownloadView = view;
    // The debouncing listener drops a rapid repeat click. The anonymous class captures the final
    // target to forward the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onViewClicked'");
    target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", LinearLayout.class);
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", LinearLayout.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llProjectOption = Utils.findRequiredViewAsType(source, R.id.ll_project_option, "field 'llProjectOption'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProjectDetailDocsFragment target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind fail immediately
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeDocList = null;
    target.btnDownload = null;
    target.btnFilter = null;
    target.btnDelete = null;
    target.refreshLayout = null;
    target.avi = null;
    target.llRoot = null;
    target.llProjectOption = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listeners hold.
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
