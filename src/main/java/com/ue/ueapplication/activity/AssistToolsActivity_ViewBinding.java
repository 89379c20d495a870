/*
 * Binds AssistToolsActivity's four view fields. The constructor finds the two checkboxes, the list
 * and the scroll view in the given view tree by id and assigns them to the activity, and unbind
 * sets those fields back to null.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;
import com.ue.ueapplication.widgets.CustomerListView;

public class AssistToolsActivity_ViewBinding implements Unbinder {
  private AssistToolsActivity target;

  public AssistToolsActivity_ViewBinding(AssistToolsActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent from the layout or the view is not of the
    // stated class.
    target.cbYoudao = Utils.findRequiredViewAsType(source, R.id.cb_youdao, "field 'cbYoudao'", CheckBox.class);
    target.cbBaidu = Utils.findRequiredViewAsType(source, R.id.cb_baidu, "field 'cbBaidu'", CheckBox.class);
    target.lvTransMachine = Utils.findRequiredViewAsType(source, R.id.lv_trans_machine, "field 'lvTransMachine'", CustomerListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AssistToolsActivity target = this.target;
    // Clearing target here makes a second unbind call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbYoudao = null;
    target.cbBaidu = null;
    target.lvTransMachine = null;
    target.scrollView = null;
  }
}
