/*
 * Fills the five view fields of SupervisionProjectSearchActivity from a source view, matching each
 * by id and expected class, and nulls them again on unbind. The constructor is the only place
 * these fields are set. unbind clears the stored target before the fields, so a second unbind
 * throws IllegalStateException.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class SupervisionProjectSearchActivity_ViewBinding implements Unbinder {
  private SupervisionProjectSearchActivity target;

  public SupervisionProjectSearchActivity_ViewBinding(SupervisionProjectSearchActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is absent from
    // source or the view has another class, so the layout must contain all five ids with these
    // types.
    target.searchedProjectList = Utils.findRequiredViewAsType(source, R.id.searched_project_list, "field 'searchedProjectList'", ListView.class);
    target.delRecentSearch = Utils.findRequiredViewAsType(source, R.id.del_recent_search, "field 'delRecentSearch'", ImageView.class);
    target.recentSearchList = Utils.findRequiredViewAsType(source, R.id.recent_list, "field 'recentSearchList'", ListView.class);
    target.llRecentSearch = Utils.findRequiredViewAsType(source, R.id.ll_recent_search, "field 'llRecentSearch'", LinearLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", TextView.class);
  }

  @Override
  public void unbind() {
    SupervisionProjectSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchedProjectList = null;
    target.delRecentSearch = null;
    target.recentSearchList = null;
    target.llRecentSearch = null;
    target.filter = null;
  }
}
