/*
 * Backs a list of filter-trail tasks, or a single empty-state row, with recycled row views. The
 * caller picks what is shown through setMode: mode 0 yields one row built from the empty layout,
 * and any other mode yields one task row per item. Data enters through the constructor and
 * updateItems, and getView hands each recycled view's tag holder the item at that position.
 * TrailHolder formats price, word count, a shortened title and language pair, and builds label
 * chips on every bind.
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
import com.ue.ueapplication.bean.PlatTaskFilterTrailListBean;
import com.ue.ueapplication.util.TextCharCounter;
import com.ue.ueapplication.widgets.CustomerLabelLayout;

import java.util.ArrayList;
import java.util.List;

public class FilterTrailAdapter extends BaseAdapter
{


            /**
             * The constructor replaces this default with the caller's list, so updateItems changes
             * that same list object.
             */
            private List<PlatTaskFilterTrailListBean.FilterTrailBean> items = new ArrayList<>();


        private Context context;

        public FilterTrailAdapter(Context context, List<PlatTaskFilterTrailListBean.FilterTrailBean> items)
        {
            this.context = context;
            this.items = items;
        }

        /**
         * When the flag is true the current items are dropped and the list is replaced by the
         * given one; otherwise the new items are appended, as when paging. Either way the view is
         * redrawn.
         */
        public void updateItems(List list, boolean isInsertFirst)
        {
            if (isInsertFirst)
            {
                items.clear();
                items.addAll(0, list);
            } else
            {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }

        /**
         * 0 selects the empty-state row; any other value shows the items. The default is 0 until
         * setMode is called.
         */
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
        public int getCount()
        {
            // In mode 0 exactly one row is reported, even when items is not empty.
            return getMode() == 0 ? 1 : items.size();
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
        public int getViewTypeCount()
        {
            return 2;
        }

        @Override
        public int getItemViewType(int position)
        {
            // The type depends only on the mode, not on the position, so all rows in one pass
            // share a layout. getViewTypeCount returns 2 so recycled views of one type are not
            // handed to the other.
            return getMode() == 0 ? 0 : 1;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A recycled view's tag holds the holder created with it, which saves repeated
            // findViewById lookups.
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
                    emptyHolder.bindEmpty();
                    break;
                case 1:

                    TrailHolder holder;
                    if (convertView == null)
                    {
                        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_list_task_test_trans, null, false);
                        holder = new TrailHolder(convertView);
                        convertView.setTag(holder);
                    } else
                    {
                        holder = (TrailHolder) convertView.getTag();
                    }

                    holder.bind(items.get(position));

                    break;

            }
            return convertView;
        }


        /**
         * Caches one task row's child views; bind refills them from an item on each reuse.
         */
        class TrailHolder
        {
            TextView title, type, language, price, deadline,wordCount;

           CustomerLabelLayout labelLayout;  //标签
           RelativeLayout wholeView;


            public TrailHolder(View convertView)
            {
                title = (TextView) convertView.findViewById(R.id.tv_task_title);
                type = (TextView) convertView.findViewById(R.id.tv_task_type);
                language = (TextView) convertView.findViewById(R.id.tv_task_language_switch);
                price = (TextView) convertView.findViewById(R.id.per_price);
                deadline = (TextView) convertView.findViewById(R.id.tv_task_datetime);
                wholeView = (RelativeLayout) convertView.findViewById(R.id.ll_wholeView);
                labelLayout = (CustomerLabelLayout) convertView.findViewById(R.id.rl_labels);
                wordCount=convertView.findViewById(R.id.tv_word);
            }

            private void bind(PlatTaskFilterTrailListBean.FilterTrailBean item){
                // A recycled row still holds the previous item's label chips, so they are removed
                // before new ones are added.
                labelLayout.removeAllViews();
                // Any exception while binding is caught and printed, and the fields not yet set
                // keep their earlier text.
                try
                {
                    // The price is shown bold in red through an HTML font tag, followed by the
                    // per-thousand-characters unit.
                    price.setText(Html.fromHtml("<font color='#eb5858'><b>" + item.getPrice() + "</b></font> 元/千字"));
                    wordCount.setText(item.getWordcount()+"字");

                    // With counts of 10 and 14, 10/2 + 14 = 19 > 17, so the name is cut. The first
                    // 17 characters are counted again the same way; if that result is still above
                    // 17 only 12 characters are kept, else 16, and "..." is added. A total of 17
                    // or less shows the full name.
                    int[] countKey = TextCharCounter.countAllowedChars(item.getDoc_name());
                    title.setText((countKey[0] / 2 + countKey[1]) > 17 ?(TextCharCounter.countAllowedChars(item.getDoc_name().substring(0,17))[0] / 2
                            + TextCharCounter.countAllowedChars(item.getDoc_name().substring(0,17))[1]) > 17 ? item.getDoc_name().substring(0,12) + "..." : item.getDoc_name().substring(0,16) + "..." : item.getDoc_name());

                    //语言.
                    String language_ = item.getSourcelangname() + " -> " + item.getTargetlangname();
                    int[] countLanguage = TextCharCounter.countAllowedChars(language_);
                    // Here both counts are added without halving. When their sum passes 20, the
                    // first 20 characters are kept and "..." is added.
                    language.setText(countLanguage[0] + countLanguage[1] > 20 ? language_.substring(0, 20) + "..." : language_);
                    deadline.setText(item.getDeadline_time());

                    //标签
                    if (item.getLabel_idname_list() != null && !item.getLabel_idname_list().equals(""))
                    {
                        labelLayout.setVisibility(View.VISIBLE);
                        // Entries are comma-separated, and each is split at its first underscore
                        // only, keeping the part after it: "12_Legal,7_IT" yields "Legal" and
                        // "IT".
                        String[] label = item.getLabel_idname_list().split(",");
                        String[] labelValue = new String[label.length];
                        for (int j = 0; j < label.length; j++)
                        {
                            labelValue[j] = label[j].split("_", 2)[1];
                        }


                        for (int i = 0; i < labelValue.length; i++)
                        {
                            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.label_wait_task, labelLayout, false);
                            int[] countLabel = TextCharCounter.countAllowedChars(labelValue[i]);
                            // A label whose first count is exactly 2 gets a space on each side.
                            textView.setText(countLabel[0] == 2 ? (" " + labelValue[i] + " ") : labelValue[i]);
                            labelLayout.addView(textView);
                        }
                    } else
                    {
                        // INVISIBLE keeps the label area's space in the row, so rows keep their
                        // height when an item has no labels.
                        labelLayout.setVisibility(View.INVISIBLE);
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                }


            }




        }








        /**
         * Fills the empty-state layout with a fixed icon and message; it takes no item data.
         */
        class EmptyHolder {

            ImageView icon;
            TextView message;

            public EmptyHolder(View convertView)
            {
                icon = (ImageView) convertView.findViewById(R.id.iv_empty_tip);
                message = (TextView) convertView.findViewById(R.id.tv_empty_tip);
            }

            private void bindEmpty()
            {
                icon.setImageResource(R.drawable.task_empty);
                message.setText(R.string.no_test_trans_task);
            }
        }
}
