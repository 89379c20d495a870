/*
 * Attaches the ProjectSettingFragment layout's widgets to the fragment's fields and routes
 * save-button clicks to onViewClick; unbind undoes both. The constructor looks up each id in the
 * given root view, and findRequiredViewAsType throws if an id is missing or has the wrong type.
 * The layout must therefore contain all twelve bound widgets and the save button.
 */
package com.ue.ueapplication.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class ProjectSettingFragment_ViewBinding implements Unbinder {
  private ProjectSettingFragment target;

  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  private View viewBtnSaveSetting;

  public ProjectSettingFragment_ViewBinding(final ProjectSettingFragment target, View source) {
    this.target = target;

    View view;
    target.mSpinnerWord = Utils.findRequiredViewAsType(source, R.id.spinner_word, "field 'mSpinnerWord'", Spinner.class);
    target.mSpinnerExcel = Utils.findRequiredViewAsType(source, R.id.spinner_excel, "field 'mSpinnerExcel'", Spinner.class);
    target.mSpinnerPPT = Utils.findRequiredViewAsType(source, R.id.spinner_ppt, "field 'mSpinnerPPT'", Spinner.class);
    target.mSpinnerCadColor = Utils.findRequiredViewAsType(source, R.id.spinner_cad_color, "field 'mSpinnerCadColor'", Spinner.class);
    target.mSpinnerCadSize = Utils.findRequiredViewAsType(source, R.id.spinner_cad_size, "field 'mSpinnerCadSize'", Spinner.class);
    target.mSpinnerCadBigSize = Utils.findRequiredViewAsType(source, R.id.spinner_cad_big_size, "field 'mSpinnerCadBigSize'", Spinner.class);
    target.mLayoutBigSize = Utils.findRequiredViewAsType(source, R.id.big_size_layout, "field 'mLayoutBigSize'", LinearLayout.class);
    target.mLayoutCadInputTextSize = Utils.findRequiredViewAsType(source, R.id.layout_cad_input_text_size, "field 'mLayoutCadInputTextSize'", LinearLayout.class);
    target.mEtTextSizeHeight = Utils.findRequiredViewAsType(source, R.id.et_cad_text_height, "field 'mEtTextSizeHeight'", EditText.class);
    target.mEtTextSizeWidth = Utils.findRequiredViewAsType(source, R.id.et_cad_text_width, "field 'mEtTextSizeWidth'", EditText.class);
    target.mCbBigSize = Utils.findRequiredViewAsType(source, R.id.cb_cad_big_size, "field 'mCbBigSize'", CheckBox.class);
    target.mCbInputTextSize = Utils.findRequiredViewAsType(source, R.id.cb_cad_input_text_size, "field 'mCbInputTextSize'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_save_setting, "method 'onViewClick'");
    viewBtnSaveSetting = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled,
    // so a quick double tap starts only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectSettingFragment target = this.target;
    // Clearing target first makes unbind single-use: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinnerWord = null;
    target.mSpinnerExcel = null;
    target.mSpinnerPPT = null;
    target.mSpinnerCadColor = null;
    target.mSpinnerCadSize = null;
    target.mSpinnerCadBigSize = null;
    target.mLayoutBigSize = null;
    target.mLayoutCadInputTextSize = null;
    target.mEtTextSizeHeight = null;
    target.mEtTextSizeWidth = null;
    target.mCbBigSize = null;
    target.mCbInputTextSize = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    viewBtnSaveSetting.setOnClickListener(null);
    viewBtnSaveSetting = null;
  }
}
