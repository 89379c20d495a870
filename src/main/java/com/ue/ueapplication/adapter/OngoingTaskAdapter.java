/*
 * Lists ongoing tasks that belong either to a team or to the platform, chosen by ownerType, and
 * shows one empty-data row in their place when state is 0. The element type T is not checked at
 * compile time: bind casts each item to the team or platform bean according to ownerType, so the
 * list must hold beans that match. getCount, getItemViewType and getView all read state, and
 * setState does not redraw, so a new state appears only after a later addItems or
 * notifyDataSetChanged. Row views are reused through holders kept in view tags, with one holder
 * class for each view type.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.PlatOngoingTaskListBean;
import com.ue.ueapplication.bean.TeamOngoingTaskListBean;
import com.ue.ueapplication.util.TextCharCounter;
import com.ue.ueapplication.widgets.CustomerLabelLayout;

import java.util.ArrayList;
import java.util.List;

public class OngoingTaskAdapter<T> extends BaseAdapter {

    private List<T> items = new ArrayList<>();
    private Context context;
    /**
     * bind compares this with "团队". That exact value selects the team bean and hides the price;
     * any other value selects the platform bean and shows the price. A null value throws inside
     * bind's try block and leaves the row unfilled.
     */
    public String ownerType;
    private int state;
    /**
     * Handed to the empty-row holder on every bind.
     */
    private boolean showEmptyHint;

    public OngoingTaskAdapter(Context context, List<T> items, String ownerType, boolean showEmptyHint) {
        this.context = context;
        this.items = items;
        this.ownerType = ownerType;
        this.showEmptyHint = showEmptyHint;
    }

    /**
     * The items are added to the list passed to the constructor. With forceReplace that list is
     * cleared first, so passing the adapter's own list leaves it empty. The redraw that follows is
     * also what makes a changed state visible.
     */
    public void addItems(List items, boolean forceReplace) {
        if (forceReplace) {
            this.items.clear();
            this.items.addAll(0, items);
        } else {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    @Override
    public int getCount() {
        return getState() == 0 ? 1 : items.size(); //当State为0时，显示EmptyView，原来的items的size忽略掉。
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 获得item布局类型的数目
     * @return 2,即EmptyView布局和正常布局两种
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * 获得item的布局类型
     * @param position 该方法是根据state的情况返回对应的类型,当内容为空的时候返回0,表示要显示EmptView
     *                 否则说明要显示正常的内容,返回1
     * @return 0表示显示EmptyView布局; 1表示显示正常布局
     */
    @Override
    public int getItemViewType(int position) {
        // Position plays no part here, so all rows together are either the single empty row or
        // task rows.
        if(getState() == 0){
            return 0;
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        OngoingTaskViewHolder viewHolder = null;
        // Because getViewTypeCount returns 2, the ListView only hands back a convertView that was
        // inflated for the same type, so the tag cast in each case matches its holder class.
        switch (getItemViewType(position)) {
            case 0:
                OngoingEmptyViewHolder emptyHolder;
                if (convertView == null) {
                    View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_view, null, false);
                    convertView = emptyView;
                    emptyHolder = new OngoingEmptyViewHolder(emptyView);
                    convertView.setTag(emptyHolder);
                } else {
                    emptyHolder = ((OngoingEmptyViewHolder) convertView.getTag());
                }
                emptyHolder.bind(showEmptyHint);

                break;
            case 1:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_list_task_ongoing, null, false);
                    viewHolder = new OngoingTaskViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = ((OngoingTaskViewHolder) convertView.getTag());
                }
                viewHolder.bind(items.get(position));

                break;
        }
        return convertView;
    }

    class OngoingTaskViewHolder{

        //进行中的任务
        private TextView title, typeIcon, price, datetime, wordCount, languageSwitch;
        private LinearLayout container;
        CustomerLabelLayout labels;

        public OngoingTaskViewHolder(View convertView) {

            title = convertView.findViewById(R.id.tv_task_title);
            languageSwitch = convertView.findViewById(R.id.tv_task_language_switch);
            price = convertView.findViewById(R.id.per_price);
            typeIcon = convertView.findViewById(R.id.iv_task_profile);
            datetime = convertView.findViewById(R.id.tv_task_datetime);
            container = convertView.findViewById(R.id.ll_wholeView);
            labels = convertView.findViewById(R.id.rl_labels);
            wordCount = convertView.findViewById(R.id.tv_word);
        }

        private void bind(T data){
            // Labels are cleared before the try block, so labels from an earlier item never stay
            // on a recycled row, even when binding then fails.
            labels.removeAllViews();
            try {
                if (ownerType.equals("团队")) {
                    price.setVisibility(View.GONE);
                    TeamOngoingTaskListBean.TeamOngoingTaskBean team = (TeamOngoingTaskListBean.TeamOngoingTaskBean) data;

                    wordCount.setText(team.getWordCount() + "字");

                    int[] counter = TextCharCounter.countAllowedChars(team.getTaskName());
                    // Worked example of the title rule: the weight is counter[0]/2 + counter[1]
                    // with integer division, so counter {10,14} gives 5+14 = 19, which is over 17.
                    // The first 17 characters are then weighed again. If they still exceed 17, the
                    // title is cut to 12 characters; if not, it is cut to 16. Either cut is
                    // followed by "...". A weight of 17 or less shows the full name.
                    title.setText(counter[0]/2 + counter[1] >17 ? (TextCharCounter.countAllowedChars(team.getTaskName().substring(0, 17))[0]/2 + TextCharCounter.countAllowedChars(team.getTaskName().substring(0, 17))[1] >17? team.getTaskName().substring(0, 12) + "..." : team.getTaskName().substring(0, 16) + "..."):team.getTaskName());

                    String lang1 = team.getSourceLangValue() + " -> " + team.getTargetLangValue();
                    int[] counter2 = TextCharCounter.countAllowedChars(lang1);
                    // When counter2[0] + counter2[1] exceeds 20, only the first 20 characters of
                    // the arrow-joined pair are kept. For example, a weight of 23 shows 20
                    // characters followed by "...".
                    languageSwitch.setText(counter2[0] + counter2[1] >20? lang1.substring(0, 20) + "...":lang1);
                    datetime.setText(team.getDeadLineTime());

                    // Only these three type strings set an icon. Any other value leaves whatever
                    // background the recycled view already had.
                    if (team.getTaskType().equals("翻译")) {
                        this.typeIcon.setBackgroundResource(R.drawable.translate);
                    }else if (team.getTaskType().equals("编辑")) {
                        this.typeIcon.setBackgroundResource(R.drawable.edit);
                    }else if (team.getTaskType().equals("校对")) {
                        this.typeIcon.setBackgroundResource(R.drawable.proof);
                    }
                    // Labels arrive as one comma-separated string, and each entry keeps only the
                    // text after its first underscore. For example, "3_Legal,7_Medical_Docs" gives
                    // "Legal" and "Medical_Docs". An entry with no underscore makes index 1 throw,
                    // and the catch below absorbs it.
                    if (team.getLabels() != null && !team.getLabels().equals("")) {
                        labels.setVisibility(View.VISIBLE);
                        String[] labelList = team.getLabels().split(",");
                        String[] desLabel = new String[labelList.length];
                        for (int i = 0; i < labelList.length; i++) {
                            desLabel[i] = labelList[i].split("_", 2)[1];
                        }
                        for (int counter1 = 0; counter1 < desLabel.length; counter1++) {
                            TextView label = (TextView) LayoutInflater.from(context).inflate(R.layout.label_wait_task, labels, false);
                            // A label whose first countAllowedChars value is exactly 2 gets a
                            // space on each side; every other label is shown as it is.
                            label.setText(TextCharCounter.countAllowedChars(desLabel[counter1])[0] == 2 ? " " + desLabel[counter1] + " ":desLabel[counter1]);
                            labels.addView(label);
                        }
                    } else {
                        // INVISIBLE, unlike GONE, keeps the space of the label area in the layout.
                        labels.setVisibility(View.INVISIBLE);
                    }

                } else {
                    price.setVisibility(View.VISIBLE);
                    PlatOngoingTaskListBean.PlatOngoingTaskBean platform = (PlatOngoingTaskListBean.PlatOngoingTaskBean) data;

                    // Html.fromHtml shows only the amount in bold red after the plain prefix text.
                    price.setText(Html.fromHtml("已产生金额" + "<font color='#eb5858'><b> ￥" + platform.getMoney_gen() + "</b></font>"));
                    wordCount.setText(platform.getWordcount() + "字");

                    int[] counter = TextCharCounter.countAllowedChars(platform.getDoc_name());
                    title.setText(counter[0]/2 + counter[1] >17 ? (TextCharCounter.countAllowedChars(platform.getDoc_name().substring(0, 17))[0]/2 + TextCharCounter.countAllowedChars(platform.getDoc_name().substring(0, 17))[1] >17? platform.getDoc_name().substring(0, 12) + "..." : platform.getDoc_name().substring(0, 16) + "..."):platform.getDoc_name());

                    String lang = platform.getSourcelangname() + " -> " + platform.getTargetlangname();
                    int[] counter2 = TextCharCounter.countAllowedChars(lang);
                    languageSwitch.setText(counter2[0] + counter2[1] > 20 ? lang.substring(0, 20) + "..." : lang);
                    datetime.setText(platform.getDeadline_time());

                    // The platform task type is numeric: 1, 2 and 3 select the same three icons as
                    // the team branch, and any other value keeps the earlier background.
                    if (platform.getTasktype() == 1) {
                        this.typeIcon.setBackgroundResource(R.drawable.translate);
                    } else if (platform.getTasktype() == 2) {
                        this.typeIcon.setBackgroundResource(R.drawable.edit);
                    } else if (platform.getTasktype() == 3) {
                        this.typeIcon.setBackgroundResource(R.drawable.proof);
                    }

                    if (platform.getLabel_idname_list() != null && !platform.getLabel_idname_list().equals("")) {
                        labels.setVisibility(View.VISIBLE);
                        String[] labelList = platform.getLabel_idname_list().split(",");
                        String[] desLabel = new String[labelList.length];
                        for (int i = 0; i < labelList.length; i++) {
                            desLabel[i] = labelList[i].split("_", 2)[1];
                        }
                        for (int counter1 = 0; counter1 < desLabel.length; counter1++) {
                            TextView label = (TextView) LayoutInflater.from(context).inflate(R.layout.label_wait_task, labels, false);
                            label.setText(TextCharCounter.countAllowedChars(desLabel[counter1])[0] == 2 ? " " + desLabel[counter1] + " ":desLabel[counter1]);
                            labels.addView(label);
                        }
                    } else {
                        labels.setVisibility(View.INVISIBLE);
                    }

                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    class OngoingEmptyViewHolder{
        ImageView icon;
        TextView tip;

        public OngoingEmptyViewHolder(View view){
            icon = view.findViewById(R.id.iv_empty_tip);
            tip = view.findViewById(R.id.tv_empty_tip);
        }

        private void bind(boolean showEmptyHint){
            // Always shows the task-empty icon and text resource; the argument does not change
            // them.
            icon.setImageResource(R.drawable.task_empty);
            tip.setText(R.string.no_ongoing_task);
        }
    }
}
