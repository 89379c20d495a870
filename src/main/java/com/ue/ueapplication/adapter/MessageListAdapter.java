/*
 * Feeds a ListView with message rows, or with one placeholder row while the empty mode is 0. The
 * caller's list is kept by reference and grown or replaced through addMessages, which then
 * refreshes the view. The empty mode is set separately, so a caller must switch it to non-zero for
 * loaded messages to appear. getView picks a layout by view type, reuses recycled rows through the
 * holder stored in the view's tag, and binds each message through ItemViewHolder.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.MessageBean;
import com.ue.ueapplication.util.ImageLoader;
import com.ue.ueapplication.util.UserPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {

    private Context context;
    private List<MessageBean.ResultBean> messages;

    // 0 shows the empty placeholder instead of the list
    private int emptyMode;

    /**
     * With isReplace the existing entries are dropped and the new ones take their place; otherwise
     * they are appended. Either way this changes the same list object that was passed to the
     * constructor.
     */
    public void addMessages(List<MessageBean.ResultBean> messages, boolean isReplace) {
        if (isReplace) {
            this.messages.clear();
            this.messages.addAll(0, messages);
        } else {
            this.messages.addAll(messages);
        }

        notifyDataSetChanged();
    }

    public int getEmptyMode() {
        return emptyMode;
    }

    public void setEmptyMode(int emptyMode) {
        this.emptyMode = emptyMode;
    }

    public MessageListAdapter(Context context, List<MessageBean.ResultBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        // Emptiness comes from emptyMode alone, not from the list: mode 0 yields a single
        // placeholder row even if messages exist, and any other value yields one row per message,
        // which may be zero rows.
        return emptyMode == 0 ? 1 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the ListView keep recycled placeholder rows and message rows apart, so a
        // row handed back as convertView carries the holder class that getView casts its tag to.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored; every row shares the type chosen by the current mode.
        if (emptyMode == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        EmptyViewHolder emptyViewHolder = null;
        ItemViewHolder itemViewHolder = null;

        switch (viewType) {
            case 0:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.empty_data_view, null, false);
                    emptyViewHolder = new EmptyViewHolder(convertView);
                    // The holder is kept in the tag so a recycled row skips inflation and view
                    // lookup.
                    convertView.setTag(emptyViewHolder);
                } else {
                    emptyViewHolder = (EmptyViewHolder) convertView.getTag();
                }
                emptyViewHolder.showEmpty();
                break;
            case 1:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_message_list, null, false);
                    itemViewHolder = new ItemViewHolder(convertView);
                    convertView.setTag(itemViewHolder);
                } else {
                    itemViewHolder = (ItemViewHolder) convertView.getTag();
                }

                itemViewHolder.bindMessage(messages.get(position));
                break;
        }

        return convertView;
    }

    class ItemViewHolder {

        ItemViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.msg_profile)
        CircleImageView msgProfile;
        @BindView(R.id.msg_content)
        TextView msgContent;
        @BindView(R.id.msg_user)
        TextView msgUser;
        @BindView(R.id.msg_date)
        TextView msgDate;

        private void bindMessage(MessageBean.ResultBean messageBean) {
            msgDate.setText(messageBean.getCreateDate());
            // Html.fromHtml parses the content as markup, and toString keeps only its plain text,
            // dropping any styling.
            msgContent.setText(Html.fromHtml(messageBean.getContent()).toString());
            msgUser.setText(messageBean.getFrom_username());

            // The avatar comes from the stored faceurl preference, not from the message. Every row
            // therefore shows the same image, or the placeholder when that preference is empty.
            if (!TextUtils.isEmpty(UserPrefs.getInstance(context).getString("faceurl"))) {
                ImageLoader.loadImage(context, UserPrefs.getInstance(context).getString("faceurl"), msgProfile);
            } else {
                msgProfile.setImageResource(R.drawable.placeholder);
            }
        }
    }


    class EmptyViewHolder {

        private ImageView emptyImage;
        private TextView emptyText;

        public EmptyViewHolder(View emptyView) {
            emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty_tip);
            emptyText = (TextView) emptyView.findViewById(R.id.tv_empty_tip);
        }

        private void showEmpty() {
            emptyImage.setImageResource(R.drawable.message_empty);
            emptyText.setText("没有消息");
        }
    }
}
