// Stand-in for Xiaomi MiPush SDK 3.x (com.xiaomi.mipush.sdk), written from the app's calls; nothing leaves the device.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.Arrays;
import java.util.UUID;

/** Registration keeps one reg id per app id; results and messages reach the app's PushMessageReceiver. */
public abstract class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_SET_ACCEPT_TIME = "accept-time";
    static final String KEY_MESSAGE = "key_message";

    public static void registerPush(Context context, String appID, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences("com.xiaomi.mipush", Context.MODE_PRIVATE);
        String regId = prefs.getString("reg_id_" + appID, null);
        if (regId == null) {
            regId = (UUID.randomUUID().toString() + UUID.randomUUID()).replace("-", "").substring(0, 44);
            prefs.edit().putString("reg_id_" + appID, regId).apply();
        }
        deliver(context, "com.xiaomi.mipush.RECEIVE_MESSAGE",
                new MiPushCommandMessage(COMMAND_REGISTER, Arrays.asList(regId), 0, null));
    }

    /**
     * Broadcasts a MiPushMessage or MiPushCommandMessage to the app as the SDK does: action
     * "com.xiaomi.mipush.RECEIVE_MESSAGE" (command results, pass-through messages, notification clicks)
     * or "com.xiaomi.mipush.MESSAGE_ARRIVED" (notification shown).
     */
    public static void deliver(Context context, String action, Serializable message) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()).putExtra(KEY_MESSAGE, message));
    }
}
