/*
 * Feeds a ListView of orders, where each row shows a document's name, file-type icon, total price,
 * a selection checkbox and a collapsible list of fee lines. When the item list is empty, the
 * adapter reports one placeholder row from a separate layout instead, and view types keep the two
 * row kinds apart. Each OrderViewHolder fills itself from the item at its position, nests a
 * FeeListAdater for that item's cost list, and stretches the inner list to its full height.
 * Checkbox state lives in checkedMap, keyed by position, and each tap is reported through
 * OnCheckListener.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.ProjectFilterPreBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * T only types the list; bind casts each item to ProjectFilterPreBean.FileListBean, so the list
 * must hold those beans.
 */
public class FilterOrdersAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> items = new ArrayList();
    /**
     * Both view type values must lie between 0 and getViewTypeCount() minus one, as ListView
     * requires for recycling.
     */
    private final int typeItem = 1;
    private final int typeEmpty = 0;
    private OnCheckListener listener;

    public int getEmptyFlag() {
        return emptyFlag;
    }

    /**
     * With an empty list, 0 means one placeholder row and any other value means no rows at all;
     * getCount and getItemViewType both read it.
     */
    private int emptyFlag = 0;
    /**
     * Selection state per row position; bind and the checkbox handler unbox its values, so every
     * shown position needs an entry.
     */
    private HashMap<Integer, Boolean> checkedMap;

    public void setOnCheckListener(OnCheckListener listener) {
        this.listener = listener;
    }

    public interface OnCheckListener {
        public void onCheckChanged(int position);
    }

    /**
     * Replaces the map with one false entry per current item, dropping earlier selections; call it
     * again after items change size, because reading a missing position unboxes null and throws.
     */
    public void initCheckedMap() {
        checkedMap = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            getCheckedMap().put(i, false);
        }
    }

    public HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen by getCount and
     * bind.
     */
    public FilterOrdersAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        initCheckedMap();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the placeholder type only while the list is empty and emptyFlag is
        // 0, matching the single row getCount reports then.
        if (items.size() == 0 && getEmptyFlag() == 0) {
            return typeEmpty;
        } else {
            return typeItem;
        }
    }

    @Override
    public int getCount() {
        // Worked cases: an empty list with emptyFlag 0 gives 1 placeholder row, an empty list with
        // any other flag gives 0, and five items give 5.
        return items.size() == 0 && emptyFlag == 0 ? 1 : items.size() == 0 ? 0 : items.size();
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
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Because view types separate the two layouts, a recycled convertView carries a holder of
        // the matching class in its tag, so the casts below line up.
        switch (getItemViewType(position)) {
            case typeEmpty:
                EmptyViewHolder emptyViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.empty_data_view, null, false);
                    emptyViewHolder = new EmptyViewHolder(convertView);
                    convertView.setTag(emptyViewHolder);
                } else {
                    emptyViewHolder = (EmptyViewHolder) convertView.getTag();
                }
                emptyViewHolder.showEmpty();
                break;
            case typeItem:
                OrderViewHolder orderViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_project_orders, null, false);
                    orderViewHolder = new OrderViewHolder(convertView);
                    convertView.setTag(orderViewHolder);
                } else {
                    orderViewHolder = (OrderViewHolder) convertView.getTag();
                }
                orderViewHolder.bind(position);
                break;
        }

        return convertView;
    }

    class EmptyViewHolder {
        ImageView emptyImage;
        TextView emptyText;

        public EmptyViewHolder(View view) {
            this.emptyImage = view.findViewById(R.id.iv_empty_tip);
            this.emptyText = view.findViewById(R.id.tv_empty_tip);
        }

        private void showEmpty() {
            emptyImage.setImageResource(R.drawable.task_empty);
            emptyText.setText("订单列表为空");
        }

    }

    public class OrderViewHolder {
        @BindView(R.id.choose_order)
        public CheckBox chooseOrder;
        @BindView(R.id.order_doc_type)
        ImageView orderDocType;
        @BindView(R.id.iv_expand)
        ImageView ivExpand;
        @BindView(R.id.order_doc_name)
        TextView orderDocName;
        @BindView(R.id.tv_payed)
        TextView tv_payed;
        @BindView(R.id.order_pay)
        TextView orderPay;
        @BindView(R.id.btn_show_order_detail)
        LinearLayout btnShowOrderDetail;
        @BindView(R.id.rl_order)
        RelativeLayout rl_order;
        @BindView(R.id.fee_list)
        ListView feeList;


        OrderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        /**
         * Fee adapter for the item currently bound, or null when that item has no costs.
         */
        private FeeListAdater feeAdapter;

        public void bind(final int position) {
            final ProjectFilterPreBean.FileListBean bean = (ProjectFilterPreBean.FileListBean) items.get(position);
            // A non-empty cost list sets the fee adapter and enables the detail button; otherwise
            // the adapter is cleared and the button disabled.
            if (bean.getCostList() != null && bean.getCostList().size() > 0) {
                feeAdapter = new FeeListAdater(bean.getCostList());
                feeList.setAdapter(feeAdapter);
                btnShowOrderDetail.setEnabled(true);
            } else {
                feeAdapter = null;
                feeList.setAdapter(null);
                btnShowOrderDetail.setEnabled(false);
            }
            // Runs after the adapter is set so the height covers the new fee rows; with no adapter
            // it returns early and leaves the height unchanged.
            fitListHeight(feeList);
            chooseOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the stored state for this position rather than reading the checkbox,
                    // then reports the position; a listener must be set before the first tap.
                    boolean check = !checkedMap.get(position);
                    checkedMap.put(position, check);
                    listener.onCheckChanged(position);
                }
            });
            // setChecked does not fire the click listener, so restoring the box on rebind never
            // toggles the map.
            chooseOrder.setChecked(checkedMap.get(position));
            btnShowOrderDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The expanded flag lives on the bean, so it survives view recycling; the
                    // click updates the icon and visibility directly, without a data set change.
                    bean.setExpand(!bean.isExpand());

                    if (bean.isExpand()) {
                        ivExpand.setImageResource(R.drawable.shrink_blue);
                        feeList.setVisibility(View.VISIBLE);
                    } else {
                        ivExpand.setImageResource(R.drawable.expand_blue);
                        feeList.setVisibility(View.GONE);
                    }

                }
            });
            // Rebinding restores the icon and fee list visibility from the bean, so a recycled row
            // does not keep the previous item's state.
            ivExpand.setImageResource(bean.isExpand() ? R.drawable.shrink_blue : R.drawable.expand_blue);
            feeList.setVisibility(bean.isExpand() ? View.VISIBLE : View.GONE);
            orderDocName.setText(bean.getDoc_name());
            orderPay.setText(Html.fromHtml("<strong><font color='#EB5858'>" + bean.getTotalMoney() + "马刀</font><strong>"));
            // The extension is the text after the last dot, lowercased. For example "Report.DOCX"
            // gives "docx" and the word icon. A name without a dot is used whole, and unlisted
            // extensions show the layout's word icon.
            switch (bean.getDoc_name().split("\\.")[bean.getDoc_name().split("\\.").length - 1].toLowerCase()) {
                case "docx":
                case "doc":
                case "rtf":
                    orderDocType.setImageResource(R.drawable.word);
                    break;
                case "xls":
                case "xlsx":
                    orderDocType.setImageResource(R.drawable.excel);
                    break;
                case "ppt":
                case "pptx":
                    orderDocType.setImageResource(R.drawable.ppt);
                    break;
                case "dwg":
                case "dxf":
                    orderDocType.setImageResource(R.drawable.cad);
                    break;
                case "vsdx":
                    orderDocType.setImageResource(R.drawable.vsdx);
                    break;
                default:
                    orderDocType.setImageResource(R.drawable.word);
                    break;

            }


        }

        /**
         * Measures every row of the list's adapter and sets the list height to their sum, so the
         * nested ListView shows all fee lines without scrolling; for example, rows of 40, 40 and
         * 56 pixels give a height of 136.
         */
        public void fitListHeight(ListView listView) {
            ListAdapter adapter = listView.getAdapter();
            if (adapter == null) {
                return;
            }
            int totalHeight = 0;

            for (int i = 0, len = adapter.getCount(); i < len; i++) {
                View listItem = adapter.getView(i, null, listView);
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size
                // with no width limit.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            //params.height最后得到整个ListView完整显示需要的高度
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight;
            listView.setLayoutParams(params);
        }


        /**
         * Adapter for one order's cost list; its items field shadows the outer list, while context
         * comes from the enclosing FilterOrdersAdapter.
         */
        class FeeListAdater<T> extends BaseAdapter {
            private List<T> items = new ArrayList<>();

            public FeeListAdater(List<T> items) {
                this.items = items;
            }

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int i) {
                return items.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                FeeOrderViewHolder feeOrderViewHolder;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.adapter_order_fee_list, null, false);
                    feeOrderViewHolder = new FeeOrderViewHolder(view);
                    view.setTag(feeOrderViewHolder);
                } else {
                    feeOrderViewHolder = (FeeOrderViewHolder) view.getTag();
                }
                feeOrderViewHolder.bindData(i);
                return view;
            }

            class FeeOrderViewHolder {
                @BindView(R.id.fee_type)
                TextView feeType;
                @BindView(R.id.fee_culculate)
                TextView feeCulculate;

                FeeOrderViewHolder(View view) {
                    ButterKnife.bind(this, view);
                }

                private void bindData(int position) {
                    // Cost items must be CostBean objects; the type code picks the label, and
                    // codes other than the two listed leave feeType's text as it was.
                    ProjectFilterPreBean.FileListBean.CostBean bean = (ProjectFilterPreBean.FileListBean.CostBean) items.get(position);
                    switch (bean.getType()) {
                        case "qc":
                            feeType.setText("                文件去重");
                            break;
                        case "gx":
                            feeType.setText("                文件解析");
                            break;
                    }
                    feeCulculate.setText(bean.getQuantity() + "字        " + bean.getMoney() + "马刀");


                }
            }
        }
    }
}
