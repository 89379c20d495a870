/*
 * Binds ContentPreviewActivity's three view fields. The constructor looks up the loading
 * container, the list and the refresh layout by id and assigns them, and unbind nulls them. A
 * second unbind throws because target is cleared the first time.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ue.ueapplication.R;

public class ContentPreviewActivity_ViewBinding implements Unbinder {
  private ContentPreviewActivity target;

  public ContentPreviewActivity_ViewBinding(ContentPreviewActivity target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.avi, "field 'loading'", LinearLayout.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", ListView.class);
    target.refresh_content = Utils.findRequiredViewAsType(source, R.id.refresh_content, "field 'refresh_content'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ContentPreviewActivity target = this.target;
    // target is nulled right after this check, so only the first call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.lvContent = null;
    target.refresh_content = null;
  }
}
