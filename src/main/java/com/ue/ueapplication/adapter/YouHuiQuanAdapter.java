/*
 * Feeds a list of YouHuiQuan entries to an AdapterView, showing a checkbox on status-F entries and
 * a greyed status label on all others. getView reuses row views through a ViewHolder stored in the
 * view's tag, and the holder's bindData fills the row from quanList. Checkbox state lives apart
 * from the views in checkStates, keyed by position, so a recycled row shows the stored state for
 * its new position.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.QueryYouHuiQuanBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouHuiQuanAdapter extends BaseAdapter {

    private List<QueryYouHuiQuanBean.YouHuiQuan> quanList;
    private Context context;

    // 记录每个Item选择的状态
    private Map<Integer, Boolean> checkStates;

    /**
     * Returns the live map rather than a copy, so callers can change check states directly and
     * then refresh the list.
     */
    public Map<Integer, Boolean> getCheckStates() {
        return checkStates;
    }

    public YouHuiQuanAdapter(List<QueryYouHuiQuanBean.YouHuiQuan> quanList, Context context) {
        this.quanList = quanList;
        this.context = context;
        initCheckStates();
    }

    /**
     * Rebuilds the map with false for positions 0 to size-1. It must run again whenever quanList's
     * size changes, because bindData unboxes the map value for its position and a missing key
     * would give null.
     */
    public void initCheckStates() {
        checkStates = new HashMap<>();
        for (int i = 0; i < quanList.size(); i++) {
            checkStates.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return quanList.size();
    }

    @Override
    public Object getItem(int i) {
        return quanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so ids do not stay with an entry when the list
        // changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh view gets a new ViewHolder stored as its tag; a recycled view reuses the holder
        // found in its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_youhuiquan_item, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = ((ViewHolder) view.getTag());
        }
        holder.bindData(i);
        return view;
    }


    class ViewHolder {
        @BindView(R.id.youhuiquan_money)
        TextView youhuiquanMoney;
        @BindView(R.id.youhuiquan_name)
        TextView youhuiquanName;
        @BindView(R.id.youhuiquan_date)
        TextView youhuiquanDate;
        @BindView(R.id.youhuiquan_status)
        TextView youhuiquanStatus;
        @BindView(R.id.youhuiquan_check)
        CheckBox youhuiquanCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(final int position) {
            final QueryYouHuiQuanBean.YouHuiQuan youHuiQuan = quanList.get(position);
            //可用的优惠券
            if (youHuiQuan.getSTATUS().equals("F")) {
                // Only status "F" gets a visible checkbox and dark text; every other status hides
                // the checkbox and shows the grey status label.
                youhuiquanCheck.setVisibility(View.VISIBLE);//显示按钮
                youhuiquanStatus.setVisibility(View.GONE);//隐藏状态
                //设置样式
                youhuiquanMoney.setTextColor(context.getResources().getColor(R.color.blackText1));
                youhuiquanName.setTextColor(context.getResources().getColor(R.color.blackText1));
                youhuiquanDate.setTextColor(context.getResources().getColor(R.color.blackText1));

                youhuiquanMoney.setText(youHuiQuan.getMONEY());
                youhuiquanName.setText(youHuiQuan.getNAME());
                youhuiquanDate.setText(youHuiQuan.getSTART_DATE() + " - " + youHuiQuan.getEND_DATE());

                // The checkbox is set from checkStates for this position on every bind, so a
                // recycled row does not keep another row's tick.
                for (int j = 0; j < quanList.size(); j++){
                    //勾选状态 true or false
                    if (getCheckStates().get(position)) {
                        youhuiquanCheck.setChecked(true);
                    } else {
                        youhuiquanCheck.setChecked(false);
                    }
                }
            } else {//不可用的优惠券
                youhuiquanCheck.setVisibility(View.GONE);//隐藏按钮
                youhuiquanStatus.setVisibility(View.VISIBLE);//显示状态
                //设置样式
                youhuiquanMoney.setTextColor(context.getResources().getColor(R.color.grayLightWhite));
                youhuiquanName.setTextColor(context.getResources().getColor(R.color.grayLightWhite));
                youhuiquanDate.setTextColor(context.getResources().getColor(R.color.grayLightWhite));

                youhuiquanMoney.setText(youHuiQuan.getMONEY());
                youhuiquanName.setText(youHuiQuan.getNAME());
                youhuiquanDate.setText(youHuiQuan.getSTART_DATE() + " - " + youHuiQuan.getEND_DATE());
                // Statuses L, G and T each set a label text; any other non-F status leaves the
                // label's text as it is.
                if (youHuiQuan.getSTATUS().equals("L")) {
                    youhuiquanStatus.setText("已过期");
                } else if (youHuiQuan.getSTATUS().equals("G")) {
                    youhuiquanStatus.setText("已赠出");
                } else if (youHuiQuan.getSTATUS().equals("T")) {
                    youhuiquanStatus.setText("已使用");
                }
            }

        }
    }
}
