/*
 * Connects the views of the create-project screen to fields of a CreateProjectActivity and routes
 * clicks on ten of those views to its onViewClicked method. The constructor looks up every view by
 * resource id under the given root, casts it to the field's type, and attaches a listener where
 * clicks are wanted. It keeps the target and each clickable view in its own fields so that unbind
 * can later null the activity's view fields and detach every listener. unbind may be called only
 * once after construction.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;
import com.ue.ueapplication.widgets.CustomerLabelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateProjectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private CreateProjectActivity target;

  /**
   * Each view field here holds a view that got a click listener, kept only so unbind can detach
   * that listener later.
   */
  private View viewNewTeamName;

  private View viewBtnChooseTeam;

  private View viewShowSource;

  private View viewShowDest;

  private View viewBtnShowTime;

  private View viewBtnShowLabel;

  private View viewSave;

  private View viewShowTimeLayout;

  private View viewNewDatetimeLayout;

  private View viewShowLabelLayout;

  /**
   * Every lookup is required: Butterknife's findRequiredView throws if the id is absent under
   * source. Its description string names the field or method in that error. A missing or mistyped
   * id therefore fails here rather than later as a null field.
   */
  public CreateProjectActivity_ViewBinding(final CreateProjectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.new_team_name, "field 'newTeamName' and method 'onViewClicked'");
    // castView checks the found view against the field's type and throws with the same field
    // description on a mismatch.
    target.newTeamName = Utils.castView(view, R.id.new_team_name, "field 'newTeamName'", TextView.class);
    viewNewTeamName = view;
    // Butterknife's DebouncingOnClickListener drops a click that comes too soon after one it has
    // just handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share this one handler and pass it the clicked View, so any per-view
        // behavior must be chosen inside onViewClicked.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_team, "field 'btnChooseTeam' and method 'onViewClicked'");
    target.btnChooseTeam = Utils.castView(view, R.id.btn_choose_team, "field 'btnChooseTeam'", ImageView.class);
    viewBtnChooseTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only need a field and no click handling use findRequiredViewAsType, which does
    // the lookup and the type check in one call.
    target.newProName = Utils.findRequiredViewAsType(source, R.id.new_pro_name, "field 'newProName'", EditText.class);
    target.sourLan = Utils.findRequiredViewAsType(source, R.id.sour_lan, "field 'sourLan'", TextView.class);
    target.destLan = Utils.findRequiredViewAsType(source, R.id.dest_lan, "field 'destLan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_source, "field 'btnshowSource' and method 'onViewClicked'");
    target.btnshowSource = Utils.castView(view, R.id.show_source, "field 'btnshowSource'", RelativeLayout.class);
    viewShowSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_dest, "field 'showDest' and method 'onViewClicked'");
    target.showDest = Utils.castView(view, R.id.show_dest, "field 'showDest'", RelativeLayout.class);
    viewShowDest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newDatetime = Utils.findRequiredViewAsType(source, R.id.new_datetime, "field 'newDatetime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_show_time, "field 'btnShowTime' and method 'onViewClicked'");
    target.btnShowTime = Utils.castView(view, R.id.btn_show_time, "field 'btnShowTime'", ImageView.class);
    viewBtnShowTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_label, "field 'btnShowLabel' and method 'onViewClicked'");
    target.btnShowLabel = Utils.castView(view, R.id.btn_show_label, "field 'btnShowLabel'", ImageView.class);
    viewBtnShowLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newProDesc = Utils.findRequiredViewAsType(source, R.id.new_pro_desc, "field 'newProDesc'", EditText.class);
    target.newInputSize = Utils.findRequiredViewAsType(source, R.id.new_input_size, "field 'newInputSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.llWhole = Utils.findRequiredViewAsType(source, R.id.ll_whole, "field 'llWhole'", LinearLayout.class);
    target.newTeamProfile = Utils.findRequiredViewAsType(source, R.id.new_team_profile, "field 'newTeamProfile'", CircleImageView.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.labelLayout, "field 'labelLayout'", CustomerLabelLayout.class);
    // The three layouts bound from here get no activity field, only a listener, so the view itself
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.show_time_layout, "method 'onViewClicked'");
    viewShowTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_datetime_layout, "method 'onViewClicked'");
    viewNewDatetimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_label_layout, "method 'onViewClicked'");
    viewShowLabelLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateProjectActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails loudly instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the rest of the teardown, so a call that reenters unbind sees
    // null and throws instead of running the cleanup again.
    this.target = null;

    // Nulling the activity's view fields means that any later access to them in the activity gets
    // a NullPointerException instead of working on views from a layout that is gone.
    target.newTeamName = null;
    target.btnChooseTeam = null;
    target.newProName = null;
    target.sourLan = null;
    target.destLan = null;
    target.btnshowSource = null;
    target.showDest = null;
    target.newDatetime = null;
    target.btnShowTime = null;
    target.btnShowLabel = null;
    target.newProDesc = null;
    target.newInputSize = null;
    target.save = null;
    target.llName = null;
    target.llWhole = null;
    target.newTeamProfile = null;
    target.labelLayout = null;

    // Removing each listener drops its anonymous instance, which captures target. Each of these
    // fields was set in the constructor, so none is null here on the first unbind.
    viewNewTeamName.setOnClickListener(null);
    viewNewTeamName = null;
    viewBtnChooseTeam.setOnClickListener(null);
    viewBtnChooseTeam = null;
    viewShowSource.setOnClickListener(null);
    viewShowSource = null;
    viewShowDest.setOnClickListener(null);
    viewShowDest = null;
    viewBtnShowTime.setOnClickListener(null);
    viewBtnShowTime = null;
    viewBtnShowLabel.setOnClickListener(null);
    viewBtnShowLabel = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewShowTimeLayout.setOnClickListener(null);
    viewShowTimeLayout = null;
    viewNewDatetimeLayout.setOnClickListener(null);
    viewNewDatetimeLayout = null;
    viewShowLabelLayout.setOnClickListener(null);
    viewShowLabelLayout = null;
  }
}
