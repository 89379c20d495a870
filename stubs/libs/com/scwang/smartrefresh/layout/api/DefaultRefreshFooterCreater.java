// Stand-in for SmartRefreshLayout 1.0.3 (com.scwang.smartrefresh:SmartRefreshLayout), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
