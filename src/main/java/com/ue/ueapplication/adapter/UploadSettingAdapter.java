/*
 * Shows a list of text options, each with a checkbox that toggles when its row is tapped.
 * checkStates runs parallel to contents, one flag per option, and callers read the choices through
 * getCheckStates.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ue.ueapplication.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择上传文件内容页面 ListView Adapter
 *
 */

public class UploadSettingAdapter extends BaseAdapter
{

    private List<String> contents;
    /**
     * Its size is fixed at construction from contents, so contents must not grow afterwards or the
     * lookups go out of range.
     */
    private List<Boolean> checkStates;
    private Context context;
    private ListView listView;

    public List<Boolean> getCheckStates()
    {
        return checkStates;
    }

    public UploadSettingAdapter(List<String> contents, Context context, ListView listView)
    {
        this.contents = contents;
        this.context = context;
        this.listView = listView;
        checkStates = new ArrayList<>();
        // Every option starts unchecked.
        for (int i = 0; i < contents.size(); i++)
        {
            checkStates.add(false);
        }
    }

    @Override
    public int getCount()
    {
        return contents.size();
    }

    @Override
    public Object getItem(int position)
    {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SettingHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_up_setting, null, false);
            holder = new SettingHolder(convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (SettingHolder) convertView.getTag();
        }
        holder.bind(position, convertView);

        return convertView;
    }

    class SettingHolder
    {

        TextView contentText;
        CheckBox checkBox;

        public SettingHolder(View convertView)
        {
            contentText = (TextView) convertView.findViewById(R.id.setting_content);
            checkBox = (CheckBox) convertView.findViewById(R.id.cb_check_content);
        }

        public void bind(final int position, View convertView)
        {
            contentText.setText(contents.get(position));
            // The checkbox is set from the stored state on each bind, so a recycled row never
            // shows another row's check.
            checkBox.setChecked(checkStates.get(position));
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The box is toggled first and its new value written back. The redraw then
                    // rebinds every visible row from checkStates.
                    checkBox.toggle();
                    checkStates.set(position, checkBox.isChecked());
                    notifyDataSetChanged();
                }
            });

        }
    }
}
