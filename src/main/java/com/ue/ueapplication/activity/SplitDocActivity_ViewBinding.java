/*
 * Connects SplitDocActivity to its layout by looking up each annotated view by id, storing it in
 * the activity's field, and routing clicks on add, subtract and split to onViewClicked. The three
 * clickable views are also kept here so unbind can remove their listeners and clear every field it
 * set.
 */
package com.ue.ueapplication.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class SplitDocActivity_ViewBinding implements Unbinder {
    private SplitDocActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View addView;
    private View substractView;
    private View btnSplitView;

    /**
     * Each lookup requires the id to exist in source and to have the expected type, and fails with
     * the quoted field name otherwise.
     */
    public SplitDocActivity_ViewBinding(final SplitDocActivity target, View source) {
        this.target = target;

        View view;
        target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
        target.remainCount = Utils.findRequiredViewAsType(source, R.id.remain_count, "field 'remainCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
        target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
        addView = view;
        // DebouncingOnClickListener ignores further clicks until the next frame, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.substract, "field 'substract' and method 'onViewClicked'");
        target.substract = Utils.castView(view, R.id.substract, "field 'substract'", TextView.class);
        substractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.splitList = Utils.findRequiredViewAsType(source, R.id.split_list, "field 'splitList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_split, "field 'btnSplit' and method 'onViewClicked'");
        target.btnSplit = Utils.castView(view, R.id.btn_split, "field 'btnSplit'", TextView.class);
        btnSplitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * May run only once: the first call clears target, and a second call throws.
     */
    @Override
    public void unbind() {
        SplitDocActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.totalCount = null;
        target.remainCount = null;
        target.add = null;
        target.currentNum = null;
        target.substract = null;
        target.splitList = null;
        target.btnSplit = null;

        addView.setOnClickListener(null);
        addView = null;
        substractView.setOnClickListener(null);
        substractView = null;
        btnSplitView.setOnClickListener(null);
        btnSplitView = null;
    }
}
