/*
 * Shows a list of selectable entries, each row giving a name and a mark that appears when the
 * entry is chosen. The list is generic, but the holder fills rows only for four bean types,
 * matched by instanceof. Each branch reads that type's own name getter and isChoosed flag, so the
 * highlight follows whatever the items report when rows are rebound.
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
import com.ue.ueapplication.bean.CheckModel;
import com.ue.ueapplication.bean.CreateTeamBean;
import com.ue.ueapplication.bean.LanguageBean;
import com.ue.ueapplication.bean.TeamGroupBean;

import java.util.ArrayList;
import java.util.List;

public class PopListAdater<T> extends BaseAdapter {

    private List<T> items;
    private Context context;

    /**
     * Copies the elements into a new ArrayList, so later adds or removes on the caller's list do
     * not reach the adapter; a null list throws from addAll.
     */
    public PopListAdater(Context context, List<T> items) {
        this.context = context;
        this.items = new ArrayList<T>();
        this.items.addAll(items);
    }

    /**
     * Unlike the constructor, keeps the caller's list itself and does not refresh the view.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflating against parent without attaching gives the row the parent's layout params; a
     * recycled row reuses the holder stored in its tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_spinner_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindData(position);
        return convertView;
    }

    /**
     * Its two view fields stay null until ButterKnife.bind runs in the constructor.
     */
    public class ViewHolder {
        @BindView(R.id.spinner_item)
        TextView filterName;
        @BindView(R.id.spinner_item_choosed)
        ImageView groupItemChoosed;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * A chosen entry gets the primary color and a visible mark, any other entry the plain
         * color and no mark; each branch sets both because the row may be recycled.
         */
        public void bindData(int position) {
            if (items.get(position) instanceof CheckModel) {
                CheckModel checkModel = (CheckModel) items.get(position);
                filterName.setText(checkModel.getFilterName());
                if (checkModel.isChoosed()) {
                    filterName.setTextColor(context.getResources().getColor(R.color.colorPrimary1));
                    groupItemChoosed.setVisibility(View.VISIBLE);
                } else {
                    filterName.setTextColor(context.getResources().getColor(R.color.blackWhite));
                    groupItemChoosed.setVisibility(View.GONE);
                }
            } else if (items.get(position) instanceof TeamGroupBean.ResultBean) {
                TeamGroupBean.ResultBean resultBean = (TeamGroupBean.ResultBean) items.get(position);
                filterName.setText(resultBean.getGroupName());
                if (resultBean.isChoosed()) {
                    filterName.setTextColor(context.getResources().getColor(R.color.colorPrimary1));
                    groupItemChoosed.setVisibility(View.VISIBLE);
                } else {
                    filterName.setTextColor(context.getResources().getColor(R.color.blackWhite));
                    groupItemChoosed.setVisibility(View.GONE);
                }
            } else if (items.get(position) instanceof CreateTeamBean.ResultBean.MyteamBean) {
                CreateTeamBean.ResultBean.MyteamBean myteamBean = (CreateTeamBean.ResultBean.MyteamBean) items.get(position);
                filterName.setText(myteamBean.getTeanName());
                if (myteamBean.isChoosed()) {
                    filterName.setTextColor(context.getResources().getColor(R.color.colorPrimary1));
                    groupItemChoosed.setVisibility(View.VISIBLE);
                } else {
                    filterName.setTextColor(context.getResources().getColor(R.color.blackWhite));
                    groupItemChoosed.setVisibility(View.GONE);
                }
            } else if(items.get(position) instanceof LanguageBean.Language){
                LanguageBean.Language language = (LanguageBean.Language) items.get(position);
                filterName.setText(language.getDictionaryValue());
                if (language.isChoosed()) {
                    filterName.setTextColor(context.getResources().getColor(R.color.colorPrimary1));
                    groupItemChoosed.setVisibility(View.VISIBLE);
                } else {
                    filterName.setTextColor(context.getResources().getColor(R.color.blackWhite));
                    groupItemChoosed.setVisibility(View.GONE);
                }
            }
        }
    }
}
