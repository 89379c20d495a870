/*
 * Shows a project's documents in a RecyclerView, or a single empty-tip row when the list is empty
 * and dataStatus is 0. Each document row shows a shortened name, a word count and an icon chosen
 * by file extension. It also holds a nested ListView of the document's split parts, backed by
 * ProjectDetailSplitDocsAdapter, sized to its full content and shown or hidden by an expand
 * button. Two maps keyed by adapter position record whether each row is selectable and whether it
 * is checked; clicking a selectable row flips its checked entry and calls DocCheckListener. Long
 * clicks store the row position, which callers read back through getLongClickPosition.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.ProjectDetailListBean;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.bean.ProjectTeamMemberBean;
import com.ue.ueapplication.util.TextCharCounter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectDetailDocsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ProjectTeamMemberBean.MemberBean> memberBeanList = new ArrayList<>();
    private ProjectListBean.ResultBean projectBean;
    private DocCheckListener itemCheckListener;
    private HashMap<Integer, Boolean> checkedStates;
    private HashMap<Integer, Boolean> selectableStates;
    private int longClickPosition;
    private List<ProjectDetailListBean.DocBean> docBeanList = new ArrayList<>();
    private LinearLayout parentLayout;
    /**
     * These view-type constants are returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int viewTypeEmpty = 0;//空视图
    private final int viewTypeDoc = 1;//文档视图

    /**
     * Any nonzero status with an empty list yields no rows at all, not the empty tip.
     */
    private int dataStatus;//数据的状态:列表为空且状态为0时显示空视图
    //获取数据状态
    public int getDataStatus() {
        return dataStatus;
    }
    //设置数据状态
    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    @Override
    public int getItemCount() {
        // With an empty list and status 0 there is one row, the tip. An empty list with status 1
        // gives 0 rows, and 5 documents give 5 rows whatever the status.
        if ((docBeanList.size()) == 0 && dataStatus == 0) {
            return 1;
        } else if (docBeanList.size() == 0) {
            return 0;
        } else {
            return docBeanList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This must agree with getItemCount: in the empty case the only row is the tip, otherwise
        // every row is a document.
        if (docBeanList.size() == 0 && getDataStatus() == 0) {
            return viewTypeEmpty;
        } else {
            return  viewTypeDoc;
        }
    }
    /**
     * The list is kept by reference, not copied. initStates then resets every bean's expand flag
     * and builds both maps with one false entry per index. memberBeanList is later cast to
     * ArrayList in bindDoc, so it must be an ArrayList.
     */
    public ProjectDetailDocsAdapter(List<ProjectDetailListBean.DocBean> docBeanList,
                                    Context context, ProjectListBean.ResultBean projectBean
                                   , List<ProjectTeamMemberBean.MemberBean> memberBeanList,
                                    LinearLayout linearLayout) {
        this.memberBeanList = memberBeanList;
        this.projectBean = projectBean;
        this.docBeanList = docBeanList;
        this.context = context;
        this.parentLayout=linearLayout;
        initStates();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == viewTypeDoc) {
            // Inflating with the parent but without attaching lets RecyclerView supply the row's
            // layout params.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_project_docs_detail, parent, false);
            DocViewHolder docViewHolder = new DocViewHolder(view);
            return docViewHolder;
        }else if (viewType == viewTypeEmpty) {
            view = LayoutInflater.from(context).inflate(R.layout.empty_data_view, null, false);
            return new EmptyViewHolder(view);
        }
        // getItemViewType only ever yields the two constants above, so this line is not reached.
        return null;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
      if (viewHolder instanceof EmptyViewHolder){
          ((EmptyViewHolder) viewHolder).showEmptyTip();

      }else if (viewHolder instanceof DocViewHolder) {
          DocViewHolder holder = (DocViewHolder) viewHolder;
          // The bound position is stored as the row view's tag.
          holder.rootView.setTag(position);
          holder.bindDoc(position);
          // The listener is set again on every bind. It reads getAdapterPosition at click time, so
          // the stored position follows the row if it moves. Returning false leaves the long click
          // unconsumed.
          holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
              @Override
              public boolean onLongClick(View v) {
                  ProjectDetailDocsAdapter.this.setLongClickPosition(viewHolder.getAdapterPosition());
                  return false;
              }
          });
      }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Dropping the long-click listener on recycle avoids keeping a listener for a row that is
        // no longer shown.
        holder.itemView.setOnLongClickListener(null);
    }

   /**
    * This returns the live map. Setting an entry to true makes that row show its checkbox and
    * toggle on click, once the row is bound again.
    */
   public HashMap<Integer, Boolean> getSelectableStates() {
       return selectableStates;
   }
   public void setItemCheckListener(DocCheckListener itemCheckListener) {
       this.itemCheckListener = itemCheckListener;
   }

    /*初始化展开状态和checkbox的状态*/
    public void initStates() {
        if (null != docBeanList && docBeanList.size() > 0) {
            for (ProjectDetailListBean.DocBean docBean : docBeanList) {
                docBean.setExpand(false);
            }
        }
        checkedStates = new HashMap<Integer, Boolean>();
        selectableStates = new HashMap<Integer, Boolean>();
         for (int i=0;i<docBeanList.size();i++){
            getCheckedStates().put(i,false);
            getSelectableStates().put(i,false);
        }
    }

    /**
     * This returns the live map, which row clicks update in place.
     */
    public HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    public void setLongClickPosition(int longClickPosition) {
        this.longClickPosition = longClickPosition;
    }

    public int getLongClickPosition() {
        return longClickPosition;
    }

    /**
     * The listener is called with the row position after that row's checked entry flips. The new
     * value is read from getCheckedStates.
     */
    public interface DocCheckListener {
        public void onCheckChanged(int checkedPosition);
    }

    public class DocViewHolder extends RecyclerView.ViewHolder {
       @BindView(R.id.doc_type)
        ImageView docType;
        @BindView(R.id.doc_name)
        TextView docName;
        @BindView(R.id.doc_word_count)
        TextView docWordCount;
        @BindView(R.id.btn_expand)
        public ImageView btnExpand;
        @BindView(R.id.choose_doc)
        CheckBox checkDoc;
        @BindView(R.id.split_doc_list)
        public ListView splitDocList;
        @BindView(R.id.rl_doc)
        public RelativeLayout rlDoc;
        View rootView;
        /**
         * Both of these fields are replaced on every bind.
         */
        private ProjectDetailSplitDocsAdapter splitAdapter;
        private ProjectDetailListBean.DocBean doc;
        DocViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bindDoc(final int position) {
            // A new split adapter is built for the document on every bind, so the nested list
            // always reflects the bean currently bound.
            doc = docBeanList.get(position);
            splitAdapter = new ProjectDetailSplitDocsAdapter(doc,
                    context, (ArrayList<ProjectTeamMemberBean.MemberBean>) memberBeanList,
                   projectBean,parentLayout);
            splitDocList.setAdapter(splitAdapter);
            // The height is fixed only after setAdapter, because adjustListHeight measures the
            // adapter's items. The nested list then shows every part without scrolling inside the
            // RecyclerView.
            adjustListHeight(splitDocList);
            // The two counts from countAllowedChars are combined as first/2 + second. If the
            // result is above 24, the name is cut to its first 24 characters plus "...". For
            // example, counts [10, 20] give 5 + 20 = 25, so the name is cut.
            docName.setText(TextCharCounter.countAllowedChars(doc.getDoc_name())[0] / 2
                    + TextCharCounter.countAllowedChars(doc.getDoc_name())[1] > 24
                    ? doc.getDoc_name().substring(0, 24) + "..." : doc.getDoc_name());
            docWordCount.setText(doc.getWordcount() + "字");
            // The expand flag lives on the bean rather than the holder, so a recycled row shows
            // the right state for whichever document it binds.
            if (doc.isExpand()) {
                btnExpand.setImageResource(R.drawable.expand);
                splitDocList.setVisibility(View.VISIBLE);
            } else if (!doc.isExpand()) {
                btnExpand.setImageResource(R.drawable.shrink);
                splitDocList.setVisibility(View.GONE);
            }

            //获取文档类型  默认按pdf文档处理
            String[] docTypeArray = doc.getDoc_name().split("\\.");
            String docTypeString = docTypeArray[docTypeArray.length - 1];
            String docTypeS2 = docTypeString.toLowerCase();
            switch (docTypeS2) {
                case "doc":
                case "docx":
                case "rtf": {
                    docType.setImageResource(R.drawable.word);
                    break;
                }
                case "xls":
                case "xlsx": {
                    docType.setImageResource(R.drawable.excel);
                    break;
                }
                case "ppt":
                case "pptx": {
                    docType.setImageResource(R.drawable.ppt);
                    break;
                }
                case "dwg":
                case "dxf": {
                    docType.setImageResource(R.drawable.cad);
                    break;
                }
                case "vsdx": {
                    docType.setImageResource(R.drawable.vsdx);
                    break;
                }
                case "sdlxliff":{
                    docType.setImageResource(R.drawable.sdlxliff);
                    break;
                }
                default: {
                    docType.setImageResource(R.drawable.pdf);
                    break;
                }
            }
            //设置每个doc是否可选状态,如果hashmap的value是true，表示可选，checkbox是显示的，可以被赋值；反之则不可选，checkbox是隐藏的
            if (selectableStates.get(position)) {
                checkDoc.setVisibility(View.VISIBLE);
            } else {
                checkDoc.setVisibility(View.GONE);
            }
            if (doc.isExpand()) {
                // Expanded rows get the layer_list background and collapsed rows plain white, the
                // same pairing the expand button applies.
                rlDoc.setBackground(context.getResources().getDrawable(R.drawable.layer_list));
            } else {
                rlDoc.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            //对于文档是否可选，在选定条件后，需要进行功能判断。
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //如果此文档可选，hashmap的value是true，则切换其选中状态。
                    if (selectableStates.get(position)) {
                        //根据checkedpostion的hashmap单个取出判断。
                        boolean checked = !(checkedStates.get(position));
                        checkedStates.put(position, checked);
                        // The listener is called without a null check, so it must be set before
                        // any row is made selectable.
                        itemCheckListener.onCheckChanged(position);
                    }

                }
            });
            checkDoc.setChecked(checkedStates.get(position));
            btnExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler flips the bean's flag and applies the same icon, visibility and
                    // background changes as bindDoc directly, so no rebind is needed.
                    doc.setExpand(!doc.isExpand());
                    if (doc.isExpand()) {
                        btnExpand.setImageResource(R.drawable.expand);
                        splitDocList.setVisibility(View.VISIBLE);
                        rlDoc.setBackground(context.getResources().getDrawable(R.drawable.layer_list));
                    } else {
                        btnExpand.setImageResource(R.drawable.shrink);
                        splitDocList.setVisibility(View.GONE);
                        rlDoc.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }
                }
            });
        }
        /**
         * Each item is measured with UNSPECIFIED specs and the measured heights are summed into
         * the list's height. For example, 3 items of 48px each give 144px. Nothing changes when
         * the list has no adapter.
         */
        public void adjustListHeight(ListView listView) {
            ListAdapter adapter = listView.getAdapter();
            if (adapter == null) {
                return;
            }
            int len = adapter.getCount();
            int totalHeight = 0;
            for (int i = 0; i < len; i++) {
                View listItem = adapter.getView(i, null, listView);
                listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight;
            listView.setLayoutParams(params);
        }
    }

    /**
     *
     * 数据为空的ViewHolder
     *
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
            /**
             * Both views are looked up by id in the constructor, and showEmptyTip sets a fixed
             * icon and text on every bind.
             */
            TextView emptyText;
            ImageView emptyIcon;

            public EmptyViewHolder(View itemView) {
                super(itemView);
                emptyIcon = (ImageView) itemView.findViewById(R.id.iv_empty_tip);
                emptyText = (TextView) itemView.findViewById(R.id.tv_empty_tip);

            }

            private void showEmptyTip() {
                emptyIcon.setImageResource(R.drawable.task_empty);
                emptyText.setText("文件列表为空");
            }

        }
}
