/*
 * Fills the four view fields of a MessageListAdapter.ItemViewHolder by looking up views by id in a
 * row view, and nulls them on unbind so the holder stops referencing those views.
 */
package com.ue.ueapplication.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.ItemViewHolder target;

  public MessageListAdapter$ItemViewHolder_ViewBinding(MessageListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.msgProfile = Utils.findRequiredViewAsType(source, R.id.msg_profile, "field 'msgProfile'", CircleImageView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    target.msgUser = Utils.findRequiredViewAsType(source, R.id.msg_user, "field 'msgUser'", TextView.class);
    target.msgDate = Utils.findRequiredViewAsType(source, R.id.msg_date, "field 'msgDate'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListAdapter.ItemViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgProfile = null;
    target.msgContent = null;
    target.msgUser = null;
    target.msgDate = null;
  }
}
