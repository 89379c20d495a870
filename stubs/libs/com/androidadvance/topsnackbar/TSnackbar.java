// Stand-in for TSnackbar 1.1.1 (com.androidadvance:topsnackbar), written from the app's calls.
package com.androidadvance.topsnackbar;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message bar added at the top of the nearest CoordinatorLayout or content FrameLayout. */
public final class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static TSnackbar current;
    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView message;
    private final Button action;
    private final int duration;
    private final float density;
    private int maxWidth;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        density = parent.getResources().getDisplayMetrics().density;
        view = new LinearLayout(parent.getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(0xff323232);
        view.setElevation(6 * density);
        int pad = (int) (12 * density);
        view.setPadding(pad, pad, pad, pad);
        message = new TextView(parent.getContext());
        message.setId(android.support.design.R.id.snackbar_text);
        message.setTextColor(Color.WHITE);
        message.setText(text);
        view.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        action = new Button(parent.getContext());
        action.setId(android.support.design.R.id.snackbar_action);
        action.setVisibility(View.GONE);
        view.addView(action);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        ViewGroup fallback = null;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof CoordinatorLayout) return new TSnackbar((ViewGroup) v, text, duration);
            if (v instanceof FrameLayout) {
                if (v.getId() == android.R.id.content) return new TSnackbar((ViewGroup) v, text, duration);
                if (fallback == null) fallback = (ViewGroup) v;
            }
        }
        if (fallback == null) throw new IllegalArgumentException("No suitable parent found from the given view.");
        return new TSnackbar(fallback, text, duration);
    }

    public static TSnackbar make(View view, int resId, int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }

    public TSnackbar setActionTextColor(int color) {
        action.setTextColor(color);
        return this;
    }

    public TSnackbar setIconLeft(int drawableRes, float sizeDp) {
        Drawable[] d = message.getCompoundDrawables();
        message.setCompoundDrawables(icon(drawableRes, sizeDp), d[1], d[2], d[3]);
        return this;
    }

    public TSnackbar setIconRight(int drawableRes, float sizeDp) {
        Drawable[] d = message.getCompoundDrawables();
        message.setCompoundDrawables(d[0], d[1], icon(drawableRes, sizeDp), d[3]);
        return this;
    }

    private Drawable icon(int drawableRes, float sizeDp) {
        Drawable d = ContextCompat.getDrawable(parent.getContext(), drawableRes).mutate();
        int px = (int) (sizeDp * density + 0.5f);
        d.setBounds(0, 0, px, px);
        return d;
    }

    public TSnackbar setIconPadding(int padding) {
        message.setCompoundDrawablePadding(padding);
        return this;
    }

    public TSnackbar setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public View getView() {
        return view;
    }

    /**
     * The bar appears and disappears at once, with no animation, unlike TSnackbar, which slides it
     * in from the top and out again.
     */
    public void show() {
        if (current != null && current != this) current.dismiss();
        current = this;
        if (view.getParent() == null) parent.addView(view);
        HANDLER.removeCallbacks(hide);
        if (duration != LENGTH_INDEFINITE) HANDLER.postDelayed(hide, duration == LENGTH_LONG ? 2750 : 1500);
    }

    public void dismiss() {
        HANDLER.removeCallbacks(hide);
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        if (current == this) current = null;
    }
}
