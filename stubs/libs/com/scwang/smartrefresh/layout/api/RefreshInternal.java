// Stand-in for SmartRefreshLayout 1.0.3 (com.scwang.smartrefresh:SmartRefreshLayout), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    View getView();
    SpinnerStyle getSpinnerStyle();
    void setPrimaryColors(int... colors);
    void onInitialized(RefreshKernel kernel, int height, int extendHeight);
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);
    int onFinish(RefreshLayout layout, boolean success);
    boolean isSupportHorizontalDrag();
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
