/*
 * Receives JPush tag, tag-check, alias and mobile-number results through one shared instance, and
 * each dispatch method logs the message's error code, sequence and payload through JPushLogger
 * under one tag. Only the alias path does more: on the first failure it posts a delayed setAlias
 * call to a main-thread Handler, using the same sequence and alias. The retry flag lives on the
 * singleton, so all alias results share it.
 */
package com.ue.ueapplication.JPush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * 处理 tag/alias 异步回调：别名设置失败时延时重试一次，其余只记录日志
 */
public class JPushCallbackDispatcher {
    private static final String TAG = "JIGUANG-TagAliasHelper";
    /**
     * Retry delay in milliseconds: 60 * 1000 = 60000, which is one minute.
     */
    private static final long RETRY_DELAY = 60 * 1000;
    private static JPushCallbackDispatcher instance;
    /**
     * Bound to the main looper, so the retry runs on the UI thread whichever thread delivered the
     * callback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set on the first failed alias result and never cleared here, so the singleton makes at most
     * one alias retry.
     */
    private boolean aliasRetried;

    /**
     * Synchronized lazy creation, so callbacks on different threads get the same instance and
     * share aliasRetried.
     */
    public static synchronized JPushCallbackDispatcher getInstance() {
        if (instance == null) {
            instance = new JPushCallbackDispatcher();
        }
        return instance;
    }

    public void dispatchTagOperatorResult(Context context, JPushMessage message) {
        JPushLogger.info(TAG, "tag result: errorCode=" + message.getErrorCode() + ", sequence=" + message.getSequence() + ", tags=" + message.getTags());
    }

    public void dispatchCheckTagOperatorResult(Context context, JPushMessage message) {
        JPushLogger.info(TAG, "check tag result: errorCode=" + message.getErrorCode() + ", sequence=" + message.getSequence() + ", tags=" + message.getTags());
    }

    public void dispatchAliasOperatorResult(Context context, final JPushMessage message) {
        JPushLogger.info(TAG, "alias result: errorCode=" + message.getErrorCode() + ", sequence=" + message.getSequence() + ", alias=" + message.getAlias());
        // Any non-zero error code counts as a failure. Once aliasRetried is true, later failures
        // are only logged.
        if (message.getErrorCode() != 0 && !aliasRetried) {
            aliasRetried = true;
            // The Runnable runs a minute later, so it keeps the application context instead of the
            // caller's context.
            final Context appContext = context.getApplicationContext();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reuses the failed message's sequence, so the retried result comes back with
                    // the same sequence number.
                    JPushInterface.setAlias(appContext, message.getSequence(), message.getAlias());
                }
            }, RETRY_DELAY);
        }
    }

    public void dispatchMobileNumberOperatorResult(Context context, JPushMessage message) {
        JPushLogger.info(TAG, "mobile number result: errorCode=" + message.getErrorCode() + ", sequence=" + message.getSequence() + ", mobileNumber=" + message.getMobileNumber());
    }
}
