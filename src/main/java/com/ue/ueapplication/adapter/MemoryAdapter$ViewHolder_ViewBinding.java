/*
 * Connects a memory row's ButterKnife holder to its eight views. The constructor finds each view
 * by id in the row view and casts it to the field's class, and unbind drops all of them so the
 * holder no longer references the row.
 */
package com.ue.ueapplication.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class MemoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemoryAdapter.ViewHolder target;

  public MemoryAdapter$ViewHolder_ViewBinding(MemoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class throws at once, with the quoted field name in the
    // message.
    target.tvMemoryName = Utils.findRequiredViewAsType(source, R.id.tv_memory_name, "field 'tvMemoryName'", TextView.class);
    target.tvMemoryLang = Utils.findRequiredViewAsType(source, R.id.tv_memory_lang, "field 'tvMemoryLang'", TextView.class);
    target.tvUseMemo = Utils.findRequiredViewAsType(source, R.id.tv_use_memo, "field 'tvUseMemo'", TextView.class);
    target.cbUseMemo = Utils.findRequiredViewAsType(source, R.id.cb_use_memo, "field 'cbUseMemo'", CheckBox.class);
    target.llUse = Utils.findRequiredViewAsType(source, R.id.ll_use, "field 'llUse'", LinearLayout.class);
    target.tvUpdateMemo = Utils.findRequiredViewAsType(source, R.id.tv_update_memo, "field 'tvUpdateMemo'", TextView.class);
    target.cbUpdateMemo = Utils.findRequiredViewAsType(source, R.id.cb_update_memo, "field 'cbUpdateMemo'", CheckBox.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemoryAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; target is nulled before the fields, so a second call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemoryName = null;
    target.tvMemoryLang = null;
    target.tvUseMemo = null;
    target.cbUseMemo = null;
    target.llUse = null;
    target.tvUpdateMemo = null;
    target.cbUpdateMemo = null;
    target.llUpdate = null;
  }
}
