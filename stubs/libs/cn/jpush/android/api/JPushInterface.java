// Stand-in for JPush 3.1.1 (cn.jiguang.sdk:jpush), written from the app's calls; nothing leaves the device.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Keeps the ids, alias and stop flag in SharedPreferences and talks to the app's receivers through the
 * SDK's broadcasts. {@link #deliver} hands the app a push (e.g. ACTION_NOTIFICATION_OPENED with extras).
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    private static boolean debug;

    public static void setDebugMode(boolean debugEnabled) {
        debug = debugEnabled;
    }

    /** Registers once; the new registration id goes to the app as ACTION_REGISTRATION_ID. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("registration_id", null) == null) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            prefs.edit().putString("registration_id", id).apply();
            send(context, new Intent(ACTION_REGISTRATION_ID).putExtra(EXTRA_REGISTRATION_ID, id));
        }
    }

    /** A random 32-character id, kept for the life of the installation. */
    public static String getUdid(Context context) {
        SharedPreferences prefs = prefs(context);
        String udid = prefs.getString("udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("udid", udid).apply();
        }
        return udid;
    }

    /** Stores the alias; the result reaches the app's JPushMessageReceiver as onAliasOperatorResult. */
    public static void setAlias(Context context, int sequence, String alias) {
        int errorCode = TextUtils.isEmpty(alias) ? 6001 : alias.getBytes(Charset.forName("UTF-8")).length > 40 ? 6004 : 0;
        if (errorCode == 0) prefs(context).edit().putString("alias", alias).apply();
        JPushMessage message = new JPushMessage(sequence, errorCode, alias, null, null, false, null);
        send(context, new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(JPushMessageReceiver.EXTRA_OPERATOR, "alias")
                .putExtra(JPushMessageReceiver.EXTRA_JPUSH_MESSAGE, message));
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    /** Sends a push the way the SDK does, unless push is stopped. Returns whether it was sent. */
    public static boolean deliver(Context context, Intent intent) {
        if (isPushStopped(context)) return false;
        send(context, intent);
        return true;
    }

    private static void send(Context context, Intent intent) {
        if (debug) Log.d("JPush", "broadcast " + intent.getAction() + " " + intent.getExtras());
        context.sendBroadcast(intent.setPackage(context.getPackageName()).addCategory(context.getPackageName()));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cn.jpush.android", Context.MODE_PRIVATE);
    }
}
