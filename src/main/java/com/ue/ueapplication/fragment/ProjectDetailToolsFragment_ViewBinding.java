/*
 * Binds the four navigation buttons of a ProjectDetailToolsFragment. The constructor finds each
 * required view, stores it both in the fragment and in a local field, and attaches a debouncing
 * listener that forwards to the fragment's shared onViewClicked(View). unbind clears the fragment
 * fields first, then removes each listener so no view keeps the fragment reachable. A second
 * unbind throws.
 */
package com.ue.ueapplication.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class ProjectDetailToolsFragment_ViewBinding implements Unbinder {
  private ProjectDetailToolsFragment target;

  /**
   * Each *View field mirrors one button so that unbind can detach its listener after the
   * fragment's own field is set to null.
   */
  private View btnToMemoryView;

  private View btnToKitView;

  private View btnToAssistView;

  private View btnToShareView;

  public ProjectDetailToolsFragment_ViewBinding(final ProjectDetailToolsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then checks that the view is a
    // LinearLayout. Each error names the field using the quoted text.
    view = Utils.findRequiredView(source, R.id.btn_to_memory, "field 'btnToMemory' and method 'onViewClicked'");
    target.btnToMemory = Utils.castView(view, R.id.btn_to_memory, "field 'btnToMemory'", LinearLayout.class);
    btnToMemoryView = view;
    // The listener ignores a second click that arrives before the first is handled, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_kit, "field 'btnToKit' and method 'onViewClicked'");
    target.btnToKit = Utils.castView(view, R.id.btn_to_kit, "field 'btnToKit'", LinearLayout.class);
    btnToKitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_assist, "field 'btnToAssist' and method 'onViewClicked'");
    target.btnToAssist = Utils.castView(view, R.id.btn_to_assist, "field 'btnToAssist'", LinearLayout.class);
    btnToAssistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_share, "field 'btnToShare' and method 'onViewClicked'");
    target.btnToShare = Utils.castView(view, R.id.btn_to_share, "field 'btnToShare'", LinearLayout.class);
    btnToShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectDetailToolsFragment target = this.target;
    // Reading target into a local and nulling the field before anything else is what makes a
    // second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnToMemory = null;
    target.btnToKit = null;
    target.btnToAssist = null;
    target.btnToShare = null;

    btnToMemoryView.setOnClickListener(null);
    btnToMemoryView = null;
    btnToKitView.setOnClickListener(null);
    btnToKitView = null;
    btnToAssistView.setOnClickListener(null);
    btnToAssistView = null;
    btnToShareView.setOnClickListener(null);
    btnToShareView = null;
  }
}
