/*
 * Turns a list of label beans into tag views for a flow layout. The flow layout asks for each
 * tag's view by position and gets the item from the same list that the constructor hands to the
 * parent adapter.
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

public class MyLabelAdapter extends TagAdapter {
    private TextView tv_label;
    private Context context;
    private List<LableBean.Lable> lables;

    public MyLabelAdapter(Context context, List<LableBean.Lable> datas) {
        super(datas);
        this.lables = datas;
        this.context = context;
    }
    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        LableBean.Lable lable = (LableBean.Lable)o;
        // The layout is inflated against the parent so its layout params apply, but with
        // attachToRoot false, because the flow layout adds the returned view itself.
        tv_label = (TextView) LayoutInflater.from(context).inflate(R.layout.label_textview, parent,false);
        // Only the exact label "IT" is padded with a space on each side, which widens that short
        // tag.
        if (lable.getLabelName().equals("IT")){
            tv_label.setText(" "+ lable.getLabelName() + " ");
        } else {
            tv_label.setText(lable.getLabelName());
        }
        return tv_label;
    }
    @Override
    public int getCount() {
        // The count comes from the same list reference given to super, so both always agree on
        // size.
        return lables.size();
    }
}
