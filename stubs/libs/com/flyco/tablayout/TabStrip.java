// Stand-in for FlycoTabLayout 2.1.2 (com.flyco.tablayout:FlycoTabLayout_Lib), written from the app's calls.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/** A row of TextView tabs; a click selects the tab and reports it to the listener. */
abstract class TabStrip extends LinearLayout {
    protected int currentTab;
    protected OnTabSelectListener listener;
    protected final float density;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        density = getResources().getDisplayMetrics().density;
    }

    void buildTabs(CharSequence[] titles, boolean equalWidth) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) listener.onTabReselect(position);
                    } else {
                        setCurrentTab(position);
                        if (listener != null) listener.onTabSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(equalWidth ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, equalWidth ? 1 : 0));
        }
        if (currentTab >= titles.length) currentTab = 0;
        updateTabs();
    }

    void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) styleTab((TextView) getChildAt(i), i == currentTab);
        invalidate();
    }

    abstract void styleTab(TextView tab, boolean selected);

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
