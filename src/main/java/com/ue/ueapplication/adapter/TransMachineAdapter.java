/*
 * Fills a ListView with machine translation entries, showing each bean's name and checked state.
 * Rows reuse convertView through a tag holder. The check box ignores touches, so the list's item
 * click is the only way to change the state.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.TransMachineBean;

import java.util.ArrayList;

/**
 * 机器翻译列表 ListView Adapter
 */
public class TransMachineAdapter extends BaseAdapter
{

    private Context context;
    /**
     * The adapter keeps the caller's list itself, not a copy, so changes to it show after
     * notifyDataSetChanged.
     */
    private ArrayList<TransMachineBean> machines;

    public TransMachineAdapter(Context context, ArrayList<TransMachineBean> machines)
    {
        this.context = context;
        this.machines = machines;
    }

    @Override
    public int getCount()
    {
        return machines.size();
    }

    @Override
    public Object getItem(int position)
    {
        return machines.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        MachineHolder holder;
        // A new row is inflated only when there is no recycled view. A recycled row gets its
        // holder back from its tag.
        if (convertView == null)
        {
            // Inflated with no parent, so the root layout params in the layout file are ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_up_setting, null, false);
            holder = new MachineHolder(convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (MachineHolder) convertView.getTag();
        }
        holder.contentText.setText(machines.get(position).getName());
        // Sets the box on every bind, so a recycled row never keeps the previous entry's state.
        holder.checkBox.setChecked(machines.get(position).getCheck());
        return convertView;
    }

    class MachineHolder
    {

        TextView contentText;
        CheckBox checkBox;

        public MachineHolder(View convertView)
        {
            contentText = (TextView) convertView.findViewById(R.id.setting_content);
            checkBox = (CheckBox) convertView.findViewById(R.id.cb_check_content);
            // The activity toggles the bean in onItemClick, so the box must not take the touch.
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
        }
    }
}
