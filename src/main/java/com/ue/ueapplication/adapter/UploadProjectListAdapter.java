/*
 * Backs the project-upload list, which allows only one selected row at a time. While maxCount is
 * zero it shows a single placeholder row; otherwise it shows one row per bean. setData replaces
 * the beans or appends to them, and resets the per-position selection maps, so it must run before
 * any item row is drawn. Tapping a row clears every selection, toggles that row and records its
 * position in beSelectedData. Every notifyDataSetChanged also calls updateSaveButton on the
 * hosting activity, so the context must be an UpLoadProjectActivity.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ue.ueapplication.R;
import com.ue.ueapplication.activity.UpLoadProjectActivity;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.util.TextCharCounter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadProjectListAdapter extends BaseAdapter {
    /**
     * View type ids: getViewTypeCount returns 2, so both ids must stay within 0..1.
     */
    private static final int ITEM = 1;//item一般布局

    private static final int EMPTY = 0;//列表为空的布局

    private Context context;
    /**
     * The constructor stores the caller's list reference, so the clear and addAll calls in setData
     * change that same list.
     */
    private List<ProjectListBean.ResultBean> beanList = new ArrayList<>();

    /**
     * Only the zero test reads this value here; it picks the placeholder row regardless of how
     * many beans are loaded.
     */
    private int maxCount;

    /**
     * Holds at most one position, because a click clears the list before adding. The getter
     * returns this live list.
     */
    private List<Integer> beSelectedData = new ArrayList<>();

    public List<Integer> getBeSelectedData() { return beSelectedData; }

    /**
     * 用来判断每一个CheckBox选中状态的数据集合
     */
    private Map<Integer, Boolean> isSelected;
    /**
     * Keyed by position like isSelected; setData resets every entry to false.
     */
    private Map<Integer, Boolean> isShowMore;

    public UploadProjectListAdapter(Context context, List<ProjectListBean.ResultBean> beanList) {
        this.context = context;
        this.beanList = beanList;
    }

    /**
     * With isDownRefresh true the list is cleared and refilled; with false the new page is
     * appended. Selection is reset in both cases. For example, with 10 rows and row 3 selected,
     * appending 10 more gives 20 false entries and an empty beSelectedData.
     */
    public void setData(List datas, boolean isDownRefresh){
        if (isDownRefresh){
            this.beanList.clear();
            this.beanList.addAll(0,datas);
        }else {
            this.beanList.addAll(datas);
        }
        isSelected = new HashMap<>();
        isShowMore = new HashMap<>();
        beSelectedData.clear();
        for (int i = 0; i < beanList.size(); i++) {
            isSelected.put(i, false);
            isShowMore.put(i, false);
        }
        notifyDataSetChanged();
    }

    public void setMaxCount(int totalCount) {
        this.maxCount = totalCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public int getCount() {
        // A zero maxCount yields exactly one row, which is the placeholder, even if beanList holds
        // beans.
        return getMaxCount() == 0 ? 1 : beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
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
        // The type depends only on maxCount, so every position shares one type.
        return getMaxCount() == 0 ? EMPTY : ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ItemViewHolder itemViewHolder;
        EmptyViewHolder emptyViewHolder;
        switch (type){
            case EMPTY:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.empty_data_view, null, false);
                    emptyViewHolder = new EmptyViewHolder(convertView);
                    convertView.setTag(emptyViewHolder);
                } else {
                    emptyViewHolder = (EmptyViewHolder) convertView.getTag();
                }
                emptyViewHolder.setEmptyData();
                break;
            case ITEM:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_rv_upload_project, null, false);
                    itemViewHolder = new ItemViewHolder(convertView);
                    convertView.setTag(itemViewHolder);
                } else {
                    itemViewHolder = (ItemViewHolder) convertView.getTag();
                }
                itemViewHolder.setData(position, convertView);
                break;
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        ((UpLoadProjectActivity)context).updateSaveButton();
    }

    class ItemViewHolder{
        CheckBox cbProject;
        LinearLayout wholeView;
        TextView tvProjectTitle;
        TextView tvProjectLanguageSwitch;
        TextView tvProjectDatetime;
        public ItemViewHolder(View wholeView) {
            cbProject = (CheckBox) wholeView.findViewById(R.id.cb_project_upload);
            this.wholeView = (LinearLayout) wholeView.findViewById(R.id.wholeView);
            tvProjectTitle = (TextView) wholeView.findViewById(R.id.tv_project_upload_title);
            tvProjectLanguageSwitch = (TextView) wholeView.findViewById(R.id.tv_project_upload_language_switch);
            tvProjectDatetime = (TextView) wholeView.findViewById(R.id.tv_project_upload_datetime);
        }

        /**
         * Rebinds texts, the click listener and the checkbox on every bind, so recycled rows show
         * the current position's state.
         */
        private void setData(final int position, View view) {
            ProjectListBean.ResultBean bean = beanList.get(position);
            int charLength[] = TextCharCounter.countAllowedChars(bean.getProject_name());
            // The weighted length is the counter's first value halved plus its second. Over 17,
            // the first 17 chars are weighed again: still over 17 gives 12 chars plus "...",
            // otherwise 16 chars plus "...". At 17 or less the full name is shown.
            tvProjectTitle.setText(charLength[0]/2+charLength[1]>17? (TextCharCounter.countAllowedChars(bean.getProject_name().substring(0, 17))[0]/2 + TextCharCounter.countAllowedChars(bean.getProject_name().substring(0, 17))[1] > 17 ? bean.getProject_name().substring(0, 12) + "..." : bean.getProject_name().substring(0, 16) + "..."):bean.getProject_name());
            String tempString = bean.getSourcelangname()+" -> "+bean.getTargetlangname();
            // Longer than 16 chars is cut to 14 chars plus "...", so a 20-char pair shows as 17
            // chars.
            tvProjectLanguageSwitch.setText(tempString.length()>16?tempString.substring(0,14)+"...":tempString);
            tvProjectDatetime.setText(bean.getDealline_time());
            view.setOnClickListener(new View.OnClickListener() {//item点击事件
                @Override
                public void onClick(View v) {
                    // The old state is read before every entry is cleared, so that it can be
                    // inverted afterwards.
                    boolean currentItemSelectedState = (boolean) isSelected.get(position);
                    for (Integer p : isSelected.keySet()) {
                        isSelected.put(p, false);
                    }
                    isSelected.put(position, !currentItemSelectedState);
                    beSelectedData.clear();
                    // Tapping the selected row again deselects it and leaves beSelectedData empty.
                    if (!currentItemSelectedState){
                        beSelectedData.add(position);
                    }
                    notifyDataSetChanged();
                }
            });
            if (isSelected.size() == 0){
                cbProject.setChecked(false);
            } else {
                cbProject.setChecked(isSelected.get(position));
            }
        }
    }

    class EmptyViewHolder{
        ImageView ivEmptyTip;
        TextView tvEmptyTip;

        public EmptyViewHolder(View wholeView) {
            ivEmptyTip = (ImageView) wholeView.findViewById(R.id.iv_empty_tip);
            tvEmptyTip = (TextView) wholeView.findViewById(R.id.tv_empty_tip);
        }

        private void setEmptyData(){
            ivEmptyTip.setImageResource(R.drawable.project_empty);
            tvEmptyTip.setText("暂时没有适合您的项目");
        }
    }
}
