/*
 * Lists projects with a title, language pair, deadline, word count and completion bar, or shows
 * one empty-data row when state is 0. State drives getCount and the view type, and setState alone
 * does not redraw. addItems changes the caller's list in place and triggers the redraw. Row views
 * are reused through one holder class for each of the two view types, kept in the view tag.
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

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.util.TextCharCounter;

import java.util.ArrayList;
import java.util.List;

public class ProjectListAdapter extends BaseAdapter {

    private List<ProjectListBean.ResultBean> items = new ArrayList<>();
    private Context context;
    private int state;

    public ProjectListAdapter(Context context, List<ProjectListBean.ResultBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * With forceReplace the list is cleared before the add, so passing the adapter's own list
     * leaves it empty. The redraw that follows is also what makes a changed state visible.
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
        if(getState() == 0){
            return 0;
        }
        return 1;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ProjectViewHolder viewHolder = null;
        // Two view types keep recycled empty rows and project rows apart, so the tag casts below
        // always match.
        switch (getItemViewType(i)) {
            case 0:
                EmptyViewHolder emptyHolder;
                if (convertView == null) {
                    View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_view, null, false);
                    convertView = emptyView;
                    emptyHolder = new EmptyViewHolder(emptyView);
                    convertView.setTag(emptyHolder);
                } else {
                    emptyHolder = ((EmptyViewHolder) convertView.getTag());
                }
                emptyHolder.bind();

                break;
            case 1:
                if(convertView == null){
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_rv_project, null, false);
                    viewHolder = new ProjectViewHolder(convertView);
                    convertView.setTag(viewHolder);
                }else{
                    viewHolder = ((ProjectViewHolder) convertView.getTag());
                }
                viewHolder.bind(items.get(i));

                break;
        }

        return convertView;
    }

    class ProjectViewHolder {

        //进行中的项目
        private TextView title, datetime, length, languageSwitch, progressText;
        private LinearLayout container;
        RoundCornerProgressBar progress;

        public ProjectViewHolder(View view) {
            container = view.findViewById(R.id.wholeView);
            title = view.findViewById(R.id.tv_project_title);
            languageSwitch = view.findViewById(R.id.tv_project_language_switch);
            datetime = view.findViewById(R.id.tv_project_datetime);
            length = view.findViewById(R.id.tv_project_length);
            progress = view.findViewById(R.id.project_progress);
            progressText = view.findViewById(R.id.tv_project_progress);
        }

        private void bind(ProjectListBean.ResultBean data){
            int[] counter = TextCharCounter.countAllowedChars(data.getProject_name());
            // Same title rule as the task list: a weight of 17 or less shows the full name. A
            // higher weight cuts the name to 12 characters when its first 17 characters still
            // weigh over 17, and to 16 otherwise, each followed by "...".
            title.setText(counter[0]/2 + counter[1] >17? (TextCharCounter.countAllowedChars(data.getProject_name().substring(0, 17))[0]/2 + TextCharCounter.countAllowedChars(data.getProject_name().substring(0, 17))[1] >17 ? data.getProject_name().substring(0, 12) + "..." : data.getProject_name().substring(0, 16) + "..."):data.getProject_name());

            String lang = data.getSourcelangname() + " -> " + data.getTargetlangname();
            // This cut counts plain characters. A pair longer than 16 characters keeps its first
            // 14 plus "...", so 20 characters become 14 + "...", while a pair of 16 characters is
            // shown whole.
            languageSwitch.setText(lang.length() > 16 ? lang.substring(0, 14) + "..." : lang);
            datetime.setText(data.getDealline_time());
            // A null word count shows "0字". Any other value must have a string form that parses as
            // an int, for example "1200", which gives "1200字".
            length.setText(Integer.parseInt(data.getWordcount() == null ? "0":data.getWordcount().toString()) + "字");

            // Multiplying by 1.0 makes the division a double division, and the percentage is then
            // floored. For example, 3 of 8 tasks finished gives 37.5, which is shown as 37 on both
            // the bar and the text.
            double progressValue = Math.floor((data.getTaskfinishcount() * 1.0/ data.getTaskcount())*100 * 1.0);
            progress.setProgress((int) progressValue);
            progressText.setText(Html.fromHtml("总进度：" + "<font color='#0084ff'>" + (int)progressValue + "%</font>"));
        }
    }

    class EmptyViewHolder{
        ImageView icon;
        TextView tip;

        public EmptyViewHolder(View view){
            icon = view.findViewById(R.id.iv_empty_tip);
            tip = view.findViewById(R.id.tv_empty_tip);
        }

        private void bind(){
            // The empty row always uses the project-empty icon and this fixed message.
            icon.setImageResource(R.drawable.project_empty);
            tip.setText("暂时没有适合您的项目");
        }
    }
}
