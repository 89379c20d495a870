/*
 * Binds UploadDocResultActivity's views by id and sends clicks on the complete button and the
 * delete icon to the activity's single onViewClicked(View). unbind clears the bound fields and
 * both listeners, and may be called only once.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class UploadDocResultActivity_ViewBinding implements Unbinder {
  private UploadDocResultActivity target;

  private View btnCompleteView;

  private View deleteDocView;

  public UploadDocResultActivity_ViewBinding(final UploadDocResultActivity target, View source) {
    this.target = target;

    View view;
    // The complete button is both a field and a click source, so one lookup serves the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call onViewClicked, so the activity tells them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    target.resolveDocType = Utils.findRequiredViewAsType(source, R.id.resolve_doc_type, "field 'resolveDocType'", ImageView.class);
    target.resolveDocName = Utils.findRequiredViewAsType(source, R.id.resolve_doc_name, "field 'resolveDocName'", TextView.class);
    target.resolveStatus = Utils.findRequiredViewAsType(source, R.id.resolve_status, "field 'resolveStatus'", TextView.class);
    target.rl_doc = Utils.findRequiredViewAsType(source, R.id.rl_doc, "field 'rl_doc'", RelativeLayout.class);
    // delete_doc has no field, only the listener, so only its view reference is kept.
    view = Utils.findRequiredView(source, R.id.delete_doc, "method 'onViewClicked'");
    deleteDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadDocResultActivity target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnComplete = null;
    target.resolveDocType = null;
    target.resolveDocName = null;
    target.resolveStatus = null;
    target.rl_doc = null;

    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    // The listeners are removed so the views stop referring to the old target through them.
    deleteDocView.setOnClickListener(null);
    deleteDocView = null;
  }
}
