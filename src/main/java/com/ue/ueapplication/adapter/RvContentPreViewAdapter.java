/*
 * Backs a list view of content preview rows, each showing a row number and a source text. The
 * caller's list is kept by reference, and setData appends to it or replaces its contents before
 * notifying the view. Rows are recycled through a holder stored in each view's tag.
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

public class RvContentPreViewAdapter extends BaseAdapter {

    private Context context;
    private List<ContentPreviewBean.ResultBean> contents;
    /**
     * The maximum count is only stored and returned here; nothing in this adapter reads it.
     */
    private int maxCount;

    public RvContentPreViewAdapter(Context context, List<ContentPreviewBean.ResultBean> contents) {
        this.context = context;
        this.contents = contents;
    }

    /**
     * The list passed to the constructor is changed in place. For example, with 3 items and 2 new
     * ones, a refresh leaves 2 and a load-more leaves 5.
     */
    public void setData(List<ContentPreviewBean.ResultBean> data, boolean isRefresh) {
        if (isRefresh) {
            contents.clear();
            contents.addAll(0, data);
        } else {
            contents.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setMaxCount(int count) {
        this.maxCount = count;
    }

    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public int getCount() {
        // Both branches yield the list size, so an empty list gives 0.
        return contents.size() == 0 ? 0 : contents.size();
    }

    @Override
    public Object getItem(int i) {
        return contents.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row's position doubles as its id, so ids are not stable across refreshes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder itemViewHolder;
        // A null view means no recycled row is available, so one is inflated and its holder is
        // cached in the tag. Otherwise the cached holder is reused, which avoids repeated
        // findViewById calls.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_rv_content_preview, null, false);
            itemViewHolder = new MyViewHolder(view);
            view.setTag(itemViewHolder);
        } else {
            itemViewHolder = (MyViewHolder) view.getTag();
        }
        itemViewHolder.setData(contents.get(i), i);
        return view;
    }

    class MyViewHolder  {

        private TextView column;
        private TextView content;

        public MyViewHolder(View itemView){
            column = (TextView) itemView.findViewById(R.id.tv_column);
            content = (TextView) itemView.findViewById(R.id.textView);
        }

        private void setData(ContentPreviewBean.ResultBean bean, int pos){
            // String concatenation turns the row number into text before display.
            column.setText(""+bean.getDisplay_rownum());
            content.setText(bean.getAbsolute_source());
        }

    }
}
