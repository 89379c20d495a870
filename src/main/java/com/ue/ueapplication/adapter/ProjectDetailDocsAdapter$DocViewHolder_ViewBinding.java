/*
 * Fills the view fields of a ProjectDetailDocsAdapter.DocViewHolder from a row view and clears
 * them again. The constructor looks up each child view by id and stores it, cast to its widget
 * type, in the holder; unbind nulls those fields and drops the holder reference.
 */
package com.ue.ueapplication.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class ProjectDetailDocsAdapter$DocViewHolder_ViewBinding implements Unbinder {
    private ProjectDetailDocsAdapter.DocViewHolder target;

    /**
     * Each lookup fails with an exception if the id is absent or has the wrong type. The quoted
     * field name is only used in that error message.
     */
    public ProjectDetailDocsAdapter$DocViewHolder_ViewBinding(ProjectDetailDocsAdapter.DocViewHolder target, View source) {
        this.target = target;

        target.docType = Utils.findRequiredViewAsType(source, R.id.doc_type, "field 'docType'", ImageView.class);
        target.docName = Utils.findRequiredViewAsType(source, R.id.doc_name, "field 'docName'", TextView.class);
        target.docWordCount = Utils.findRequiredViewAsType(source, R.id.doc_word_count, "field 'docWordCount'", TextView.class);
        target.btnExpand = Utils.findRequiredViewAsType(source, R.id.btn_expand, "field 'btnExpand'", ImageView.class);
        target.checkDoc = Utils.findRequiredViewAsType(source, R.id.choose_doc, "field 'checkDoc'", CheckBox.class);
        target.splitDocList = Utils.findRequiredViewAsType(source, R.id.split_doc_list, "field 'splitDocList'", ListView.class);
        target.rlDoc = Utils.findRequiredViewAsType(source, R.id.rl_doc, "field 'rlDoc'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ProjectDetailDocsAdapter.DocViewHolder target = this.target;
        // Because target is nulled just below, a second unbind call always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field lets the holder release its references to the row's views.
        target.docType = null;
        target.docName = null;
        target.docWordCount = null;
        target.btnExpand = null;
        target.checkDoc = null;
        target.splitDocList = null;
        target.rlDoc = null;
    }
}
