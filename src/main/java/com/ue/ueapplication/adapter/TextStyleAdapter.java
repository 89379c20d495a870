/*
 * Shows each string of a list as a row label, reusing rows through a holder kept in each view's
 * tag.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ue.ueapplication.R;

import java.util.ArrayList;
import java.util.List;

/** custom project setting page with listview adapter */
public class TextStyleAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with its argument, so the adapter shares that list
     * with the caller.
     */
    private List<String> items = new ArrayList<>();
    private Context context;
    /**
     * Reassigned on every getView call and used only inside it; it holds whichever row was bound
     * last.
     */
    private TextStyleViewHolder holder;

    public TextStyleAdapter(Context context, List<String> items) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_setting_text_style, null);
            holder = new TextStyleViewHolder();
            holder.label = convertView.findViewById(R.id.item_project_setting_text_style_tv);
            convertView.setTag(holder);
        } else {
            holder = (TextStyleViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so a reused view always shows the text for the
        // current position.
        holder.label.setText(items.get(position));
        return convertView;
    }

    private class TextStyleViewHolder {
        TextView label;
    }
}
