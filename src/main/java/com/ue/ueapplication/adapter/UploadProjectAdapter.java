/*
 * Lists uploadable projects with single selection, or shows one empty-state row. The mode set from
 * outside chooses between the two row types in the same way as the other task adapters.
 * updateItems loads data and rebuilds the per-position selection maps. A click on a row checks it
 * and unchecks all others, and records it in selectedPositions. Each notifyDataSetChanged also
 * asks the hosting UpLoadProjectActivity to refresh its save button.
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

/**
 * 可上传项目界面，上传项目页面ListView Adapter
 *
 */

public class UploadProjectAdapter extends BaseAdapter
{

    private List<ProjectListBean.ResultBean> items = new ArrayList<>();

    /**
     * Keyed by row position, not by project, so the maps are rebuilt whenever the list changes.
     * They are created only in updateItems, so that must run before any row is bound or clicked.
     */
    private Map<Integer, Boolean> checkedStates;
    private Map<Integer, Boolean> pendingStates;

    public List<Integer> getSelectedPositions()
    {
        return selectedPositions;
    }

    /**
     * Holds at most one position, because each click clears it before adding the clicked row.
     */
    private List<Integer> selectedPositions = new ArrayList<>();


    private Context context;

    public UploadProjectAdapter(Context context, List<ProjectListBean.ResultBean> items)
    {
        this.context = context;
        this.items = items;
    }

    /**
     * True clears and replaces the items, false appends them. In both cases every selection is
     * reset.
     */
    public void updateItems(List list, boolean isRefresh)
    {
        if (isRefresh)
        {
            items.clear();
            items.addAll(0, list);
        } else
        {
            items.addAll(list);
        }
        // Fresh maps with one false entry per item mean a load-more also clears an earlier
        // selection.
        checkedStates = new HashMap<>();
        pendingStates = new HashMap<>();
        selectedPositions.clear();
        for (int i = 0; i < items.size(); i++)
        {
            checkedStates.put(i, false);
            pendingStates.put(i, false);

        }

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
    public int getCount()
    {
        // In mode 0 one empty row is shown whatever the items hold; any other mode shows one row
        // per item.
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
        return getMode() == 0 ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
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
                ProjectHolder holder;
                if (convertView == null)
                {
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_rv_upload_project, null, false);

                    holder = new ProjectHolder(convertView);
                    convertView.setTag(holder);
                } else
                {
                    holder = (ProjectHolder) convertView.getTag();
                }

                // The row view is passed in so the holder can attach the click handler to the
                // whole row, not only the checkbox.
                holder.bind(position, convertView);

                break;

        }

        return convertView;
    }

    class ProjectHolder
    {
        //项目名称，语言
        CheckBox checkBox;
        LinearLayout wholeView;
        TextView title, language, datetime;

        public ProjectHolder(View convertView)
        {

            checkBox = (CheckBox) convertView.findViewById(R.id.cb_project_upload);
            wholeView = (LinearLayout) convertView.findViewById(R.id.wholeView);
            title = (TextView) convertView.findViewById(R.id.tv_project_upload_title);
            language = (TextView) convertView.findViewById(R.id.tv_project_upload_language_switch);
            datetime = (TextView) convertView.findViewById(R.id.tv_project_upload_datetime);

        }

        /**
         * Reads its item from items by position, so positions must match the maps built in
         * updateItems.
         */
        private void bind(final int position, View convertView)
        {
            final ProjectListBean.ResultBean item = items.get(position);

            int[] countKey = TextCharCounter.countAllowedChars(item.getProject_name());
            //项目名字过长时截断并加省略号
            title.setText((countKey[0] / 2 + countKey[1]) > 17 ?(TextCharCounter.countAllowedChars(item.getProject_name().substring(0,17))[0] / 2
                    + TextCharCounter.countAllowedChars(item.getProject_name().substring(0,17))[1]) > 17 ? item.getProject_name().substring(0,12) + "..." : item.getProject_name().substring(0,16) + "..." : item.getProject_name());
            //语言.
            String language_ = item.getSourcelangname() + " -> " + item.getTargetlangname();
            // Measured by plain length: a 17-or-more character pair keeps its first 14 characters
            // plus "...", so "English -> Chinese" (18) becomes "English -> Chi...".
            language.setText(language_.length() > 16 ? (language_.substring(0, 14) + "...") : language_);
            datetime.setText(item.getDealline_time());

            // The whole row toggles the selection. The checkbox only reflects the state stored in
            // checkedStates and is set again on every bind.
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Clicking a checked row clears it, leaving nothing selected. Clicking another
                    // row moves the selection there.
                    boolean isCheck = !checkedStates.get(position);
                    for (Integer key : checkedStates.keySet())
                    {
                        checkedStates.put(key, false);
                    }
                    checkedStates.put(position, isCheck);
                    selectedPositions.clear();
                    if (isCheck)
                    {
                        selectedPositions.add(position);
                    }
                    notifyDataSetChanged();
                }
            });
            // An empty map, as after an update with no items, shows the box unchecked instead of
            // reading a missing entry.
            if (checkedStates.size() == 0)
            {
                checkBox.setChecked(false);
            } else
            {
                checkBox.setChecked(checkedStates.get(position));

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

        private void bindEmpty()
        {
            icon.setImageResource(R.drawable.project_empty);
            message.setText("暂时没有适合您的项目");
        }
    }


    /**
     * The context must be an UpLoadProjectActivity, or the cast fails on every data change. The
     * list refresh is scheduled first, then the button is updated.
     */
    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
        ((UpLoadProjectActivity) context).updateSaveButton();
    }
}
