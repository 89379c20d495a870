/*
 * Connects MessageCenterActivity's view fields to the views in its layout. The constructor looks
 * up each id in the source view and assigns it to the matching field. ButterKnife's
 * findRequiredViewAsType fails, naming the field, if a view is missing or has another type. unbind
 * sets every field back to null and can run only once.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ue.ueapplication.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.avi, "field 'loading'", LinearLayout.class);
    target.lvMessage = Utils.findRequiredViewAsType(source, R.id.message_listview, "field 'lvMessage'", ListView.class);
    target.refresh_message = Utils.findRequiredViewAsType(source, R.id.refresh_message, "field 'refresh_message'", SmartRefreshLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A null target means unbind has already run, so a repeated call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.lvMessage = null;
    target.refresh_message = null;
    target.main = null;
  }
}
