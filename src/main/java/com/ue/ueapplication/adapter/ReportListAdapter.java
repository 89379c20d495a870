/*
 * Feeds a plain list of report rows, one per language pair, falling back to one placeholder row
 * when there is no data. getCount, getItemViewType and getView agree on that choice, so the
 * placeholder takes position 0 of an empty list. Each report row shows its word counts, a computed
 * percentage and a detail panel whose open state is kept on the bean, so it survives rebinding.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.ReportBean;

import java.util.List;

public class ReportListAdapter extends BaseAdapter {

    private Context context;
    private List<ReportBean.ResultBean> dataList;

    public ReportListAdapter(Context context, List<ReportBean.ResultBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // The placeholder row of an empty list has no item behind it, so this must be asked only
        // for real positions.
        return dataList.get(position);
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
    public int getItemViewType(int position) {
        // Type 0 is the placeholder and 1 is a report row; the type depends only on whether the
        // list is empty, never on position.
        if (dataList.size() == 0)
            return 0;
        else
            return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder;
        ReportEmptyViewHolder reportEmptyViewHolder;
        // Two view types keep recycled rows matched to their holder classes, so the tag cast in
        // each branch holds.
        switch (getItemViewType(position)) {
            case 1:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_report_list, null, false);
                    itemViewHolder = new ItemViewHolder(convertView);
                    convertView.setTag(itemViewHolder);
                } else {
                    itemViewHolder = (ItemViewHolder) convertView.getTag();
                }
                itemViewHolder.bind(position);
                break;
            case 0:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.empty_data_view, null, false);
                    reportEmptyViewHolder = new ReportEmptyViewHolder(convertView);
                    convertView.setTag(reportEmptyViewHolder);
                } else {
                    reportEmptyViewHolder = (ReportEmptyViewHolder) convertView.getTag();
                }
                reportEmptyViewHolder.showEmpty();
                break;
        }
        return convertView;
    }

    class ItemViewHolder {
        @BindView(R.id.language)
        TextView language;
        @BindView(R.id.project_count)
        TextView projectCount;
        @BindView(R.id.word_count)
        TextView wordCount;
        @BindView(R.id.nontrans_wordcount)
        TextView nontransWordcount;
        @BindView(R.id.doc_wordcount)
        TextView docWordcount;
        @BindView(R.id.teampre_wordcount)
        TextView teampreWordcount;
        @BindView(R.id.sharepre_wordcount)
        TextView sharepreWordcount;
        @BindView(R.id.dup_percent)
        TextView dupPercent;
        @BindView(R.id.report_more)
        LinearLayout reportMore;

        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Redraws the row for position and re-registers the click handler so that it toggles this
         * row's bean.
         */
        private void bind(final int position) {
            final ReportBean.ResultBean bean = dataList.get(position);
            if (dataList.get(position).isExpand()) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.see_more);
                // setCompoundDrawables uses the drawable's bounds as they are, so they are set to
                // its minimum size first; without this the icon would have empty bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                language.setCompoundDrawables(null, null, drawable, null);
                reportMore.setVisibility(View.VISIBLE);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.down_pull);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                language.setCompoundDrawables(null, null, drawable, null);
                reportMore.setVisibility(View.GONE);
            }
            language.setText(bean.getLanguage_pair());
            // Adding "" turns each number into its text; an int passed straight to setText would
            // be read as a string resource id.
            projectCount.setText(bean.getProject_count() + "");
            wordCount.setText(bean.getWordcount() + "");
            nontransWordcount.setText(bean.getNo_wordcount() + "");
            docWordcount.setText(bean.getDup_wordcount() + "");
            teampreWordcount.setText(bean.getSelfpre_wordcount() + "");
            sharepreWordcount.setText(bean.getSharepre_wordcount() + "");
            // Sums the four counts, divides as a float by the total word count, then rounds. For
            // example, 100, 50, 30 and 20 out of 400 give 200 / 400 × 100 = 50, shown as "50%". A
            // total of zero gives NaN (shown as 0%) when the sum is also zero, or infinity
            // (rounded to Integer.MAX_VALUE) otherwise.
            int dupPercentInt = Math.round((bean.getNo_wordcount() + bean.getDup_wordcount() + bean.getSelfpre_wordcount() + bean.getSharepre_wordcount()) * 1f / bean.getWordcount() * 100);
            dupPercent.setText(dupPercentInt + "%");
            language.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the bean's flag and updates only this row's icon and panel in place,
                    // without notifying the adapter; because the flag lives on the bean, the next
                    // bind redraws the same state.
                    dataList.get(position).setExpand(!dataList.get(position).isExpand());
                    if (dataList.get(position).isExpand()) {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.see_more);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        language.setCompoundDrawables(null, null, drawable, null);
                        reportMore.setVisibility(View.VISIBLE);
                    } else {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.down_pull);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        language.setCompoundDrawables(null, null, drawable, null);
                        reportMore.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    class ReportEmptyViewHolder {
        ImageView icon;
        TextView tip;

        public ReportEmptyViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.iv_empty_tip);
            tip = (TextView) view.findViewById(R.id.tv_empty_tip);
        }

        /**
         * Uses the same empty-data layout as the order list, but with its own icon and a tip
         * saying the selected time range has no data.
         */
        private void showEmpty() {
            icon.setImageResource(R.drawable.project_empty);
            tip.setText("所选时间范围内没有相关数据");
        }
    }

}
