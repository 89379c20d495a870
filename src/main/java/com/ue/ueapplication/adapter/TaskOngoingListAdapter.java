/*
 * Feeds a ListView of ongoing tasks from either a team or the platform through one generic
 * adapter, where the teamOrPlat string decides at runtime which bean type each element is cast to.
 * Callers hand over a list in the constructor, push pages through setData and set maxCount. While
 * maxCount is 0 the adapter reports a single placeholder row instead of the tasks. getView chooses
 * the empty or item holder by view type, inflates or recycles the row, and ItemViewHolder.setData
 * fills the title, language pair, deadline, type icon and label chips.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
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

public class TaskOngoingListAdapter<T> extends BaseAdapter {
	/**
	 * Gate for the whole list: 0 shows only the empty placeholder and any other value shows
	 * beanList; nothing here derives it from the data, so callers must set it.
	 */
	private int maxCount;
	private List<T> beanList = new ArrayList<>();
	private Context context;
	
	private static final int EMPTY = 0;
	private static final int ITEM = 1;
	private boolean isPool;//进行中的任务是否在池子中
	/**
	 * Only the exact text "团队" selects team beans in ItemViewHolder; any other value is read as
	 * platform, and null throws inside the try in setData.
	 */
	public String teamOrPlat;
	public TaskOngoingListAdapter(Context context,
						   List<T> beanList,String teamOrPlat,boolean isPool) {
		this.context = context;
		this.beanList = beanList;
		this.teamOrPlat=teamOrPlat;
		this.isPool=isPool;
	}

	/**
	 * Pull-to-refresh (isDownRefresh true) replaces the contents, otherwise the page is appended.
	 * beanList is the caller's own list object, so both paths change that list too.
	 */
	public void setData(List dataList, boolean isDownRefresh) {
		if (isDownRefresh) {
			beanList.clear();
			beanList.addAll(0,dataList);
		} else {
			beanList.addAll(dataList);
		}
		notifyDataSetChanged();
	}
	
	public void setMaxCount(int maxCount){
		this.maxCount = maxCount;
	}
	
	public int getMaxCount(){
		return maxCount;
	}

	@Override
	public int getCount() {
		// maxCount is a switch, not a cap: maxCount 0 with 5 beans gives 1 row (the placeholder),
		// and maxCount 3 with 5 beans gives 5 rows.
		if (getMaxCount() == 0) {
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
		// Every row gets the same type, because it depends only on maxCount; ListView recycles
		// convertView only within a type, so the getTag casts below match the holder made for that
		// layout.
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
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_list_task_ongoing,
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

	@Override
	public int getItemViewType(int position) {
		int viewType = EMPTY;
		if (getMaxCount() == 0) {
			viewType = EMPTY;
		} else {
			viewType = ITEM;
		}

		return viewType;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	class ItemViewHolder {
		TextView tvTaskTitle;//名字
		TextView tvTaskLanguageSwitch;//中-英
		TextView tvTaskType;//任务类型
		TextView tvTaskDatetime;//截止时间
		LinearLayout wholeView;//整个item
		CustomerLabelLayout labelLayout;//任务标签的布局
		TextView tvWord;//字数
		public ItemViewHolder(View v) {
			tvTaskTitle = (TextView)v.findViewById(R.id.tv_task_title);
			tvTaskLanguageSwitch = (TextView)v.findViewById(R.id.tv_task_language_switch);
			tvTaskType = (TextView)v.findViewById(R.id.iv_task_profile);
			tvTaskDatetime = (TextView)v.findViewById(R.id.tv_task_datetime);
			wholeView = (LinearLayout)v.findViewById(R.id.ll_wholeView);
			labelLayout = (CustomerLabelLayout)v.findViewById(R.id.rl_labels);
			tvWord = (TextView)v.findViewById(R.id.tv_word);
		}

		private void setData(T bean) {
			// A recycled row still holds the previous task's chips, so they are removed before new
			// ones are added.
			labelLayout.removeAllViews();
			// Any exception below (wrong bean type, null fields, malformed labels) is printed, and
			// the row keeps whatever was set before the throw.
			try{
			if(teamOrPlat.equals("团队")){
				TeamOngoingTaskListBean.TeamOngoingTaskBean task=(TeamOngoingTaskListBean.TeamOngoingTaskBean)bean;
				tvWord.setText(task.getWordCount()+"字");
				int length[]= TextCharCounter.countAllowedChars(task.getTaskName());
				// Weight = counts[0]/2 + counts[1] from TextCharCounter, using integer division;
				// {3,16} gives 1+16=17 and the full name is kept. Above 17 the first 17 characters
				// are weighed the same way: if that is still over 17, 12 characters plus "..." are
				// shown, otherwise 16.
				tvTaskTitle.setText((length[0]/2+length[1])>17?((TextCharCounter.countAllowedChars(task.getTaskName().substring(0,17))[0]/2+TextCharCounter.countAllowedChars(task.getTaskName().substring(0,17))[1])>17?task.getTaskName().substring(0,12)+"...":task.getTaskName().substring(0,16)+"..."):task.getTaskName());//不超过17个
				String str=task.getSourceLangValue()+" -> "+task.getTargetLangValue();
				int length2[]=TextCharCounter.countAllowedChars(str);
				// The pair is cut to 20 characters plus "..." when the two counts sum past 20; a
				// null language concatenates as "null".
				tvTaskLanguageSwitch.setText((length2[0]+length2[1])>20?str.substring(0,20)+"...":str);
				tvTaskDatetime.setText(task.getDeadLineTime());
				if(task.getTaskType().equals("翻译")){
					tvTaskType.setBackgroundResource(R.drawable.translate);
				}else if(task.getTaskType().equals("编辑")){
					tvTaskType.setBackgroundResource(R.drawable.edit);
				}else if(task.getTaskType().equals("校对")){
					tvTaskType.setBackgroundResource(R.drawable.proof);
				}
				// Labels are comma-separated and only the text after the first '_' of each entry
				// is shown, e.g. "3_urgent,7_new" gives chips "urgent" and "new".
				if(task.getLabels()!=null&&!task.getLabels().equals("")){
					labelLayout.setVisibility(View.VISIBLE);//让label布局显示
					String[] strs=task.getLabels().split(",");//将字符串分割成字符串数组
					String[] ss=new String[strs.length];//需要显示的标签
					for(int i=0;i<strs.length;i++){
						ss[i]=strs[i].split("_")[1];//截取之间的字符串保存
					}
					for(int i=0;i<ss.length;i++){//遍历标签集合
						TextView textView = (TextView) LayoutInflater
								.from(TaskOngoingListAdapter.this.context).inflate(
										R.layout.label_wait_task, labelLayout, false);//获取textview引用
						// A label whose first count is exactly 2 is padded with one space on each
						// side.
						textView.setText((TextCharCounter.countAllowedChars(ss[i])[0])==2?" "+ss[i]+" ":ss[i]);//给布局赋值
						labelLayout.addView(textView);//添加到父控件布局中
					}
				}else{
					// INVISIBLE keeps the label row's space in the layout.
					labelLayout.setVisibility(View.INVISIBLE);
				}
			}else{
				// Platform beans use other field names and an int type code 1, 2 or 3 instead of
				// text; the same display rules follow.
				PlatOngoingTaskListBean.PlatOngoingTaskBean task=(PlatOngoingTaskListBean.PlatOngoingTaskBean)bean;
				tvWord.setText(task.getWordcount()+"字");
				int length[]= TextCharCounter.countAllowedChars(task.getDoc_name());
				tvTaskTitle.setText((length[0]/2+length[1])>17?((TextCharCounter.countAllowedChars(task.getDoc_name().substring(0,17))[0]/2+TextCharCounter.countAllowedChars(task.getDoc_name().substring(0,17))[1])>17?task.getDoc_name().substring(0,12)+"...":task.getDoc_name().substring(0,16)+"..."):task.getDoc_name());//不超过17个
				String str=task.getSourcelangname()+" -> "+task.getTargetlangname();
				int length2[]=TextCharCounter.countAllowedChars(str);
				tvTaskLanguageSwitch.setText((length2[0]+length2[1])>20?str.substring(0,20)+"...":str);
				tvTaskDatetime.setText(task.getDeadline_time());
				if(task.getTasktype()==1){
					tvTaskType.setBackgroundResource(R.drawable.translate);
				}else if(task.getTasktype()==2){
					tvTaskType.setBackgroundResource(R.drawable.edit);
				}else if(task.getTasktype()==3){
					tvTaskType.setBackgroundResource(R.drawable.proof);
				}
				if(task.getLabel_idname_list()!=null&&!task.getLabel_idname_list().equals("")){
					labelLayout.setVisibility(View.VISIBLE);//让label布局显示
					String[] strs=task.getLabel_idname_list().split(",");//将字符串分割成字符串数组
					String[] ss=new String[strs.length];//需要显示的标签
					for(int i=0;i<strs.length;i++){
						ss[i]=strs[i].split("_")[1];//截取之间的字符串保存
					}
					for(int i=0;i<ss.length;i++){//遍历标签集合
						TextView textView = (TextView) LayoutInflater
								.from(TaskOngoingListAdapter.this.context).inflate(
										R.layout.label_wait_task, labelLayout, false);//获取textview引用
						textView.setText((TextCharCounter.countAllowedChars(ss[i])[0])==2?" "+ss[i]+" ":ss[i]);//给布局赋值
						labelLayout.addView(textView);//添加到父控件布局中
					}
				}else{
					labelLayout.setVisibility(View.INVISIBLE);
				}
			}
			}catch (Exception e){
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
			tvEmptyTip.setText(R.string.no_ongoing_task);
		}
	}
}
