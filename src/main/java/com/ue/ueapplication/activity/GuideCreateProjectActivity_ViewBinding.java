/*
 * Wires five image views from GuideCreateProjectActivity's layout so that a click on any of them
 * calls the activity's onViewClicked with the clicked view, and undoes that wiring on unbind. The
 * constructor looks up each view by id inside source, stores it in a field, and attaches a
 * DebouncingOnClickListener to it. unbind clears the target, detaches every listener and drops the
 * view references. The constructor must run before unbind, and unbind may run only once per
 * instance.
 */
package com.ue.ueapplication.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ue.ueapplication.R;

public class GuideCreateProjectActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the clicks; unbind sets it to null, which is also how a second unbind
     * is detected.
     */
    private GuideCreateProjectActivity target;

    /**
     * Kept only so unbind can detach the listener; each of the five view fields is set in the
     * constructor.
     */
    private View img1View;
    private View img2View;
    private View img3View;
    private View img4View;
    private View img5View;

    public GuideCreateProjectActivity_ViewBinding(GuideCreateProjectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if img1 is not found under source, and the description string
        // goes into that error message.
        view = Utils.findRequiredView(source, R.id.img1, "method 'onViewClicked'");
        img1View = view;
        // The debouncing listener drops further clicks until its re-enable has run on the main
        // thread, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // All five views share onViewClicked, so that method must tell them apart by the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.img2, "method 'onViewClicked'");
        img2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img3, "method 'onViewClicked'");
        img3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img4, "method 'onViewClicked'");
        img4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img5, "method 'onViewClicked'");
        img5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // The listeners capture the constructor's target parameter, not the field, so detaching
        // them is what stops these views from holding on to the activity.
        img1View.setOnClickListener(null);
        img1View = null;
        img2View.setOnClickListener(null);
        img2View = null;
        img3View.setOnClickListener(null);
        img3View = null;
        img4View.setOnClickListener(null);
        img4View = null;
        img5View.setOnClickListener(null);
        img5View = null;
    }
}
