/*
 * Lists corpus documents with two toggles per row, use and update, whose states live in Boolean
 * lists indexed like docs. The constructor builds those lists from each document's flags, bind
 * draws a row from them, and each tap changes a list and calls notifyDataSetChanged so every row
 * is redrawn. The type string picks the name field, the update label and how the update toggle
 * behaves. The host MemoryKitActivity's checkbox decides whether the use toggle is shown, and
 * callers read the choices through getUseStates and getUpdateStates.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ue.ueapplication.R;
import com.ue.ueapplication.activity.MemoryKitActivity;
import com.ue.ueapplication.bean.CorpusDocListBean;

import java.util.ArrayList;
import java.util.List;

public class MemoryAdapter extends BaseAdapter {
    private List<CorpusDocListBean.CorpusDocBean> docs;
    private Context context;
    private String type;
    /**
     * One entry per document, in docs order; the getters return these lists themselves.
     */
    private List<Boolean> useStates;
    private List<Boolean> updateStates;
    private boolean openTeamMemory;

    public boolean isOpenTeamMemory() {
        return openTeamMemory;
    }

    public void setOpenTeamMemory(boolean openTeamMemory) {
        this.openTeamMemory = openTeamMemory;
    }

    public List<Boolean> getUseStates() {
        return useStates;
    }


    public List<Boolean> getUpdateStates() {
        return updateStates;
    }

    public MemoryAdapter(List<CorpusDocListBean.CorpusDocBean> docs, Context context, String type) {
        this.docs = docs;
        this.context = context;
        this.type = type;
        useStates = new ArrayList<>();
        updateStates = new ArrayList<>();
        initStates();

    }

    /**
     * Appends one entry per document to each list, treating a null flag as false; nothing is
     * cleared first, so indices match docs only when the lists start empty, as in the constructor.
     */
    public void initStates() {
        for (int i = 0; i < docs.size(); i++) {
            CorpusDocListBean.CorpusDocBean corpusDocBean = docs.get(i);
            if (corpusDocBean.getIsUse() != null && corpusDocBean.getIsUse()) {
                useStates.add(true);
            } else {
                useStates.add(false);
            }
            if (corpusDocBean.getUpdateId() != null && corpusDocBean.getUpdateId()) {
                updateStates.add(true);
            } else {
                updateStates.add(false);
            }
        }
    }


    @Override
    public int getCount() {
        return docs.size();
    }

    @Override
    public Object getItem(int i) {
        return docs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_memory, null, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();

        }
        viewHolder.bind(i);
        return view;
    }


    class ViewHolder {
        @BindView(R.id.tv_memory_name)
        TextView tvMemoryName;
        @BindView(R.id.tv_memory_lang)
        TextView tvMemoryLang;
        @BindView(R.id.tv_use_memo)
        TextView tvUseMemo;
        @BindView(R.id.cb_use_memo)
        CheckBox cbUseMemo;
        @BindView(R.id.ll_use)
        LinearLayout llUse;
        @BindView(R.id.tv_update_memo)
        TextView tvUpdateMemo;
        @BindView(R.id.cb_update_memo)
        CheckBox cbUpdateMemo;
        @BindView(R.id.ll_update)
        LinearLayout llUpdate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void bind(final int position) {
            CorpusDocListBean.CorpusDocBean corpusDocBean = docs.get(position);
            // Each toggle's checkbox and label color follow its state entry.
            if (updateStates.get(position)) {
                cbUpdateMemo.setChecked(true);
                tvUpdateMemo.setTextColor(context.getResources().getColor(R.color.checkedColor));
            } else {
                cbUpdateMemo.setChecked(false);
                tvUpdateMemo.setTextColor(context.getResources().getColor(R.color.grarText));
            }
            if (useStates.get(position)) {
                cbUseMemo.setChecked(true);
                tvUseMemo.setTextColor(context.getResources().getColor(R.color.checkedColor));

            } else {
                cbUseMemo.setChecked(false);
                tvUseMemo.setTextColor(context.getResources().getColor(R.color.grarText));
            }
            // The type labelled QA shows the tbx name; every other type shows the tmx name with
            // the other update label.
            if (type.equals("术语库")) {
                tvMemoryName.setText(corpusDocBean.getTbx_dbname());
                tvUpdateMemo.setText("QA");
            } else {
                tvMemoryName.setText(corpusDocBean.getTmx_dbname());
                tvUpdateMemo.setText("更新");
            }
            // A missing source or target language name blanks the line instead of showing null.
            if (corpusDocBean.getSourcelangname() == null || corpusDocBean.getTargetlangname() == null) {
                tvMemoryLang.setText("");

            } else {
                tvMemoryLang.setText(corpusDocBean.getSourcelangname() + " -> " + corpusDocBean.getTargetlangname());
            }

            llUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Redrawing all rows matters because, under the QA type, the update toggle's
                    // visibility follows useStates.
                    useStates.set(position, !useStates.get(position));
                    notifyDataSetChanged();
                }
            });
            // Both branches need the activity's checkbox checked and together cover both values of
            // openTeamMemory, so the use row is hidden exactly when that checkbox is checked. The
            // context must be a MemoryKitActivity for this cast.
            if ((((MemoryKitActivity) context).cbOpenTeamMemory.isChecked() && !isOpenTeamMemory()) || ((((MemoryKitActivity) context).cbOpenTeamMemory.isChecked() && isOpenTeamMemory()))) {
                llUse.setVisibility(View.GONE);
            } else {
                llUse.setVisibility(View.VISIBLE);
            }
            // For this type the update toggle acts like a radio button: a tap flips its row and
            // clears all others, so after any tap at most one entry is true. For example, [false,
            // true, false] becomes [false, false, true] after tapping row 2, and tapping row 2
            // again gives all false.
            if (type.equals("团队记忆库")) {
                llUpdate.setVisibility(View.VISIBLE);
                llUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < docs.size(); i++) {
                            if (i == position) {
                                updateStates.set(i, !updateStates.get(position));
                            } else {
                                updateStates.set(i, false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });

            } else if (type.equals("共享记忆库")) {
                // This type hides the update toggle and sets no listener for it.
                llUpdate.setVisibility(View.GONE);


            } else if (type.equals("术语库")) {
                // Under the QA type the toggle shows only on rows in use, and INVISIBLE rather
                // than GONE keeps its space in the row; its tap handler follows the same
                // single-selection rule as above.
                if (useStates.get(position)) {
                    llUpdate.setVisibility(View.VISIBLE);
                } else {
                    llUpdate.setVisibility(View.INVISIBLE);
                }
                llUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < docs.size(); i++) {
                            if (i == position) {
                                updateStates.set(i, !updateStates.get(position));
                            } else {
                                updateStates.set(i, false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });

            }
        }
    }
}
