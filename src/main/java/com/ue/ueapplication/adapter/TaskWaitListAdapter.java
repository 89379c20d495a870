/*
 * Feeds a ListView of tasks waiting to be taken, from a team or from the platform, and the
 * isFromTeam string picks which bean type each row is cast to. Rows appear whenever beanList has
 * items. The one empty placeholder shows only while maxCount is 0 and the list is empty, and its
 * message depends on the pool flag and the team string. ItemViewHolder.setData also marks unread
 * tasks with a badge and a shifted title. For local team tasks it shows a compete marker and
 * alternate type icons in place of the word count.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.PlatTaskWaitListBean;
import com.ue.ueapplication.bean.TeamTaskWaitListBean;
import com.ue.ueapplication.util.TextCharCounter;
import com.ue.ueapplication.widgets.CustomerLabelLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskWaitListAdapter<T> extends BaseAdapter {
	/**
	 * Read only together with beanList.size(): a nonzero value with an empty list yields zero rows
	 * and no placeholder.
	 */
	private int maxCount;
	private List<T> beanList = new ArrayList<>();
	private Context context;
	private static final int EMPTY = 0;
	private static final int ITEM = 1;
	/**
	 * Passed to setEmptyData, where it helps choose the empty message.
	 */
	private boolean isPool;//是否是在池子中（true在池子中，false不在池子中）
	/**
	 * Only the exact text "团队" selects team beans; any other value is read as platform.
	 */
	public String isFromTeam;
	public TaskWaitListAdapter(Context context, List<T> beanList,String teamOrPalt,boolean isPool) {
		this.context = context;
		this.beanList = beanList;
		this.isFromTeam=teamOrPalt;
		this.isPool=isPool;
	}

	/**
	 * With isNotify false the list changes without telling the ListView, so the caller must call
	 * notifyDataSetChanged before the next layout, or ListView throws IllegalStateException.
	 * beanList is the caller's list, so it changes too.
	 */
	public void setData(List dataList, boolean isDownRefresh,boolean isNotify) {
		if (isDownRefresh) {
			beanList.clear();
		}
		beanList.addAll(dataList);
		if (isNotify) {
			notifyDataSetChanged();
		}
	}
	/**
	 * Same replace-or-append rule as above, but it always notifies.
	 */
	public void setData(List dataList, boolean isDownRefresh) {
		if (isDownRefresh) {
			beanList.clear();
		}
		beanList.addAll(dataList);

		notifyDataSetChanged();
	}

	public void setMaxCount(int maxCount){
		this.maxCount = maxCount;
	}

	public int getMaxCount(){
		return maxCount;
	}
    @Override
    public int getItemViewType(int position) {
        // maxCount 0 with no beans gives EMPTY; maxCount 0 with 2 beans gives ITEM, so data shows
        // even before maxCount is set.
        return getMaxCount() == 0 && beanList.size()==0?EMPTY:ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
	@Override
	public int getCount() {
		// Returns 1 only in the placeholder case; maxCount 5 with an empty list returns 0.
		if (getMaxCount() == 0&&beanList.size()==0) {
			return 1;
		} else {
			return beanList.size();
		}
	}

	@Override
	public Object getItem(int arg0) {
		return beanList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// The type is the same for every position; getViewTypeCount of 2 keeps the two recycled
		// layouts apart, so the getTag casts hold.
		int type = getItemViewType(position);
		EmptyViewHolder emptyViewHolder = null;
		ItemViewHolder itemViewHolder = null;
		switch (type) {
			case EMPTY:
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.empty_data_view, null, false);
					emptyViewHolder = new EmptyViewHolder(convertView);
					convertView.setTag(emptyViewHolder);
				} else {
					emptyViewHolder = (EmptyViewHolder) convertView.getTag();
				}
				emptyViewHolder.setEmptyData(isPool);
				break;
			case ITEM:
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.adapter_list_task_wait,
							null, false);
					itemViewHolder = new ItemViewHolder(convertView);
					convertView.setTag(itemViewHolder);
				} else {
					itemViewHolder = (ItemViewHolder) convertView.getTag();
				}
				// 赋值
				itemViewHolder.setData(beanList.get(position));
				break;
		}
		return convertView;
	}

	class ItemViewHolder {
		ImageView ivTaskNew;//新任务
		ImageView ivIsCompete;//竞争标志
		TextView tvTaskTitle;//名字
		TextView tvTaskLanguageSwitch;//中-英
		TextView tvTaskType;//任务类型
		TextView tvTaskDatetime;//截止时间
		RelativeLayout wholeView;//整个item
		CustomerLabelLayout rlLabels;//任务标签的布局
		TextView tvLength;//字数
		public ItemViewHolder(View v) {
			ivTaskNew = (ImageView)v.findViewById(R.id.iv_task_new);
			ivIsCompete = (ImageView)v.findViewById(R.id.iv_is_compete);
			tvTaskTitle = (TextView)v.findViewById(R.id.tv_task_title);
			tvTaskLanguageSwitch = (TextView)v.findViewById(R.id.tv_task_language_switch);
			tvTaskType = (TextView)v.findViewById(R.id.iv_task_profile);
			tvTaskDatetime = (TextView)v.findViewById(R.id.tv_task_datetime);
			tvLength = (TextView)v.findViewById(R.id.tv_word);
			wholeView=(RelativeLayout) v.findViewById(R.id.ll_wholeView);
			rlLabels=(CustomerLabelLayout) v.findViewById(R.id.rl_labels);
		}

		private void setData(T bean) {
			rlLabels.removeAllViews();
			// Only ClassCastException from a bean that does not match isFromTeam is caught; a
			// NullPointerException, e.g. from a null isFromTeam or task type, propagates out of
			// getView.
			try{
				if(isFromTeam.equals("团队")){
					TeamTaskWaitListBean.TeamWaitBean task=(TeamTaskWaitListBean.TeamWaitBean)bean;
					int words=task.getWordCount();
					tvLength.setText(words+"字");
					// Local team tasks hide the word count, show the compete marker and use the
					// _pre icons, while other tasks do the reverse. Both branches set both views
					// so that recycled rows are reset.
					if(task.isLocal()){
						tvLength.setVisibility(View.GONE);//不显示根据字数出来的结果
						ivIsCompete.setVisibility(View.VISIBLE);//显示竞争标记
						if(task.getTaskType().equals("翻译")){
							tvTaskType.setBackgroundResource(R.drawable.translate_pre);
						}else if(task.getTaskType().equals("编辑")){
							tvTaskType.setBackgroundResource(R.drawable.edit_pre);
						}else if(task.getTaskType().equals("校对")){
							tvTaskType.setBackgroundResource(R.drawable.proof_pre);
						}
					}else{
						ivIsCompete.setVisibility(View.GONE);//竞争标记消失
						tvLength.setVisibility(View.VISIBLE);//根据字数出来结果
						if(task.getTaskType().equals("翻译")){
							tvTaskType.setBackgroundResource(R.drawable.translate);
						}else if(task.getTaskType().equals("编辑")){
							tvTaskType.setBackgroundResource(R.drawable.edit);
						}else if(task.getTaskType().equals("校对")){
							tvTaskType.setBackgroundResource(R.drawable.proof);
						}
					}
					// The cast requires the title's parent in adapter_list_task_wait to be a
					// RelativeLayout. Unread tasks show the badge with a 5 px left margin on the
					// title, and read tasks reset the margin to 0, which recycled rows rely on.
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTaskTitle.getLayoutParams();
					if(!task.isRead()){
						ivTaskNew.setVisibility(View.VISIBLE);
						ivTaskNew.setImageResource(R.drawable.shape_task_new);
						params.setMargins(5,0,0,0);
					}else{
						ivTaskNew.setVisibility(View.GONE);
						params.setMargins(0,0,0,0);
					}
					// Setting the params again requests a layout, so the new margin takes effect.
					tvTaskTitle.setLayoutParams(params);
					// A null name shows empty text; otherwise the same weighted shortening as the
					// ongoing list keeps 12 or 16 characters plus "..." once the weight passes 17.
					if(task.getTaskName()!=null){
						int length[]=TextCharCounter.countAllowedChars(task.getTaskName());
						tvTaskTitle.setText((length[0]/2+length[1])>17?((TextCharCounter.countAllowedChars(task.getTaskName().substring(0,17))[0]/2+TextCharCounter.countAllowedChars(task.getTaskName().substring(0,17))[1])>17?
								task.getTaskName().substring(0,12)+"...":task.getTaskName().substring(0,16)+"..."):task.getTaskName());//照理是18个字母 这种写法可能不合理，但已经够用
					}else{
						tvTaskTitle.setText("");
					}
					String str=task.getSourceLangValue()+" -> "+task.getTargetLangValue();
					// Cut by plain length: "English -> Chinese" (18 characters) becomes "English
					// -> Chi...".
					tvTaskLanguageSwitch.setText(str.length()>16?str.substring(0,14)+"...":str);
					tvTaskDatetime.setText(task.getDeadLineTime());
					if(task.getLabels()!=null&&!task.getLabels().equals("")){
						rlLabels.setVisibility(View.VISIBLE);//让label布局显示
						// Team labels are split on the Chinese enumeration comma and shown whole,
						// with no prefix to strip.
						String[] strs=task.getLabels().split("、");//将字符串分割成字符串数组
						for(int i=0;i<strs.length;i++){
							TextView textView = (TextView) LayoutInflater//获取textview引用
									.from(TaskWaitListAdapter.this.context).inflate(
											R.layout.label_wait_task, rlLabels, false);
							textView.setText((TextCharCounter.countAllowedChars(strs[i])[0])==2?" "+strs[i]+" ":strs[i]);//给布局赋值
							rlLabels.addView(textView);//添加到父控件布局中
						}
					}else{
						// GONE drops the label row's space, so rows without labels are shorter.
						rlLabels.setVisibility(View.GONE);
					}

				}else{
					// Platform tasks never show the compete marker and always show the word count.
					PlatTaskWaitListBean.PlatTaskWaitBean task=(PlatTaskWaitListBean.PlatTaskWaitBean)bean;
					int words=task.getWordcount();
					tvLength.setText(words+"字");
					tvLength.setVisibility(View.VISIBLE);//根据字数出来结果
					ivIsCompete.setVisibility(View.GONE);//竞争标记消失
					if(task.getTasktype()==1){
						tvTaskType.setBackgroundResource(R.drawable.translate);
					}else if(task.getTasktype()==2){
						tvTaskType.setBackgroundResource(R.drawable.edit);
					}else if(task.getTasktype()==3){
						tvTaskType.setBackgroundResource(R.drawable.proof);
					}
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTaskTitle.getLayoutParams();
					if(!task.isRead()){
						ivTaskNew.setVisibility(View.VISIBLE);
						ivTaskNew.setImageResource(R.drawable.shape_task_new);
						params.setMargins(5,0,0,0);
					}else{
						ivTaskNew.setVisibility(View.GONE);
						params.setMargins(0,0,0,0);
					}
					tvTaskTitle.setLayoutParams(params);
					if(task.getDoc_name()!=null){
						int length[]=TextCharCounter.countAllowedChars(task.getDoc_name());
						tvTaskTitle.setText((length[0]/2+length[1])>17?((TextCharCounter.countAllowedChars(task.getDoc_name().substring(0,17))[0]/2+TextCharCounter.countAllowedChars(task.getDoc_name().substring(0,17))[1])>17?
								task.getDoc_name().substring(0,12)+"...":task.getDoc_name().substring(0,16)+"..."):task.getDoc_name());//照理是18个字母 这种写法可能不合理，但已经够用
					}else{
						tvTaskTitle.setText("");
					}
					String str=task.getSourcelangname()+" -> "+task.getTargetlangname();
					tvTaskLanguageSwitch.setText(str.length()>16?str.substring(0,14)+"...":str);
					tvTaskDatetime.setText(task.getDeadline_time());
					if(task.getLabel_idname_list()!=null&&!task.getLabel_idname_list().equals("")){
						rlLabels.setVisibility(View.VISIBLE);//让label布局显示
						// Each comma-separated entry must contain "_"; the text after the first "_"
						// is shown. A missing "_" throws ArrayIndexOutOfBoundsException, which the
						// catch below does not handle.
						String[] strs=task.getLabel_idname_list().split(",");//将字符串分割成字符串数组
						String[] ss=new String[strs.length];
						for(int i=0;i<strs.length;i++){
							// A limit of 2 keeps everything after the first '_', e.g. "4_a_b"
							// shows "a_b".
							ss[i]=strs[i].split("_", 2)[1];
						}
						for(int i=0;i<ss.length;i++){//遍历标签集合
							TextView textView = (TextView) LayoutInflater//获取textview引用
									.from(TaskWaitListAdapter.this.context).inflate(
											R.layout.label_wait_task, rlLabels, false);
							// A label whose first count is exactly 2 is padded with one space on
							// each side.
							textView.setText((TextCharCounter.countAllowedChars(ss[i])[0])==2?" "+ss[i]+" ":ss[i]);//给布局赋值
							rlLabels.addView(textView);//添加到父控件布局中
						}
					}else{
						rlLabels.setVisibility(View.GONE);
					}
				}
			}catch (ClassCastException e){
				e.printStackTrace();
			}

		}
	}

	class EmptyViewHolder {
		ImageView ivEmptyTip;
		TextView tvEmptyTip;

		public EmptyViewHolder(View v) {
			ivEmptyTip=(ImageView)v.findViewById(R.id.iv_empty_tip);
			tvEmptyTip=(TextView)v.findViewById(R.id.tv_empty_tip);
		}

		private void setEmptyData(boolean isPool) {
			ivEmptyTip.setImageResource(R.drawable.task_empty);
			// The no_wait_task message is used inside the pool or for team lists, and a platform
			// list outside the pool gets not_pool_translator. The parameter shadows the field but
			// receives the same value from getView.
			if(isPool||isFromTeam.equals("团队")){
				tvEmptyTip.setText(R.string.no_wait_task);
			}else{
				tvEmptyTip.setText(context.getString(R.string.not_pool_translator));
			}
		}
	}

    /**
     * Callback carrying the clicked row view, its position and an extra int tag.
     */
    public interface OnItemClickListener{
        void onItemClick(View itemView,int position,int tag);
    }

}
