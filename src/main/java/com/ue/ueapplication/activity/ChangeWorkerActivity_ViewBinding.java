/*
 * Binds ChangeWorkerActivity's views and routes clicks on seven of them to its onClick method. The
 * constructor looks up each view by id, casts it to the field's type and assigns it. The seven
 * clickable views also get a debouncing click listener and are kept in private fields. unbind
 * reverses this: it nulls every activity field, then detaches each listener through the kept
 * views. A second unbind call throws because target is cleared on the first.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ue.ueapplication.R;

public class ChangeWorkerActivity_ViewBinding implements Unbinder {
  private ChangeWorkerActivity target;

  /**
   * Each clickable view is kept here as well as in the activity's field, so unbind can still reach
   * it after those fields are nulled.
   */
  private View viewChooseGroup;

  private View viewChooseLabels;

  private View viewChooseType;

  private View viewBtnSelectTime;

  private View viewBtnSubmit;

  private View viewChooseLanguage;

  private View viewChooseStar;

  /**
   * target is final because the seven click listeners capture it.
   */
  public ChangeWorkerActivity_ViewBinding(final ChangeWorkerActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate so the plain View can be kept for unbind; castView
    // throws when the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.choose_group, "field 'chooseGroup' and method 'onClick'");
    target.chooseGroup = Utils.castView(view, R.id.choose_group, "field 'chooseGroup'", LinearLayout.class);
    viewChooseGroup = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending. Otherwise it forwards to target.onClick with the clicked view, so
    // one handler receives clicks from all seven views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.chooseGroupText = Utils.findRequiredViewAsType(source, R.id.choose_group_text, "field 'chooseGroupText'", TextView.class);
    target.chooseLanguageText = Utils.findRequiredViewAsType(source, R.id.choose_language_text, "field 'chooseLanguageText'", TextView.class);
    target.chooseStarText = Utils.findRequiredViewAsType(source, R.id.choose_star_text, "field 'chooseStarText'", TextView.class);
    target.chooseTypeText = Utils.findRequiredViewAsType(source, R.id.choose_type_text, "field 'chooseTypeText'", TextView.class);
    target.focus = Utils.findRequiredViewAsType(source, R.id.focus, "field 'focus'", LinearLayout.class);
    // chooseLabels is bound as a TextView, unlike the choose_* containers, which are
    // LinearLayouts.
    view = Utils.findRequiredView(source, R.id.choose_labels, "field 'chooseLabels' and method 'onClick'");
    target.chooseLabels = Utils.castView(view, R.id.choose_labels, "field 'chooseLabels'", TextView.class);
    viewChooseLabels = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.choosedDatasList = Utils.findRequiredViewAsType(source, R.id.choosed_datas_list, "field 'choosedDatasList'", ListView.class);
    target.refresh_worker = Utils.findRequiredViewAsType(source, R.id.refresh_worker, "field 'refresh_worker'", SmartRefreshLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_time, "field 'btnSelectTime' and method 'onClick'");
    // btnSelectTime is a RelativeLayout used as a button, and btnSubmit below is a Button; both go
    // to the same onClick.
    target.btnSelectTime = Utils.castView(view, R.id.btn_select_time, "field 'btnSelectTime'", RelativeLayout.class);
    viewBtnSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_popupWindow = Utils.findRequiredViewAsType(source, R.id.ll_popupWindow, "field 'll_popupWindow'", LinearLayout.class);
    target.timeTip = Utils.findRequiredViewAsType(source, R.id.time_tip, "field 'timeTip'", TextView.class);
    target.timeTip1 = Utils.findRequiredViewAsType(source, R.id.time_tip1, "field 'timeTip1'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_language, "field 'chooseLanguage' and method 'onClick'");
    target.chooseLanguage = Utils.castView(view, R.id.choose_language, "field 'chooseLanguage'", LinearLayout.class);
    viewChooseLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_star, "field 'chooseStar' and method 'onClick'");
    target.chooseStar = Utils.castView(view, R.id.choose_star, "field 'chooseStar'", LinearLayout.class);
    viewChooseStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_type, "field 'chooseType' and method 'onClick'");
    target.chooseType = Utils.castView(view, R.id.choose_type, "field 'chooseType'", LinearLayout.class);
    viewChooseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the activity's fields first, then removes each click listener through the kept views.
   */
  @Override
  public void unbind() {
    ChangeWorkerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseGroup = null;
    target.chooseGroupText = null;
    target.chooseLanguageText = null;
    target.chooseStarText = null;
    target.chooseTypeText = null;
    target.focus = null;
    target.chooseLabels = null;
    target.choosedDatasList = null;
    target.refresh_worker = null;
    target.tvEndTime = null;
    target.btnSelectTime = null;
    target.btnSubmit = null;
    target.ll_popupWindow = null;
    target.timeTip = null;
    target.timeTip1 = null;
    target.ivTime = null;
    target.llData = null;
    target.avi = null;
    target.chooseLanguage = null;
    target.chooseStar = null;
    target.chooseType = null;

    // Removing the listeners drops their hold on the activity, since each one captured target.
    viewChooseGroup.setOnClickListener(null);
    viewChooseGroup = null;
    viewChooseLabels.setOnClickListener(null);
    viewChooseLabels = null;
    viewBtnSelectTime.setOnClickListener(null);
    viewBtnSelectTime = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewChooseLanguage.setOnClickListener(null);
    viewChooseLanguage = null;
    viewChooseStar.setOnClickListener(null);
    viewChooseStar = null;
    viewChooseType.setOnClickListener(null);
    viewChooseType = null;
  }
}
