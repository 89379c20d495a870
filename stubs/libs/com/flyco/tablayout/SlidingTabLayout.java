// Stand-in for FlycoTabLayout 2.1.2 (com.flyco.tablayout:FlycoTabLayout_Lib), written from the app's calls.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** Tabs titled from a ViewPager's adapter, kept in step with the pager and underlining the current one. */
public class SlidingTabLayout extends TabStrip {
    private static final int COLOR = 0xff3f8ef0;
    private final Paint indicator = new Paint();
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            updateTabs();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator.setColor(COLOR);
    }

    public void setViewPager(ViewPager vp) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = vp;
        vp.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = vp.getAdapter();
        // A pager with no adapter gives an empty strip in this stub, unlike FlycoTabLayout, which
        // throws IllegalStateException when the pager or its adapter is null.
        CharSequence[] titles = new CharSequence[adapter == null ? 0 : adapter.getCount()];
        for (int i = 0; i < titles.length; i++) titles[i] = adapter.getPageTitle(i);
        currentTab = vp.getCurrentItem();
        buildTabs(titles, true);
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        if (viewPager != null) viewPager.setCurrentItem(currentTab);
    }

    @Override
    void styleTab(TextView tab, boolean selected) {
        tab.setTextColor(selected ? COLOR : Color.GRAY);
        tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(currentTab);
        if (tab != null) canvas.drawRect(tab.getLeft(), getHeight() - 2 * density, tab.getRight(), getHeight(), indicator);
    }
}
