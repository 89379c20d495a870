/*
 * Feeds a ListView with project rows, showing one placeholder row when the project list is empty.
 * getView chooses the placeholder layout or the project layout by view type, and reuses recycled
 * rows through the holder kept in the view tag. ItemViewHolder.bindItem reads the project at the
 * row's position and fills in the word count, a shortened name, the creation time and a shortened
 * language pair.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.util.TextCharCounter;

import java.util.List;

public class OperationSupervisionAdapter extends BaseAdapter {

    private Context context;
    private List<ProjectListBean.ResultBean> projects;
    private int emptyMode = 0;

    public OperationSupervisionAdapter(Context context, List<ProjectListBean.ResultBean> projects) {
        this.context = context;
        this.projects = projects;
    }

    public int getEmptyMode() {
        return emptyMode;
    }

    public void setEmptyMode(int emptyMode) {
        this.emptyMode = emptyMode;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so the placeholder is shown; otherwise there is one
        // row per project.
        return projects.size() == 0 ? 1 : projects.size();
    }

    @Override
    public Object getItem(int position) {
        return projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on the position.
        if (projects.size() == 0) return 0;

        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        EmptyViewHolder emptyViewHolder = null;
        ItemViewHolder itemViewHolder = null;

        switch (type) {
            case 0:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.empty_data_view, null, false);
                    emptyViewHolder = new EmptyViewHolder(convertView);
                    convertView.setTag(emptyViewHolder);
                } else {
                    emptyViewHolder = (EmptyViewHolder) convertView.getTag();
                }
                emptyViewHolder.showEmpty();
                break;
            case 1:
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_operation_supervision, null, false);
                    itemViewHolder = new ItemViewHolder(convertView);
                    convertView.setTag(itemViewHolder);
                } else {
                    itemViewHolder = (ItemViewHolder) convertView.getTag();
                }
                itemViewHolder.bindItem(position);
                break;
        }

        return convertView;
    }

    class ItemViewHolder {

        @BindView(R.id.supervision_name)
        TextView supervisionName;
        @BindView(R.id.supervison_time)
        TextView supervisonTime;
        @BindView(R.id.supervision_languange)
        TextView supervisionLanguange;
        @BindView(R.id.supervision_amount)
        TextView supervisionAmount;

        ItemViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        void bindItem(int position) {
            ProjectListBean.ResultBean resultBean = projects.get(position);
            // A null word count is shown as 0. A non-null one must print as a plain integer, since
            // parseInt throws otherwise; for example, 1500 becomes "1500字".
            supervisionAmount.setText(Integer.parseInt(resultBean.getWordcount() == null ? "0" : resultBean.getWordcount().toString()) + "字");

            // Shorten long project names by their weighted character count
            int[] value = TextCharCounter.countAllowedChars(resultBean.getProject_name());
            // The weight is half of the counter's first element, using integer division, plus its
            // second element. Above 17, the first 17 characters are weighed again: if they alone
            // exceed 17, the name is cut to 12 characters, otherwise to 16, and "..." is added.
            // For example, a total weight of 20 with a 17-character prefix weighing 15 shows the
            // first 16 characters plus "...".
            String projectName = value[0] / 2 + value[1] > 17 ?
                    (TextCharCounter.countAllowedChars(resultBean.getProject_name().substring(0, 17))[0] / 2 + TextCharCounter.countAllowedChars(resultBean.getProject_name().substring(0, 17))[1] > 17 ?
                            resultBean.getProject_name().substring(0, 12) + "..." : resultBean.getProject_name().substring(0, 16) + "...")
                    : resultBean.getProject_name();

            supervisionName.setText(projectName);

            supervisonTime.setText(resultBean.getCreate_time());
            String languageValue = resultBean.getSourcelangname() + " -> " + resultBean.getTargetlangname();
            // A pair longer than 16 characters keeps its first 14 plus "...", so "English ->
            // Chinese" (18 characters) becomes "English -> Chi...".
            supervisionLanguange.setText(languageValue.length() > 16 ? languageValue.substring(0, 14) + "..." : languageValue);
        }
    }

    class EmptyViewHolder {

        ImageView emptyImage;
        TextView emptyText;

        public EmptyViewHolder(View emptyView) {
            emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty_tip);
            emptyText = (TextView) emptyView.findViewById(R.id.tv_empty_tip);
        }

        private void showEmpty() {
            emptyImage.setImageResource(R.drawable.project_empty);
            emptyText.setText("没有项目信息");
        }
    }
}
