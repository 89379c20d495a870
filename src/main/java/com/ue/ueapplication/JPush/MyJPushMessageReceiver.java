/*
 * Receives JPush results for tag, tag-check, alias and mobile-number operations. Each of the four
 * overrides first passes the context and message to the JPushCallbackDispatcher singleton, then
 * calls the superclass handler. Listeners registered with the dispatcher therefore see each result
 * before the base receiver's own handling runs.
 */
package com.ue.ueapplication.JPush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 实现 JPush 中设置 tag 和 alias 异步回调功能
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushCallbackDispatcher.getInstance().dispatchTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushCallbackDispatcher.getInstance().dispatchCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushCallbackDispatcher.getInstance().dispatchAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushCallbackDispatcher.getInstance().dispatchMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
