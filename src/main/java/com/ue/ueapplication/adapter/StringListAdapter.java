/*
 * Shows a list of strings, one per row, in a single TextView layout, without a holder.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ue.ueapplication.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {

    private List<String> items;
    private Context context;

    /**
     * Only swaps the reference. The caller must call notifyDataSetChanged for the list to show the
     * new items.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    public StringListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.textview, null);
        // No holder is stored, so the TextView is looked up by id again on every call, even for a
        // recycled view.
        TextView tv = convertView.findViewById(R.id.tv);
        tv.setText(items.get(position));
        return convertView;
    }
}
