/*
 * Wires the task-publishing screen's layout into its activity. The constructor looks up eleven
 * views by id and stores them in the activity's fields. It gives six views click listeners, and
 * each listener calls the activity's single onViewClicked method. Those six views are also kept in
 * this object's own fields so that unbind can later remove their listeners. unbind clears the
 * activity's fields and listeners and may be called once; a second call throws.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;
import com.ue.ueapplication.widgets.CustomerLabelLayout;

public class PublishRencaiKitTaskActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private PublishRencaiKitTaskActivity target;

  /**
   * Each field from here on holds a view that got a click listener; unbind needs these references
   * to detach them.
   */
  private View etTaskPerPriceView;

  private View btnChooseTimeView;

  private View btnChooseLabelView;

  private View layoutDeadlineTimeView;

  private View layoutChooseLabelView;

  private View layoutTaskDescriptionView;

  public PublishRencaiKitTaskActivity_ViewBinding(final PublishRencaiKitTaskActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the inflated layout or the view has
    // another type, and the quoted description is placed in the message, so every id bound here
    // must exist in the layout.
    target.tvDeadlineTime = Utils.findRequiredViewAsType(source, R.id.tv_deadline_time, "field 'tvDeadlineTime'", TextView.class);
    target.taskLabels = Utils.findRequiredViewAsType(source, R.id.task_labels, "field 'taskLabels'", CustomerLabelLayout.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.tvTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'tvTaskCount'", TextView.class);
    // Found and cast in two steps because the same view becomes both a field and a click source;
    // the description names both so a lookup failure points at either use.
    view = Utils.findRequiredView(source, R.id.et_task_per_price, "field 'etTaskPerPrice' and method 'onViewClicked'");
    target.etTaskPerPrice = Utils.castView(view, R.id.et_task_per_price, "field 'etTaskPerPrice'", EditText.class);
    etTaskPerPriceView = view;
    // The debouncing listener ignores a click that comes before it has re-enabled itself on the
    // main thread, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same method, so onViewClicked must tell the sources apart by
        // the clicked view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.etCancelTime = Utils.findRequiredViewAsType(source, R.id.et_cancel_time, "field 'etCancelTime'", EditText.class);
    target.etTaskDescription = Utils.findRequiredViewAsType(source, R.id.et_task_description, "field 'etTaskDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_time, "field 'btnChooseTime' and method 'onViewClicked'");
    target.btnChooseTime = Utils.castView(view, R.id.btn_choose_time, "field 'btnChooseTime'", ImageView.class);
    btnChooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_label, "field 'btnChooseLabel' and method 'onViewClicked'");
    target.btnChooseLabel = Utils.castView(view, R.id.btn_choose_label, "field 'btnChooseLabel'", ImageView.class);
    btnChooseLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDescriptionCount = Utils.findRequiredViewAsType(source, R.id.tv_description_count, "field 'tvDescriptionCount'", TextView.class);
    // The three layout rows are only click sources with no activity field, which is why the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.layout_deadline_time, "method 'onViewClicked'");
    layoutDeadlineTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_label, "method 'onViewClicked'");
    layoutChooseLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_task_description, "method 'onViewClicked'");
    layoutTaskDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PublishRencaiKitTaskActivity target = this.target;
    // The guard runs before anything is cleared, so a repeated unbind fails at once instead of
    // dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeadlineTime = null;
    target.taskLabels = null;
    target.tvTaskType = null;
    target.tvTaskCount = null;
    target.etTaskPerPrice = null;
    target.tvTotalPrice = null;
    target.etCancelTime = null;
    target.etTaskDescription = null;
    target.btnChooseTime = null;
    target.btnChooseLabel = null;
    target.tvDescriptionCount = null;

    // Listeners are removed because each anonymous listener holds the activity, so a view that
    // outlives the binding would otherwise keep the activity reachable.
    etTaskPerPriceView.setOnClickListener(null);
    etTaskPerPriceView = null;
    btnChooseTimeView.setOnClickListener(null);
    btnChooseTimeView = null;
    btnChooseLabelView.setOnClickListener(null);
    btnChooseLabelView = null;
    layoutDeadlineTimeView.setOnClickListener(null);
    layoutDeadlineTimeView = null;
    layoutChooseLabelView.setOnClickListener(null);
    layoutChooseLabelView = null;
    layoutTaskDescriptionView.setOnClickListener(null);
    layoutTaskDescriptionView = null;
  }
}
