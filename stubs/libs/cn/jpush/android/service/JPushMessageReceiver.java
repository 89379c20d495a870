// Stand-in for JPush 3.1.1 (cn.jiguang.sdk:jpush), written from the app's calls; nothing leaves the device.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives ACTION_RECEIVE_MESSAGE with EXTRA_OPERATOR ("tag", "check_tag", "alias" or "mobile_number")
 * and EXTRA_JPUSH_MESSAGE, and calls the matching callback.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_OPERATOR = "cn.jpush.android.OPERATOR";
    public static final String EXTRA_JPUSH_MESSAGE = "cn.jpush.android.JPUSH_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        JPushMessage message = (JPushMessage) intent.getSerializableExtra(EXTRA_JPUSH_MESSAGE);
        String operator = intent.getStringExtra(EXTRA_OPERATOR);
        if (message == null || operator == null) return;
        switch (operator) {
            case "tag": onTagOperatorResult(context, message); break;
            case "check_tag": onCheckTagOperatorResult(context, message); break;
            case "alias": onAliasOperatorResult(context, message); break;
            case "mobile_number": onMobileNumberOperatorResult(context, message); break;
            default:
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
