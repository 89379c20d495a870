/*
 * Feeds a ListView with preview rows, each showing a row number next to its source text from a
 * ContentPreviewBean result. The adapter keeps the caller's list and changes it in place through
 * addItems, which also redraws the list; getView reuses row views by keeping a holder in each
 * view's tag.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.ContentPreviewBean;

import java.util.List;

public class ContentPreviewAdapter extends BaseAdapter {

    /**
     * This is the same list object the constructor receives, so addItems also changes the caller's
     * list.
     */
    private List<ContentPreviewBean.ResultBean> items;
    private Context context;
    private int state;

    public ContentPreviewAdapter(Context context, List<ContentPreviewBean.ResultBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * With forceReplace the list is cleared before the new rows go in. Passing the adapter's own
     * list here therefore leaves it empty, because clear runs first.
     */
    public void addItems(List<ContentPreviewBean.ResultBean> items, boolean forceReplace) {
        if (forceReplace) {
            this.items.clear();
            this.items.addAll(0, items);
        } else {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    @Override
    public int getCount() {
        return items.size() == 0? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ContentPreviewViewHolder viewHolder = null;
        // A recycled view already carries its holder in the tag, so the lookups by id run only
        // once per inflated row.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_rv_content_preview, null, false);
            viewHolder = new ContentPreviewViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = ((ContentPreviewViewHolder) convertView.getTag());
        }
        viewHolder.bind(items.get(i), i);
        return convertView;
    }

    class ContentPreviewViewHolder {

        private TextView column, content;

        public ContentPreviewViewHolder(View view) {
            column = view.findViewById(R.id.tv_column);
            content = view.findViewById(R.id.textView);
        }

        private void bind(ContentPreviewBean.ResultBean data, int position){
            // Appending an empty string turns this into a CharSequence, so a numeric row number is
            // shown as text and not read as a string resource id.
            column.setText(data.getDisplay_rownum() + "");
            content.setText(data.getAbsolute_source());
        }
    }
}
