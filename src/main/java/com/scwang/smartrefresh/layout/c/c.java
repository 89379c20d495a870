/*
 * Adapts any View to the RefreshHeader contract so a plain view can act as a refresh header. The
 * constructor tags the view under a key derived from a string's hashCode, with that same string as
 * the value, and isWrapped tests for exactly that pair. getSpinnerStyle works out the style from
 * the view's layout params on first use and caches it. onInitialized passes the params' background
 * color to the kernel, and the other callbacks do nothing.
 */
package com.scwang.smartrefresh.layout.c;

import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Wraps an arbitrary View so it can be used where a RefreshHeader is expected. The constructor tags
 * the view, and that tag is how isWrapped(View) recognizes wrapped views later.
 */
public class c implements RefreshHeader {

    private View wrapperView;
    private com.scwang.smartrefresh.layout.constant.SpinnerStyle spinnerStyle;

    /**
     * A view that was never wrapped has no tag under this key, so getTag returns null and equals
     * gives false.
     */
    public static boolean isWrapped(View view) {
        return "TAG_REFRESH_HEADER_WRAPPER".equals(view.getTag("TAG_REFRESH_HEADER_WRAPPER".hashCode()));
    }

    public c(View wrapper) {
        wrapperView = wrapper;
        wrapperView.setTag("TAG_REFRESH_HEADER_WRAPPER".hashCode(), "TAG_REFRESH_HEADER_WRAPPER");
    }

    @Override
    public View getView() {
        return wrapperView;
    }

    @Override
    public com.scwang.smartrefresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        // The style is fixed after the first call, so changing the layout params later has no
        // effect on it.
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        // Order of precedence: an explicit spinnerStyle in SmartRefreshLayout.LayoutParams wins.
        // Otherwise a MATCH_PARENT height gives Scale. Anything else, including null params or a
        // fixed height such as 120px, gives Translate.
        ViewGroup.LayoutParams lp = wrapperView.getLayoutParams(); 
        if (lp instanceof SmartRefreshLayout.LayoutParams) {
            spinnerStyle = ((SmartRefreshLayout.LayoutParams)lp).spinnerStyle;
            if (spinnerStyle != null) {
                return spinnerStyle;
            }
        }
        if (lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            return spinnerStyle = com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale;
        }
        return spinnerStyle = com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        // Only SmartRefreshLayout.LayoutParams carry a backgroundColor, so views with other params
        // never request a header background.
        ViewGroup.LayoutParams lp = wrapperView.getLayoutParams(); 
        if (lp instanceof SmartRefreshLayout.LayoutParams) {
            kernel.requestDrawBackgoundForHeader(((SmartRefreshLayout.LayoutParams)lp).backgroundColor);
        }
    }

    @Override
    public void onPullingDown(float percent, int offset, int height, int extendHeight) { }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) { }

    @Override
    public void onHorizontalDrag(float percent, int offset, int offsetMax) {}

    @Override
    public void onStartAnimator(RefreshLayout refreshKernel, int headHeight, int maxHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Deprecated
    @Override
    public void setPrimaryColors(int... colors) {

    }
}
