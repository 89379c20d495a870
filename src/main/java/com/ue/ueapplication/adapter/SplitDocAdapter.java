/*
 * Plans how to split one document into splitCount parts. Each part gets a numbered file name and
 * an editable word count, and the word count not yet assigned is shown in the hosting
 * SplitDocActivity. A count typed into a row is saved only when the keyboard's done action fires,
 * which calls notifyDataSetChanged. That override subtracts every part's count from the document's
 * total and writes the result to the activity. setSplitCount rebuilds all parts with zero counts
 * and drops the values entered before. The context must be a SplitDocActivity, because the adapter
 * casts it to reach docBean, remainCount and btnSplit.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.ue.ueapplication.R;
import com.ue.ueapplication.UEApplication;
import com.ue.ueapplication.activity.SplitDocActivity;
import com.ue.ueapplication.bean.SplitCountBean;

import java.util.ArrayList;
import java.util.List;

public class SplitDocAdapter extends BaseAdapter {

    private Context context;
    private List<SplitCountBean.SplitBean> splits;
    private String docName;
    /**
     * Two parts until setSplitCount changes this.
     */
    private int splitCount = 2;
    /**
     * When true, a zero count shows as an empty field; when false, it shows as "0".
     */
    public boolean  showEmptyWordCount=true;

    public int getSplitCount() {
        return splitCount;
    }

    /**
     * Returns the live list. buildSplits replaces it with a new list, so a reference taken earlier
     * stops following the adapter after setSplitCount.
     */
    public List<SplitCountBean.SplitBean> getSplits() {
        return splits;
    }

    public SplitDocAdapter(String docName, Context context) {
        this.context = context;
        this.docName = docName;
        // Builds the first parts but does not call notifyDataSetChanged, so the remaining-count
        // label is first written on the first change.
        buildSplits();
    }

    public void setSplitCount(int splitCount) {
        this.splitCount = splitCount;
        //重新拆分则重新刷新拆分列表数据
        buildSplits();
        notifyDataSetChanged();
    }

    private void buildSplits() {
        splits = new ArrayList<>();
        for (int i = 0; i < getSplitCount(); i++) {
            SplitCountBean.SplitBean bean = new SplitCountBean.SplitBean();
            // lastIndexOf splits off only the last extension, so "a.b.docx" becomes "a.b" and
            // ".docx". A name without a dot gets no extension.
            int dot = docName.lastIndexOf('.');
            String baseName = dot < 0 ? docName : docName.substring(0, dot);
            String extension = dot < 0 ? "" : docName.substring(dot);
            //重命名方式: 文档名_01.扩展名
            bean.setDocName(baseName + "_" + (i >= 9 ? i + 1 : "0" + (i + 1)) + extension);
            bean.setWordcount(0);
            splits.add(bean);
        }
    }

    @Override
    public int getCount() {
        return splits.size();
    }

    @Override
    public Object getItem(int position) {
        return splits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SplitDocViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_split_doc, null, false);
            viewHolder = new SplitDocViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = ((SplitDocViewHolder) convertView.getTag());
        }
        viewHolder.bind(position);
        return convertView;
    }

    //更新数据的时候把剩余的可拆分字数重新计算
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        splits = getSplits();
        // Example: a total of 1000 with parts of 300 and 250 leaves 450. The result goes negative
        // when the parts add up to more than the total.
        int remain = ((SplitDocActivity) context).docBean.getTranWordcount();
        for (int i = 0; i < splits.size(); i++) {
            remain -= splits.get(i).getWordcount();
        }
        ((SplitDocActivity)context).remainCount.setText(remain + "");
    }

    class SplitDocViewHolder {
        private TextView name;
        private EditText wordCount;

        public SplitDocViewHolder(View view) {
            name = view.findViewById(R.id.split_doc_name);
            wordCount = view.findViewById(R.id.split_word_count);
        }

        private void bind(final int position) {
            SplitCountBean.SplitBean bean = splits.get(position);
            name.setText(bean.getDocName());

            // A stored count is cast to int for display, so 12.7 shows as "12".
            wordCount.setText(bean.getWordcount() == 0? showEmptyWordCount?"":"0" : (int) bean.getWordcount() + "");
            //将光标移到文本末尾
            int len = wordCount.getText().length();
            wordCount.setSelection(len);

            //点击使EditText聚焦,弹出软键盘
            wordCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wordCount.setFocusable(true);
                    wordCount.setFocusableInTouchMode(true);
                    wordCount.requestFocus();

                    //弹出键盘
                    InputMethodManager imm = (InputMethodManager) UEApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(wordCount, InputMethodManager.SHOW_IMPLICIT);
                }
            });

            //失去焦点时将拆分按钮恢复为模拟拆分
            wordCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        ((SplitDocActivity) context).btnSplit.setText("模拟拆分");
                    }
                }
            });

            //按下软键盘的完成键(IME_ACTION_DONE)时保存输入的字数
            wordCount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning false lets the system still run its default handling for the
                    // action.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        updateWordCount();
                    }
                    return false;
                }

                /**
                 * 保存输入的字数,重新计算剩余字数并收起键盘
                 */
                private void updateWordCount(){
                    // Empty text saves 0; any other text must parse as a double.
                    // notifyDataSetChanged then works out the remaining count again and redraws
                    // the rows.
                    splits.get(position).setWordcount(TextUtils.isEmpty(wordCount.getText().toString())? 0 : Double.parseDouble(wordCount.getText().toString()));
                    notifyDataSetChanged();

                    // Focus is turned off again, so the field only becomes editable through the
                    // click listener above.
                    wordCount.setFocusable(false);
                    wordCount.setFocusableInTouchMode(false);
                    wordCount.clearFocus();

                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) UEApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(wordCount.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            });
        }
    }
}
