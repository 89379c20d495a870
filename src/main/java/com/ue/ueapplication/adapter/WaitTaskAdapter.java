/*
 * Shows pending tasks for either team or platform items, or one empty-state row. The type string
 * chosen at construction decides both how each item is cast and which empty message appears.
 * poolOnly changes only that message. An empty row appears only when mode is 0 and there are no
 * items; otherwise each item gets a row. WaitTaskHolder fills icons, unread marker, title,
 * language pair, deadline and labels, using different bean getters and rules for the two kinds.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.text.Html;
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

/**
 * 待办任务页面Adapter
 *
 */

public class WaitTaskAdapter<T> extends BaseAdapter
{


    /**
     * The constructor replaces this with the caller's list, so updates change that list object.
     */
    private List<T> items = new ArrayList<>();

    private Context context;
    /**
     * When true, the empty row always shows the generic no-task message, whatever the type.
     */
    private boolean poolOnly;
    /**
     * "团队" selects team beans; any other value is treated as platform beans. It is public and read
     * on every bind, so changing it alters how later rows are cast.
     */
    public String type;
    public WaitTaskAdapter(Context context, List<T> items, String type,boolean poolOnly)
    {
        this.context = context;
        this.items = items;
        this.type = type;
        this.poolOnly = poolOnly;
    }

    /**
     * Passing notify false lets a caller add several batches before one redraw. The list still
     * changes at once, and the view stays out of date until notified.
     */
    public void updateItems(List list, boolean isClearList, boolean notify)
    {
        if (isClearList)
        {
            items.clear();
        }
        items.addAll(list);
        if (notify)
        {
            notifyDataSetChanged();
        }
    }
    /**
     * Same as the three-argument form with notify always true.
     */
    public void updateItems(List list, boolean isClearList)
    {
        if (isClearList)
        {
            items.clear();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    private int mode;

    public void setMode(int mode)
    {
        this.mode = mode;
    }
    public int getMode()
    {
        return mode;
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Unlike the other adapters, mode 0 with items still shows the items; the empty row needs
        // both mode 0 and an empty list.
        if (getMode() == 0 && items.size() == 0)
        {
            return 0;
        }else {
            return 1;
        }


    }

    @Override
    public int getCount()
    {
        // Must agree with getItemViewType, so that the single counted row in the empty case is the
        // empty-type row.
        return (getMode() == 0 && items.size() == 0) ? 1 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Each row type keeps its own holder class in the tag, and getViewTypeCount of 2 keeps
        // recycled views with their own type.
        int type = getItemViewType(position);
        switch (type)
        {
            case 0:
                EmptyHolder emptyHolder;
                if (convertView == null)
                {
                    convertView = LayoutInflater.from(context).inflate(R.layout.empty_data_view, null, false);
                    emptyHolder = new EmptyHolder(convertView);
                    convertView.setTag(emptyHolder);
                } else
                {
                    emptyHolder = (EmptyHolder) convertView.getTag();
                }
                emptyHolder.bindEmpty(poolOnly);
                break;
            case 1:
                WaitTaskHolder waitTaskHolder;

                if (convertView == null)
                {
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_list_task_wait, null, false);
                    waitTaskHolder = new WaitTaskHolder(convertView);
                    convertView.setTag(waitTaskHolder);
                } else
                {
                    waitTaskHolder = (WaitTaskHolder) convertView.getTag();
                }
                // The item is passed as T and cast inside the holder according to type.
                waitTaskHolder.bind(items.get(position));
                break;
        }
        return convertView;
    }


    class WaitTaskHolder
    {
        RelativeLayout wholeView;
           ImageView newIcon, competeIcon;

        TextView title, typeIcon, language, price, deadline,wordCount;
        CustomerLabelLayout labelLayout;

        public WaitTaskHolder(View convertView)
        {

            //未读标记
            newIcon = (ImageView) convertView.findViewById(R.id.iv_task_new);
            //本地标记
            competeIcon = (ImageView) convertView.findViewById(R.id.iv_is_compete);
            title = (TextView) convertView.findViewById(R.id.tv_task_title);
            language = (TextView) convertView.findViewById(R.id.tv_task_language_switch);
            //任务类型icon
            typeIcon = (TextView) convertView.findViewById(R.id.iv_task_profile);
            price = (TextView) convertView.findViewById(R.id.per_price);
            deadline = (TextView) convertView.findViewById(R.id.tv_task_datetime);

            wordCount=convertView.findViewById(R.id.tv_word);

            wholeView = (RelativeLayout) convertView.findViewById(R.id.ll_wholeView);
            labelLayout = (CustomerLabelLayout) convertView.findViewById(R.id.rl_labels);
        }

        /**
         * Both branches set every field they use, because the same recycled view may show a team
         * row and later a platform row.
         */
        private void bind(T item)
        {
            // Old label chips are cleared first so a reused row does not keep the previous item's
            // labels.
            labelLayout.removeAllViews();
            try
            {
                 // Only a ClassCastException is caught below, so a bean of the wrong kind for the
                 // type stops binding and prints a trace, while other exceptions propagate.
                 if(type.equals("团队")) {
                     // Team items have no price, so the price view is removed from the layout.
                     price.setVisibility(View.GONE);
                     TeamTaskWaitListBean.TeamWaitBean item1 = (TeamTaskWaitListBean.TeamWaitBean) item;
                     int wordCount_ = item1.getWordCount();
                     //字数
                     wordCount.setText(wordCount_ + "字");

                     //本地标记
                     if (item1.isLocal()) {
                         // Local tasks show the extra marker and use the "_pre" icon variants;
                         // others hide the marker and use the plain icons.
                         competeIcon.setVisibility(View.VISIBLE);
                         // Only three task-type strings are matched; any other leaves the
                         // background from whatever this view showed before.
                         if (item1.getTaskType().equals("翻译")) {
                             typeIcon.setBackgroundResource(R.drawable.translate_pre);
                         } else if (item1.getTaskType().equals("编辑")) {
                             typeIcon.setBackgroundResource(R.drawable.edit_pre);
                         } else if (item1.getTaskType().equals("校对")) {
                             typeIcon.setBackgroundResource(R.drawable.proof_pre);
                         }

                     } else {
                         competeIcon.setVisibility(View.GONE);
                         if (item1.getTaskType().equals("翻译")) {
                             typeIcon.setBackgroundResource(R.drawable.translate);
                         } else if (item1.getTaskType().equals("编辑")) {
                             typeIcon.setBackgroundResource(R.drawable.edit);
                         } else if (item1.getTaskType().equals("校对")) {
                             typeIcon.setBackgroundResource(R.drawable.proof);
                         }
                     }

                     //未读标记
                     RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) title.getLayoutParams();
                     // An unread task shows the new-badge and shifts the title right by a 5-pixel
                     // left margin. Read tasks remove both, so a recycled row does not keep the
                     // offset.
                     if (item1.isRead() == false) {
                         newIcon.setVisibility(View.VISIBLE);
                         newIcon.setImageResource(R.drawable.shape_task_new);
                         lp.setMargins(5, 0, 0, 0);
                     } else {
                         newIcon.setVisibility(View.GONE);
                         lp.setMargins(0, 0, 0, 0);
                     }
                     // The changed params are set back on the view so that the margin change gets
                     // laid out.
                     title.setLayoutParams(lp);

                     if (item1.getTaskName() != null) {
                         //测量中英文字符个数
                         int[] countWord = TextCharCounter.countAllowedChars(item1.getTaskName());
                         // Same cut as the platform branch: counts 10 and 14 give 10/2 + 14 = 19 >
                         // 17, then the first 17 characters decide between keeping 12 or 16
                         // characters before "...". A null name shows empty text.
                         title.setText((countWord[0] / 2 + countWord[1]) > 17 ? (TextCharCounter.countAllowedChars(item1.getTaskName().substring(0, 17))[0] / 2
                                 + TextCharCounter.countAllowedChars(item1.getTaskName().substring(0, 17))[1]) > 17 ? item1.getTaskName().substring(0, 12) + "..." : item1.getTaskName().substring(0, 16) + "..." : item1.getTaskName());
                     } else {
                         title.setText("");
                     }
                     //语言
                     String language_ = item1.getSourceLangValue() + " -> " + item1.getTargetLangValue();
                     // Measured by length: 17 or more characters keep the first 14 plus "...".
                     language.setText(language_.length() > 16 ? (language_.substring(0, 14) + "...") : language_);
                     deadline.setText(item1.getDeadLineTime());

                     //标签
                     if (item1.getLabels() != null && !item1.getLabels().equals("")) {
                         labelLayout.setVisibility(View.VISIBLE);
                         // Team labels are already plain names separated by the ideographic comma
                         // "、", so no id prefix is stripped.
                         String[] labels = item1.getLabels().split("、");
                         for (int i = 0; i < labels.length; i++) {
                             TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.label_wait_task, labelLayout, false);
                             int[] countWord = TextCharCounter.countAllowedChars(labels[i]);
                             // A label whose first count is exactly 2 is padded with a space on
                             // each side.
                             textView.setText(countWord[0] == 2 ? (" " + labels[i] + " ") : labels[i]);
                             labelLayout.addView(textView);
                         }
                     } else {
                         // GONE removes the label area entirely, so team rows without labels get
                         // shorter.
                         labelLayout.setVisibility(View.GONE);
                     }

                 }else{
                     // Platform items hide the local marker and show the price.
                     PlatTaskWaitListBean.PlatTaskWaitBean item2 =  (PlatTaskWaitListBean.PlatTaskWaitBean) item;
                     //字数
                     int wordCount_ = item2.getWordcount();
                     wordCount.setText(wordCount_+"字");
                     competeIcon.setVisibility(View.GONE);
                     //价格
                     price.setText(Html.fromHtml("<font color='#eb5858'><b>" + (int)item2.getPrice() + "</b></font> 元/千字"));
                     // Visibility is restored because a recycled view may last have shown a team
                     // row with the price hidden.
                     price.setVisibility(View.VISIBLE);

                     // Numeric task types 1, 2 and 3 pick the translate, edit and proof icons.
                     // Other values keep the previous background.
                     if(item2.getTasktype()==1){
                              typeIcon.setBackgroundResource(R.drawable.translate);

                     }
                      else if(item2.getTasktype()==2){
                         typeIcon.setBackgroundResource(R.drawable.edit);

                      }
                     else if(item2.getTasktype()==3){
                         typeIcon.setBackgroundResource(R.drawable.proof);

                      }
                     RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) title.getLayoutParams();

                     if (item2.isRead() == false) {
                         newIcon.setVisibility(View.VISIBLE);
                         newIcon.setImageResource(R.drawable.shape_task_new);
                         lp.setMargins(5, 0, 0, 0);
                     } else {
                         newIcon.setVisibility(View.GONE);
                         lp.setMargins(0, 0, 0, 0);
                     }
                     title.setLayoutParams(lp);

                     if (item2.getDoc_name() != null) {
                         //测量中英文字符个数
                         int[] countWord = TextCharCounter.countAllowedChars(item2.getDoc_name());
                         // With counts 10 and 14, 10/2 + 14 = 19 > 17; the first 17 characters are
                         // counted the same way, and a result still above 17 keeps 12 characters,
                         // else 16, each followed by "...".
                         title.setText((countWord[0] / 2 + countWord[1]) > 17 ? (TextCharCounter.countAllowedChars(item2.getDoc_name().substring(0, 17))[0] / 2
                                 + TextCharCounter.countAllowedChars(item2.getDoc_name().substring(0, 17))[1]) > 17 ? item2.getDoc_name().substring(0, 12) + "..." : item2.getDoc_name().substring(0, 16) + "..." : item2.getDoc_name());
                     } else {
                         title.setText("");
                     }
                     //语言
                     String language_ = item2.getSourcelangname() + " -> " + item2.getTargetlangname();
                     language.setText(language_.length() > 16 ? (language_.substring(0, 14) + "...") : language_);
                     deadline.setText(item2.getDeadline_time());

                     //标签
                     if (item2.getLabel_idname_list() != null && !item2.getLabel_idname_list().equals("")) {
                         labelLayout.setVisibility(View.VISIBLE);
                         // Entries look like "id_name", separated by commas. Each is split only at
                         // its first underscore, so "5_Legal_Docs" yields "Legal_Docs".
                         String[] label = item2.getLabel_idname_list().split(",");
                         String[] labelValue = new String[label.length];
                         for (int j = 0; j < label.length; j++) {
                             labelValue[j] = label[j].split("_", 2)[1];
                         }

                         for (int i = 0; i < labelValue.length; i++) {
                             TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.label_wait_task, labelLayout, false);
                             int[] countLabel = TextCharCounter.countAllowedChars(labelValue[i]);
                             textView.setText(countLabel[0] == 2 ? (" " + labelValue[i] + " ") : labelValue[i]);
                             labelLayout.addView(textView);
                         }
                     } else {
                         labelLayout.setVisibility(View.GONE);
                     }

                 }
            } catch (ClassCastException e)
            {
                // The row may be partly filled, since fields set before the failed cast keep their
                // new values.
                e.printStackTrace();
            }


        }
    }

    class EmptyHolder
    {

        ImageView icon;
        TextView message;

        public EmptyHolder(View convertView)
        {
            icon = (ImageView) convertView.findViewById(R.id.iv_empty_tip);
            message = (TextView) convertView.findViewById(R.id.tv_empty_tip);
        }

        /**
         * In pool-only mode, and for team lists, the same no-task text is used. Only platform
         * lists outside pool-only mode show the not-pool-translator message.
         */
        private void bindEmpty(boolean isPoolOnly)
        {
            icon.setImageResource(R.drawable.task_empty);
            if (!isPoolOnly){
                if(type.equals("团队")) {
                    message.setText(R.string.no_wait_task);
                }else {
                    message.setText(context.getString(R.string.not_pool_translator));
                }
            }else
            {
                message.setText(R.string.no_wait_task);
            }
        }
    }
}
