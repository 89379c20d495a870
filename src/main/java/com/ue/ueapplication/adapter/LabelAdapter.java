/*
 * Supplies one inflated TextView per label to a FlowLayout tag view, showing each label's name.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.LableBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class LabelAdapter extends TagAdapter<LableBean.Lable> {

    private List<LableBean.Lable> labels;
    private TextView labelView;
    private Context context;

    public LabelAdapter(Context context, List<LableBean.Lable> labels) {
        super(labels);
        this.labels = labels;
        this.context = context;
    }


    @Override
    public View getView(FlowLayout parent, int position, LableBean.Lable item) {
        LableBean.Lable dataBean = (LableBean.Lable) item;
        // A new TextView is inflated on every call, and the field keeps only the most recent one.
        labelView = (TextView) LayoutInflater.from(context).inflate(R.layout.label_textview, parent, false);
        // Only the exact name "IT" is padded with one space on each side, giving " IT "; other
        // names are shown unchanged.
        if (dataBean.getLabelName().equals("IT")) {
            labelView.setText(" " + dataBean.getLabelName() + " ");
        } else {
            labelView.setText(dataBean.getLabelName());
        }
        return labelView;
    }

    @Override
    public int getCount() {
        return labels.size();
    }
}
