/*
 * Connects an UploadSettingsActivity to its inflated layout. The constructor looks up each
 * required view by resource ID, stores it in the activity's fields, and wires the next button to
 * the activity's no-argument onViewClicked. unbind reverses all of this. The binder holds the
 * target and the button view so that unbind can clear both, and unbind may run only once.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.ue.ueapplication.R;

public class UploadSettingsActivity_ViewBinding implements Unbinder {
  private UploadSettingsActivity target;

  /**
   * Kept apart from target.btnNext so unbind can still detach the click listener after the
   * activity's fields have been nulled.
   */
  private View btnNextView;

  public UploadSettingsActivity_ViewBinding(final UploadSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.upDocType = Utils.findRequiredViewAsType(source, R.id.up_doc_type, "field 'upDocType'", ImageView.class);
    target.upDocName = Utils.findRequiredViewAsType(source, R.id.up_doc_name, "field 'upDocName'", TextView.class);
    target.upProgress = Utils.findRequiredViewAsType(source, R.id.up_progress, "field 'upProgress'", TextView.class);
    target.tvDocType = Utils.findRequiredViewAsType(source, R.id.tv_doc_type, "field 'tvDocType'", TextView.class);
    target.upDocSettings = Utils.findRequiredViewAsType(source, R.id.up_doc_settings, "field 'upDocSettings'", ListView.class);
    target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.upload_progress, "field 'uploadProgress'", DonutProgress.class);
    // Looked up as a plain View first because the same view serves both the field and the click
    // handler. The description names both, so the lookup's error message covers either use if the
    // ID is absent.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UploadSettingsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upDocType = null;
    target.upDocName = null;
    target.upProgress = null;
    target.tvDocType = null;
    target.upDocSettings = null;
    target.uploadProgress = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
