// Stand-in for SmartRefreshLayout 1.0.3 (com.scwang.smartrefresh:SmartRefreshLayout), written from the app's calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * Only the title text changes in this stub; the library's ClassicsFooter also shows an arrow and a
 * progress image beside it.
 */
public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {
    private boolean finished;

    public ClassicsFooter(Context context) {
        super(context);
        title.setText("上拉加载更多");
    }

    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        this.finished = finished;
        title.setText(finished ? "没有更多数据了" : "上拉加载更多");
        return true;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (finished) return 0;
        title.setText(success ? "加载完成" : "加载失败");
        return finishDuration;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (finished) return;
        switch (newState) {
            case None:
            case PullToUpLoad: title.setText("上拉加载更多"); break;
            case ReleaseToLoad: title.setText("释放立即加载"); break;
            case Loading: title.setText("正在加载..."); break;
            default:
        }
    }
}
