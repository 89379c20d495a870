/*
 * Wraps children into rows. onMeasure and onLayout walk the visible children with the same
 * row-breaking rule, so each child is placed on the row its size was measured for. Both passes add
 * margins to the measured sizes and put a fixed gap between items and between rows. onLayout reads
 * measured sizes, so it relies on onMeasure having run first. The layout-params overrides make
 * sure children carry MarginLayoutParams, which both passes cast to.
 */
package com.ue.ueapplication.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next one does not fit.
 */
public class CustomerLabelLayout extends ViewGroup {

    /**
     * Pixel gap after each child in a row and between rows, fixed at 5dp; at density 2.0 that is
     * 10px.
     */
    private final int spacing;

    public CustomerLabelLayout(Context context) {
        this(context, null);
    }

    public CustomerLabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) (5 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit every child fits on one row. Otherwise the limit is the width inside
        // the padding.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The child gets the parent's specs with no space marked as used, so each label may be
            // as wide as the whole row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row breaks only if it already holds a child, so an item wider than maxWidth still
            // gets a row of its own and no empty row is left. Example with maxWidth 100 and
            // spacing 10: widths 60 and 50 give x = 70 after the first, 70 + 50 > 100, so the
            // second starts a new row.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            // The width uses x + w before the gap is added, so the trailing spacing of a row is
            // not counted.
            width = Math.max(width, x + w);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
        // The loop never adds the last row's height to y, so it is added here. resolveSize then
        // fits both sizes to the parent's specs.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows break against the final width, which can differ from the limit seen in onMeasure if
        // the parent resolved the width another way.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            // Margins only shift the child; it keeps its measured width and height.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    /**
     * Params inflated from XML read the layout_margin attributes, so the margins used in both
     * passes come from the layout file.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Returning false for plain LayoutParams lets ViewGroup convert them through
     * generateLayoutParams(LayoutParams) when a child is added, so the casts in both passes hold.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
