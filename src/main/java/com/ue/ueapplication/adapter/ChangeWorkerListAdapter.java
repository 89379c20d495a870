/*
 * Backs a list of team members from which the user picks one worker. Each row shows the member's
 * avatar, name, rating, languages, word count, labels, role and work type, and can expand a detail
 * area. Two maps keyed by position hold each row's checked and expanded state. The selection
 * itself is kept as a position list plus a user id. getView inflates or recycles a row and calls
 * bindData, which derives the checkbox from the selection. A row click changes the selection and
 * calls notifyDataSetChanged, which rebinds the rows and asks the hosting activity to run
 * selectCurrentWorker.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ue.ueapplication.R;
import com.ue.ueapplication.config.StorageConfig;
import com.ue.ueapplication.activity.ChangeWorkerActivity;
import com.ue.ueapplication.bean.ProjectTeamMemberBean.MemberBean;
import com.ue.ueapplication.util.ImageLoader;
import com.ue.ueapplication.util.TextCharCounter;
import com.ue.ueapplication.widgets.CustomerLabelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeWorkerListAdapter extends BaseAdapter {
    /**
     * Must be a ChangeWorkerActivity, because notifyDataSetChanged casts it; it is also used for
     * inflation and image loading.
     */
    private Context context;
    /**
     * The caller's list is held, not copied. If its size changes, initMaps must run again, because
     * bindData unboxes a map entry for every position below getCount.
     */
    private ArrayList<MemberBean> members;
    /**
     * Maps a position to its checkbox state. bindData recomputes it from the selection, and a row
     * click flips it.
     */
    private Map<Integer,Boolean> checkedMap;
    /**
     * Maps a position to whether the row's detail area is shown. Only the detail button changes
     * it, so it keeps its value across rebinds.
     */
    private Map<Integer,Boolean> expandedMap;
    private List<Integer> selectedPositions = new ArrayList<>(); // 被选中译员位置集合
    /**
     * 0 means no worker is chosen, so a member whose user id is 0 never shows as checked.
     */
    private int selectedUserId = 0;  // 被选中译员Id
    /**
     * Picks which word-retain count the rows show: 1, 2 or 3. Any other value leaves the
     * word-count text unchanged.
     */
    private int wordRetainIndex;
    public ChangeWorkerListAdapter(Context context, ArrayList<MemberBean> members,int wordRetainIndex){
        this.context=context;
        this.members=members;
        this.wordRetainIndex=wordRetainIndex;
        initMaps();
    }

    public int getSelectedUserId() {
        return selectedUserId;
    }

    public void setSelectedUserId(int selectedUserId) {
        this.selectedUserId = selectedUserId;
    }

    /**
     * Returns the live list, not a copy. Row clicks clear it and refill it with at most one
     * position.
     */
    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    // 初始化Maps
    public void initMaps(){
        // New maps replace the old ones, with one entry per current member, so every row goes back
        // to unchecked and collapsed.
        checkedMap = new HashMap<Integer, Boolean>();
        expandedMap = new HashMap<Integer, Boolean>();
        for (int i = 0; i < members.size(); i++) {
            checkedMap.put(i, false);
            expandedMap.put(i, false);
        }
    }

    // "zh_en" becomes "zh->en"; a value without two parts is shown as it is.
    private String toLanguageTag(String value) {
        // With more parts only the first two are used, e.g. "zh_en_x" gives "zh->en".
        String[] parts = value.split("_");
        return parts.length > 1 ? parts[0] + "->" + parts[1] : value;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder is stored in the tag. A recycled row reuses its
        // holder, so any view that bindData leaves unset keeps the previous member's value.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_change_data_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        holder.bindData(position, convertView); //绑定数据
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        ((ChangeWorkerActivity) context).selectCurrentWorker();
    }

    public class ViewHolder{
        @BindView(R.id.choose_worker)
        CheckBox cb_ChooseWorker;
        @BindView(R.id.choose_worker_img)
        CircleImageView iv_chooseWorkerImg;
        @BindView(R.id.choose_worker_name)
        TextView tv_chooseWorkerName;
        @BindView(R.id.choose_worker_point)
        RatingBar rating_chooseWorkerPoint;
        @BindView(R.id.choose_worker_type)
        TextView tv_chooseWorkerTaskType;
        @BindView(R.id.choose_worker_work_type)
        TextView tv_chooseWorkerWorkType;
        @BindView(R.id.tv_task_language_switch)
        TextView tv_taskLanguageSwitch;
        @BindView(R.id.rl_labels)
        CustomerLabelLayout rlLabels;
        @BindView(R.id.ll_worker_information)
        LinearLayout ll_workerInformation;
        @BindView(R.id.btn_show_worker_info_detail)
        ImageView btn_ShowWorkerInfoDetail;
        @BindView(R.id.tv_word_count)
        TextView tvWordCount;
        @BindView(R.id.rl_check)
        RelativeLayout rl_check;
        @BindView(R.id.rl_show_worker_info_detail)
        RelativeLayout rl_show_worker_info_detail;
        ViewHolder(View view){
            // ButterKnife fills the @BindView fields from the row view.
            ButterKnife.bind(this,view);
        }
        private void bindData(final int position, View view) {
            final MemberBean member=members.get(position);
            iv_chooseWorkerImg.setTag(R.id.profile_uri,member.getFacePath());
            // The tag was just set to the face path, so the same value is read back. The image
            // therefore loads from StorageConfig.baseUrl plus the path whenever the path is
            // non-null. A null path clears any Glide load and shows the placeholder.
            String uri= (String) iv_chooseWorkerImg.getTag(R.id.profile_uri);
            if(uri!=null&&uri.equals(member.getFacePath())) {
                ImageLoader.loadImage(context, StorageConfig.baseUrl + member.getFacePath(), iv_chooseWorkerImg);
            }else {
                Glide.clear(iv_chooseWorkerImg);
                iv_chooseWorkerImg.setImageResource(R.drawable.placeholder);
            }
            rating_chooseWorkerPoint.setRating(member.getStar());
            //如果译员备注不为空，显示备注名
            tv_chooseWorkerName.setText(TextUtils.isEmpty(member.getUserRemark())?member.getNickName():member.getUserRemark());
            // Only the first language pair is shown. For "zh_en,ja_ko" the tag "zh->en" is 6
            // characters, so the text becomes "zh->en、..." to mark further pairs. A tag longer
            // than 12 characters is cut to 12 and given "..." in both branches.
            if(member.getLanguageValue()!=null){
                String[] language=member.getLanguageValue().split(",");
                if(language.length>1){
                    String languageTag = toLanguageTag(language[0]);
                    tv_taskLanguageSwitch.setText(languageTag.length()>12?languageTag.substring(0,12)+"...":languageTag+"、"+"...");
                }else{
                    String languageTag = toLanguageTag(language[0]);
                    tv_taskLanguageSwitch.setText(languageTag.length()>12?languageTag.substring(0,12)+"...":languageTag);
                }
            }
            else
                tv_taskLanguageSwitch.setText("");

            switch (wordRetainIndex){
                case 1:
                    tvWordCount.setText(member.getWordretain1()+"字");break;
                case 2:
                    tvWordCount.setText(member.getWordretain2()+"字");break;
                case 3:
                    tvWordCount.setText(member.getWordretain3()+"字");break;
                default:
                    break;
            }


            //数据赋值
            if(!TextUtils.isEmpty(member.getLabelStr())){
                // Old labels are removed first because a recycled row still holds the previous
                // member's labels.
                rlLabels.removeAllViews();
                rlLabels.setVisibility(View.VISIBLE);
                String[] userLabels=member.getLabelStr().split(",");
                // At most five labels are shown. A label whose first countAllowedChars result is 2
                // gets a space on each side.
                for (int i=0;i<(userLabels.length>5?5:userLabels.length);i++) {
                    TextView tvLabel=(TextView) LayoutInflater.from(context).inflate(R.layout.label_wait_task, rlLabels, false);
                    tvLabel.setText((TextCharCounter.countAllowedChars(userLabels[i])[0]==2)?" "+userLabels[i]+" ":userLabels[i]);
                    rlLabels.addView(tvLabel);
                }

            }else {
                rlLabels.removeAllViews();
                rlLabels.setVisibility(View.INVISIBLE);
            }
            // Task types other than 0, 4 and 1 keep the row's previous text; work types other than
            // 0, 1 and null below do the same.
            if(member.getTaskType()==0){
                tv_chooseWorkerTaskType.setText("超级管理员");
            }else if(member.getTaskType()==4){
                tv_chooseWorkerTaskType.setText("项目经理");
            }else if(member.getTaskType()==1){
                tv_chooseWorkerTaskType.setText("译员");
            }

            if(member.getWorkType()!=null&&member.getWorkType()==0){
                tv_chooseWorkerWorkType.setText("全职");
            } else if(member.getWorkType()!=null&&member.getWorkType()==1){
                tv_chooseWorkerWorkType.setText("兼职");
            }
            else if(member.getWorkType()==null){
                tv_chooseWorkerWorkType.setText("未指定");
            }

            // Unboxing requires an entry for this position, which initMaps creates.
            if(expandedMap.get(position)){
                ll_workerInformation.setVisibility(View.VISIBLE);
                btn_ShowWorkerInfoDetail.setImageResource(R.drawable.expand);
            }else{
                ll_workerInformation.setVisibility(View.GONE);
                btn_ShowWorkerInfoDetail.setImageResource(R.drawable.shrink);
            }

            // 如果没有人被选中
            if(selectedPositions.size()==0){
                // With no selection every row is unchecked. Otherwise only the row whose member
                // has the nonzero selectedUserId is checked, so the check follows the user id
                // rather than the position.
                checkedMap.put(position,false);
                // 如果指定了上次选择的译员ID ,且符合循环选中的条件
            }else if(selectedUserId!=0&&member.getUserId()==selectedUserId){
                // 已经选择，则显示选中状态
                checkedMap.put(position,true);
            }else {
                checkedMap.put(position,false);
            }

            // 收缩展开译员详情按钮
            rl_show_worker_info_detail.setTag(position);
            rl_show_worker_info_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the tag at click time; the toggle updates the
                    // views directly without a refresh.
                    int index = (int) v.getTag();
                    boolean goalState = !expandedMap.get(index);
                    expandedMap.put(index, goalState);
                     if(goalState){
                         ll_workerInformation.setVisibility(View.VISIBLE);
                         btn_ShowWorkerInfoDetail.setImageResource(R.drawable.expand);
                    }else{
                         ll_workerInformation.setVisibility(View.GONE);
                         btn_ShowWorkerInfoDetail.setImageResource(R.drawable.shrink);
                    }
                }
            });


            // 点击译员切换单选
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 取反,以改变点击状态
                    boolean goalState = !checkedMap.get(position);
                    // 所有选中状态全部置为false
                    for(Integer cboxpos :checkedMap.keySet()){
                        // Clearing every entry before setting this one keeps at most one row
                        // checked.
                        checkedMap.put(cboxpos, false);
                    }
                    // 设置当前项为取反后的状态
                    checkedMap.put(position, goalState);
                    // 初始化选中的译员索引和Id
                    selectedPositions.clear();
                    // Deselecting empties selectedPositions but keeps selectedUserId; the rebind
                    // then unchecks every row because the list is empty.
                    if(goalState){
                        selectedPositions.add(position);
                        selectedUserId=member.getUserId();
                    }
                    // Rebinds the rows from the new selection and, through the override above,
                    // calls the activity's selectCurrentWorker.
                    notifyDataSetChanged();
                }
            });
            // Set last, after the selection logic above has updated this position's entry.
            cb_ChooseWorker.setChecked(checkedMap.get(position));
        }

    }
}
