/*
 * Feeds an expandable list of ordered documents: each group row shows one document with its pay
 * state, check box and expand arrow, and each child row shows one of its orders with the fee
 * breakdown and pay label. When the list is empty, a single placeholder group may stand in. All
 * holders read the shared dataList by position. Check state lives in checkedMap, keyed by group
 * position, and expand state lives on each document bean. Clicks change that state and report to
 * the OrderActionListener, which must be set before the first click.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.ProjectOderListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectOrdersAdapter extends BaseExpandableListAdapter {

    /**
     * These are the group view types; getGroupType returns one of them and getGroupTypeCount
     * reports two, so recycled rows come back only to a holder of the same kind.
     */
    private final int viewTypeItem = 1;
    private final int viewTypeEmpty = 0;

    private OrderActionListener listener;

    public interface OrderActionListener {

        void onItemChecked(int position);

        void onItemExpanded(int position);

        void onItemCollapsed(int position);
    }

    /**
     * Zero means an empty dataList still shows one placeholder group; any other value shows no
     * groups at all when the list is empty.
     */
    private int emptyState = 0;

    public int getEmptyState() {
        return emptyState;
    }

    public void setEmptyState(int emptyState) {
        this.emptyState = emptyState;
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * The constructor stores the caller's list itself, so later changes to it show up here;
     * checkedMap must then be rebuilt with initCheckedMap.
     */
    private List<ProjectOderListBean.Result.FeeResultBean.DocListBean> dataList = new ArrayList<>();

    /**
     * Maps each group position to its checked state; bind unboxes the entry, so every bound
     * position needs one.
     */
    private HashMap<Integer, Boolean> checkedMap;

    private Context context;

    public ProjectOrdersAdapter(Context context, List<ProjectOderListBean.Result.FeeResultBean.DocListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        initCheckedMap();
    }

    /**
     * Replaces the map with one false entry per index of dataList, clearing all checks; for three
     * documents it holds keys 0, 1 and 2, all false.
     */
    public void initCheckedMap() {
        checkedMap = new HashMap<Integer, Boolean>();
        for (int i = 0; i < dataList.size(); i++) {
            getCheckedMap().put(i, false);
        }
    }

    public HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // The placeholder type is chosen for any position only while the list is empty and
        // emptyState is zero; getGroupCount then reports the single group at position 0.
        if (dataList.size() == 0 && getEmptyState() == 0)
            return viewTypeEmpty;
        else
            return viewTypeItem;
    }

    @Override
    public int getGroupCount() {
        // An empty list with emptyState 0 gives 1, an empty list otherwise gives 0, and a list of
        // five documents gives 5.
        return dataList.size() == 0 && emptyState == 0 ? 1 : (dataList.size() == 0 ? 0 : dataList.size());
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Checking the list size first keeps the placeholder group at position 0 from reading
        // dataList; a document with a null or empty order list has no children.
        return dataList.size() == 0 || dataList.get(groupPosition).getOderList() == null || dataList.get(groupPosition).getOderList().size() == 0 ? 0 : dataList.get(groupPosition).getOderList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are the document's orders in list order, so the order list must be non-null
        // whenever a child is requested.
        return dataList.get(groupPosition).getOderList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        OrderViewHolder orderViewHolder;
        OrderEmptyViewHolder orderEmptyViewHolder;
        // Each branch reuses convertView only through the holder stored in its tag, relying on the
        // view type to match the holder class.
        switch (getGroupType(groupPosition)) {
            case viewTypeItem:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_project_orders, null, false);
                    orderViewHolder = new OrderViewHolder(convertView);
                    convertView.setTag(orderViewHolder);
                } else {
                    orderViewHolder = (OrderViewHolder) convertView.getTag();
                }
                orderViewHolder.bind(groupPosition, isExpanded);
                break;
            case viewTypeEmpty:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.empty_data_view, null, false);
                    orderEmptyViewHolder = new OrderEmptyViewHolder(convertView);
                    convertView.setTag(orderEmptyViewHolder);
                } else {
                    orderEmptyViewHolder = (OrderEmptyViewHolder) convertView.getTag();
                }
                orderEmptyViewHolder.showEmpty();
                break;
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FeeOrderViewHolder feeOrderViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_fee_list, null, false);
            feeOrderViewHolder = new FeeOrderViewHolder(convertView);
            convertView.setTag(feeOrderViewHolder);
        } else {
            feeOrderViewHolder = (FeeOrderViewHolder) convertView.getTag();
        }
        feeOrderViewHolder.bind(groupPosition, childPosition);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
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
        @BindView(R.id.rl_order)
        RelativeLayout rl_order;
        @BindView(R.id.btn_show_order_detail)
        LinearLayout btn_show_order_detail;

        OrderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Redraws the row for the document at position each time the list binds it, and replaces
         * both click listeners so they act on this position.
         */
        public void bind(final int position, final boolean isExpanded) {
            final ProjectOderListBean.Result.FeeResultBean.DocListBean doc = dataList.get(position);
            // The bean's expand flag is reset from the list's real state on each bind, so the
            // click handler below starts from what is shown.
            doc.setExpand(isExpanded);
            ivExpand.setImageResource(isExpanded ? R.drawable.shrink_blue : R.drawable.expand_blue);
            btn_show_order_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arrow is swapped here at once, but the adapter does not open or close
                    // the group itself; that is left to the listener, which must be set.
                    doc.setExpand(!doc.isExpand());
                    if (doc.isExpand()) {
                        ivExpand.setImageResource(R.drawable.shrink_blue);
                        listener.onItemExpanded(position);
                    } else {
                        ivExpand.setImageResource(R.drawable.expand_blue);
                        listener.onItemCollapsed(position);
                    }
                }
            });
            // A document counts as paid only when its status is non-null and 1 and it has no
            // unpaid order. In that case the paid label shows, the check box is hidden but keeps
            // its space, and the paid fee is shown in bold red. Any other case, including a null
            // status, shows the unpaid fee and a visible check box.
            if (doc.getStatus() != null && doc.getStatus() == 1 && !doc.isHasNotpaid()) {
                tv_payed.setVisibility(View.VISIBLE);
                chooseOrder.setVisibility(View.INVISIBLE);
                orderPay.setText(Html.fromHtml("<strong><font color='#EB5858'>" + doc.getPaid_fee() + "马刀</font><strong>"));
            } else {
                tv_payed.setVisibility(View.GONE);
                chooseOrder.setVisibility(View.VISIBLE);
                orderPay.setText(Html.fromHtml("<strong><font color='#EB5858'>" + doc.getNot_pai_fee() + "马刀</font><strong>"));
            }
            rl_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row flips the map entry and tells the listener; the check box is
                    // set from the map only further down, so it shows the new state when the row
                    // is bound again.
                    boolean nowState = checkedMap.get(position);
                    checkedMap.put(position, !nowState);
                    listener.onItemChecked(position);
                }
            });
            chooseOrder.setChecked(checkedMap.get(position));
            orderDocName.setText(doc.getDocument_name());
            // The extension is the lower-cased text after the last dot: "Notes.DOCX" gives "docx",
            // while a name with no dot gives the whole name.
            String[] docNameSplit = doc.getDocument_name().split("\\.");
            String docNameExtension = docNameSplit[docNameSplit.length - 1].toLowerCase();

            // Unmatched extensions keep the starting value -1, so they fall to the pdf icon below,
            // as "pdf" itself does.
            int stateInt = -1;
            switch (docNameExtension) {
                case "pdf":
                    stateInt = -1;
                    break;
                case "doc":
                    stateInt = 0;
                    break;
                case "docx":
                    stateInt = 1;
                    break;
                case "rtf":
                    stateInt = 2;
                    break;
                case "xls":
                    stateInt = 3;
                    break;
                case "xlsx":
                    stateInt = 4;
                    break;
                case "ppt":
                    stateInt = 5;
                    break;
                case "pptx":
                    stateInt = 6;
                    break;
                case "dwg":
                    stateInt = 7;
                    break;
                case "dxf":
                    stateInt = 8;
                    break;
                case "vsdx":
                    stateInt = 9;
                    break;
                case "sdlxliff":
                    stateInt = 10;
                    break;
            }
            switch (stateInt) {
                case -1:
                    orderDocType.setImageResource(R.drawable.pdf);
                    break;
                case 0:
                case 1:
                case 2:
                    orderDocType.setImageResource(R.drawable.word);
                    break;
                case 3:
                case 4:
                    orderDocType.setImageResource(R.drawable.excel);
                    break;
                case 5:
                case 6:
                    orderDocType.setImageResource(R.drawable.ppt);
                    break;
                case 7:
                case 8:
                    orderDocType.setImageResource(R.drawable.cad);
                    break;
                case 9:
                    orderDocType.setImageResource(R.drawable.vsdx);
                    break;
                case 10:
                    orderDocType.setImageResource(R.drawable.sdlxliff);
                    break;
            }
        }
    }

    class FeeOrderViewHolder {
        @BindView(R.id.fee_type)
        TextView feeType;
        @BindView(R.id.fee_culculate)
        TextView feeCulculate;
        @BindView(R.id.fee_status)
        TextView feeStatus;

        FeeOrderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void bind(int positionByTishu, int positionBySeg) {
            // This default visibility lasts only when the order status below is neither "0" nor
            // "1"; either of those values makes the label visible anyway.
            if (dataList.get(positionByTishu).isHasNotpaid() && dataList.get(positionByTishu).getStatus() != null)
                feeStatus.setVisibility(View.VISIBLE);
            else
                feeStatus.setVisibility(View.GONE);

            // Only the first scale entry is shown, so each order needs a non-empty scale list.
            ProjectOderListBean.Result.FeeResultBean.DocListBean.OderListBean.ScaleListBean scaleListBean = dataList.get(positionByTishu).getOderList().get(positionBySeg).getScaleList().get(0);
            feeType.setText(scaleListBean.getName());
            // A quantity of 1200 and a fee of 0.1 read as "1200字 x 0.1马刀/字".
            feeCulculate.setText(scaleListBean.getQuantity() + "字 x " + scaleListBean.getFee() + "马刀/字");

            // Status "0" gets the red unpaid label and "1" the gray paid label; any other value
            // keeps the text and color a recycled row had before. The status must be non-null,
            // because equals is called on it.
            if (dataList.get(positionByTishu).getOderList().get(positionBySeg).getOrder_status().equals("0")) {
                feeStatus.setText("未付款");
                feeStatus.setTextColor(context.getResources().getColor(R.color.red));
                feeStatus.setVisibility(View.VISIBLE);
            } else if (dataList.get(positionByTishu).getOderList().get(positionBySeg).getOrder_status().equals("1")) {
                feeStatus.setText("已付款");
                feeStatus.setTextColor(context.getResources().getColor(R.color.grayLightWhite));
                feeStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    class OrderEmptyViewHolder {
        ImageView icon;
        TextView tip;

        public OrderEmptyViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.iv_empty_tip);
            tip = (TextView) view.findViewById(R.id.tv_empty_tip);
        }

        /**
         * Sets the icon and tip text on every call, since the same empty layout is reused with
         * other icons and tips.
         */
        private void showEmpty() {
            icon.setImageResource(R.drawable.task_empty);
            tip.setText("订单列表为空");
        }
    }

}
