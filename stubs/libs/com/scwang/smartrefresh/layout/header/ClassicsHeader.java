// Stand-in for SmartRefreshLayout 1.0.3 (com.scwang.smartrefresh:SmartRefreshLayout), written from the app's calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Only the two text lines change in this stub; the library's ClassicsHeader also shows an arrow
 * and a progress image beside them.
 */
public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {
    public static String REFRESH_HEADER_LASTTIME = "'上次更新' M-d HH:mm";
    private final TextView lastTime;
    private final SimpleDateFormat format;

    public ClassicsHeader(Context context) {
        super(context);
        format = new SimpleDateFormat(REFRESH_HEADER_LASTTIME);
        lastTime = new TextView(context);
        lastTime.setTextColor(0xff999999);
        lastTime.setTextSize(12);
        lastTime.setText(format.format(new Date()));
        addView(lastTime);
        title.setText("下拉可以刷新");
    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        title.setText(success ? "刷新完成" : "刷新失败");
        if (success) lastTime.setText(format.format(new Date()));
        return finishDuration;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh: title.setText("下拉可以刷新"); break;
            case ReleaseToRefresh: title.setText("释放立即刷新"); break;
            case Refreshing: title.setText("正在刷新..."); break;
            default:
        }
    }
}
