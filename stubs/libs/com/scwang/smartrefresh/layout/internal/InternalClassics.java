// Stand-in for SmartRefreshLayout 1.0.3 (com.scwang.smartrefresh:SmartRefreshLayout), written from the app's calls.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** Text header/footer shared by ClassicsHeader and ClassicsFooter. */
@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics> extends LinearLayout implements RefreshInternal {
    protected final TextView title;
    protected SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    protected int finishDuration = 500;
    protected RefreshKernel kernel;

    protected InternalClassics(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        title = new TextView(context);
        title.setTextColor(0xff666666);
        title.setTextSize(15);
        addView(title);
    }

    public T setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return (T) this;
    }

    public T setFinishDuration(int delay) {
        finishDuration = delay;
        return (T) this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
            if (kernel != null) kernel.requestDrawBackgoundForHeader(colors[0]);
        }
        if (colors.length > 1) title.setTextColor(colors[1]);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        this.kernel = kernel;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    /**
     * Empty here, and the view holds only the title, with no arrow or progress image; the
     * library's classic header and footer start their progress spinner in this call.
     */
    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
