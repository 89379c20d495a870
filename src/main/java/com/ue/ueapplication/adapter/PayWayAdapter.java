/*
 * Drives a payment-method list with a coupon row at position 0 and one balance row per amount at
 * positions 1 to 3, choosing between two holder types by view type. Rows share checkStates, keyed
 * by position, and amounts, which the constructor fills from the order data in row order. Tapping
 * a coupon in the nested list toggles it in YouHuiQuanAdapter's check map and refreshes both
 * adapters. Rebinding row 0 then copies the first checked coupon into couponId and couponMoney,
 * which callers read along with getCheckStates.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.PayOrderDataBean;
import com.ue.ueapplication.bean.QueryYouHuiQuanBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayWayAdapter extends BaseAdapter {

    /**
     * Private final ints with constant initializers are compile-time constants, which is what lets
     * getView use them as switch case labels.
     */
    private final int maQuanViewType = 0;
    private final int maElseViewType = 1;

    /**
     * Selection per row position, 0 for the coupon row and 1 to 3 for the balance rows; holders
     * read it when binding and the coupon row also writes key 0.
     */
    private Map<Integer, Boolean> checkStates;

    private List<QueryYouHuiQuanBean.YouHuiQuan> youHuiQuans;

    private Context context;

    /**
     * 支付方式的可用金额集合
     */
    private List<Double> amounts;

    private PayOrderDataBean orderData;

    /**
     * Written only by MaQuanHolder.bindData, so these change only when row 0 is bound.
     */
    private String couponId;
    private String couponMoney;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    /**
     * Hands out the live map rather than a copy, so a caller's changes show up on the next bind.
     */
    public Map<Integer, Boolean> getCheckStates() {
        return checkStates;
    }

    public PayWayAdapter(PayOrderDataBean orderData, List<QueryYouHuiQuanBean.YouHuiQuan> youHuiQuans, Context context) {
        this.orderData = orderData;
        this.youHuiQuans = youHuiQuans;
        this.context = context;
        amounts = new ArrayList<>();
        checkStates = new HashMap<>();
        // Keys 0 to 3 line up with row positions; only key 2, the second balance row, starts
        // checked.
        for (int i = 0; i < 4; i++) {
            if (i == 2) {
                checkStates.put(i, true);
            } else {
                checkStates.put(i, false);
            }
        }
        // Parsed in row order 1, 2, 3, so amounts.get(position - 1) gives a row's balance; text
        // that is not a number, or null, throws here. Without orderData amounts stays empty and
        // getCount yields just the coupon row.
        if (orderData != null) {
            amounts.add(Double.parseDouble(orderData.getUe_mode()));
            amounts.add(Double.parseDouble(orderData.getMoney()));
            amounts.add(Double.valueOf(orderData.getUe_coupons()));
        }
    }

    @Override
    public int getCount() {
        // The coupon row plus one row per amount, so never more than the four checkStates keys.
        return amounts.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two types let the ListView recycle coupon and balance rows in separate pools, so a recycled
     * convertView carries the holder class its position's type expects and the casts in getView
     * hold.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return maQuanViewType;
        } else {
            return maElseViewType;
        }
    }

    /**
     * Every row is rebound whether new or recycled, because a recycled view still shows the data
     * of the row it last held.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaElseHolder maElseHolder = null;
        MaQuanHolder maQuanHolder = null;
        if (convertView == null) {
            switch (getItemViewType(position)) {
                case maQuanViewType:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_maquan_item, null, false);
                    maQuanHolder = new MaQuanHolder(convertView);
                    convertView.setTag(maQuanHolder);
                    break;
                case maElseViewType:
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_maelse_item, null, false);
                    maElseHolder = new MaElseHolder(convertView);
                    convertView.setTag(maElseHolder);
                    break;
            }
        } else {
            switch (getItemViewType(position)) {
                case maQuanViewType:
                    maQuanHolder = (MaQuanHolder) convertView.getTag();
                    break;
                case maElseViewType:
                    maElseHolder = (MaElseHolder) convertView.getTag();
                    break;
            }
        }
        switch (getItemViewType(position)) {
            case maQuanViewType:
                maQuanHolder.bindData();
                break;
            case maElseViewType:
                maElseHolder.bindData(position);
                break;
        }
        return convertView;
    }

    class MaQuanHolder {
        @BindView(R.id.cb_maquan)
        CheckBox cbMaquan;
        @BindView(R.id.tv_maquan)
        TextView tvMaquan;
        @BindView(R.id.tv_maquan_choose)
        TextView tvMaquanChoose;
        @BindView(R.id.maquan_expand)
        public ImageView maquanExpand;
        @BindView(R.id.pay_maquan)
        LinearLayout payMaquan;
        @BindView(R.id.youhuiquan_list)
        public ListView youhuiquanList;

        /**
         * Whether the nested list is shown; the arrow flips it and selecting a coupon resets it to
         * collapsed.
         */
        Boolean expanded = false;
        YouHuiQuanAdapter couponAdapter;

        MaQuanHolder(View view) {
            ButterKnife.bind(this, view);
            couponAdapter = new YouHuiQuanAdapter(youHuiQuans, context);
            youhuiquanList.setAdapter(couponAdapter);
        }

        /**
         * With no coupons the row is disabled and key 0 is forced false, so the coupon option
         * cannot count as selected.
         */
        public void bindData() {
            if (youHuiQuans == null || youHuiQuans.size() == 0) {
                payMaquan.setEnabled(false);
                tvMaquan.setTextColor(context.getResources().getColor(R.color.unselectColor));
                checkStates.put(0, false);
            } else {
                tvMaquan.setTextColor(context.getResources().getColor(R.color.blackText1));
                // The nested ListView gets a fixed height equal to all its rows, so every coupon
                // shows inside this row instead of scrolling.
                fitListViewHeight(youhuiquanList);
                if (checkStates.get(0)) {
                    cbMaquan.setChecked(true);
                } else {
                    cbMaquan.setChecked(false);
                }
                // A fresh listener replaces the previous one on each bind; it flips expanded and
                // switches the arrow icon and list visibility together.
                maquanExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        expanded = !expanded;
                        if (expanded) {
                            maquanExpand.setImageResource(R.drawable.up);
                            youhuiquanList.setVisibility(View.VISIBLE);
                        } else {
                            maquanExpand.setImageResource(R.drawable.down);
                            youhuiquanList.setVisibility(View.GONE);
                        }
                    }
                });
                // Scans the nested check map by index: each unchecked entry before a checked one
                // clears the coupon id and row check, and the first checked entry sets them and
                // stops. For example {0: false, 1: true} clears at i = 0, then selects coupon 1;
                // with nothing checked the row ends cleared.
                if (couponAdapter.getCheckStates().size() > 0 && youHuiQuans.size() > 0) {
                    for (int i = 0; i < couponAdapter.getCheckStates().size(); i++) {
                        if (couponAdapter.getCheckStates().get(i)) {
                            tvMaquanChoose.setText("已选择" + youHuiQuans.get(i).getMONEY() + "元优惠券");
                            // Uses COUPON_SEND_ID, falling back to COUPON_ID when the send id is
                            // null or empty.
                            setCouponId(TextUtils.isEmpty(youHuiQuans.get(i).getCOUPON_SEND_ID()) ? youHuiQuans.get(i).getCOUPON_ID() : youHuiQuans.get(i).getCOUPON_SEND_ID());
                            setCouponMoney(youHuiQuans.get(i).getMONEY());
                            tvMaquanChoose.setVisibility(View.VISIBLE);
                            youhuiquanList.setVisibility(View.GONE);
                            maquanExpand.setImageResource(R.drawable.down);
                            expanded = false;
                            checkStates.put(0, true);
                            cbMaquan.setChecked(true);
                            break;
                        } else {
                            tvMaquanChoose.setVisibility(View.GONE);
                            setCouponId("");
                            checkStates.put(0, false);
                            cbMaquan.setChecked(false);
                        }
                    }
                }
                // Only coupons whose STATUS equals "F" respond to a tap.
                youhuiquanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (youHuiQuans.get(position).getSTATUS().equals("F")) {
                            // The tapped coupon flips and all others are cleared, giving single
                            // selection where tapping the selected coupon deselects it.
                            boolean isChecked = !couponAdapter.getCheckStates().get(position);
                            for (int i = 0; i < youHuiQuans.size(); i++) {
                                if (i == position) {
                                    couponAdapter.getCheckStates().put(position, isChecked);
                                } else {
                                    couponAdapter.getCheckStates().put(i, false);
                                }
                            }
                            couponAdapter.notifyDataSetChanged();
                            // Refreshing the outer adapter rebinds row 0, whose scan turns the new
                            // selection into couponId, couponMoney and key 0.
                            PayWayAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    class MaElseHolder {
        @BindView(R.id.cb_maelse)
        CheckBox cbMaelse;
        @BindView(R.id.tv_maelse)
        TextView tvMaelse;
        @BindView(R.id.tv_maelse_choose)
        TextView tvMaelseChoose;
        @BindView(R.id.pay_maelse)
        LinearLayout payMaelse;

        MaElseHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Amounts are offset by one because position 0 is the coupon row, so position 2 reads
         * amounts.get(1), the order's money.
         */
        private void bindData(int position) {
            // The Double is unboxed and compared numerically, so a balance of 0.0 greys out,
            // disables and unchecks the row without touching checkStates.
            if (amounts.get(position - 1) == 0) {
                tvMaelse.setTextColor(context.getResources().getColor(R.color.unselectColor));
                tvMaelseChoose.setTextColor(context.getResources().getColor(R.color.unselectColor));
                payMaelse.setEnabled(false);
                cbMaelse.setChecked(false);
            } else {
                tvMaelse.setTextColor(context.getResources().getColor(R.color.blackText1));
                tvMaelseChoose.setTextColor(context.getResources().getColor(R.color.blackText1));
                payMaelse.setEnabled(true);
                if (getCheckStates().get(position)) {
                    cbMaelse.setChecked(true);
                } else {
                    cbMaelse.setChecked(false);
                }
            }
            if (position == 1) {
                tvMaelse.setText("马豆支付");
                tvMaelseChoose.setText("（剩余" + orderData.getUe_mode() + "马豆）");
            } else if (position == 2) {
                tvMaelse.setText("马刀支付");
                tvMaelseChoose.setText("（剩余" + orderData.getMoney() + "马刀）");
            } else if (position == 3) {
                tvMaelse.setText("马蹄支付");
                // Both values are cut, not rounded, to two decimals, so "12.349" shows as 12.34.
                BigDecimal tips = new BigDecimal(orderData.getKymt()).setScale(2, BigDecimal.ROUND_DOWN);
                BigDecimal ue_coupons = new BigDecimal(orderData.getUe_coupons()).setScale(2, BigDecimal.ROUND_DOWN);
                tvMaelseChoose.setText("（剩余" + ue_coupons + "马蹄，最高可用" + tips + "马蹄）");
            }
        }
    }

    /**
     * Sums the measured heights of all adapter rows and sets that as the list's height; a list
     * without an adapter is left alone.
     */
    public void fitListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i, null, listView);
            // Both specs carry zero mode bits, which means unspecified, so each row reports its
            // natural height.
            view.measure(0, dpToPx(80, context));
            height += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
    }

    /**
     * Scales dp by display density and truncates: at density 1.5, 80 dp gives 120 px.
     */
    public int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
