/*
 * Binds the nine views of a report row holder, eight text views and the expandable detail panel,
 * from the inflated row, and nulls them again on unbind. All lookups run in the constructor, so
 * the holder's fields are ready as soon as it is built. Unbind clears the holder reference before
 * the fields and throws if called again.
 */
package com.ue.ueapplication.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class ReportListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ReportListAdapter.ItemViewHolder target;

  public ReportListAdapter$ItemViewHolder_ViewBinding(ReportListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at once when its id is absent from source or the found view is
    // not of the given class.
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", TextView.class);
    target.projectCount = Utils.findRequiredViewAsType(source, R.id.project_count, "field 'projectCount'", TextView.class);
    target.wordCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'wordCount'", TextView.class);
    target.nontransWordcount = Utils.findRequiredViewAsType(source, R.id.nontrans_wordcount, "field 'nontransWordcount'", TextView.class);
    target.docWordcount = Utils.findRequiredViewAsType(source, R.id.doc_wordcount, "field 'docWordcount'", TextView.class);
    target.teampreWordcount = Utils.findRequiredViewAsType(source, R.id.teampre_wordcount, "field 'teampreWordcount'", TextView.class);
    target.sharepreWordcount = Utils.findRequiredViewAsType(source, R.id.sharepre_wordcount, "field 'sharepreWordcount'", TextView.class);
    target.dupPercent = Utils.findRequiredViewAsType(source, R.id.dup_percent, "field 'dupPercent'", TextView.class);
    target.reportMore = Utils.findRequiredViewAsType(source, R.id.report_more, "field 'reportMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's hold on the row's views.
    target.language = null;
    target.projectCount = null;
    target.wordCount = null;
    target.nontransWordcount = null;
    target.docWordcount = null;
    target.teampreWordcount = null;
    target.sharepreWordcount = null;
    target.dupPercent = null;
    target.reportMore = null;
  }
}
