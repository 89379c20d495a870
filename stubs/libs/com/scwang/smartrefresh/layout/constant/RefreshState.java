// Stand-in for SmartRefreshLayout 1.0.3 (com.scwang.smartrefresh:SmartRefreshLayout), written from the app's calls.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullToUpLoad, ReleaseToRefresh, ReleaseToLoad, Refreshing, Loading, RefreshFinish, LoadFinish
}
