/*
 * Broadcast receiver that branches on the JPush intent action. Registration ids, custom messages,
 * rich-push callbacks and connection changes are only logged. A received notification is matched
 * by title against two string resources: one sends a forced-logout broadcast, the other marks
 * unread messages and posts an EventBus event. An opened notification sends the user to the login
 * screen or to a main screen chosen by the stored user type.
 */
package com.ue.ueapplication.JPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ue.ueapplication.R;
import com.ue.ueapplication.activity.LoginActivity;
import com.ue.ueapplication.activity.MainEnterpriseActivity;
import com.ue.ueapplication.activity.MainPersonalActivity;
import com.ue.ueapplication.event.FlagLabel;
import com.ue.ueapplication.event.ValueHolder;
import com.ue.ueapplication.util.UserPrefs;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception from a branch is caught below and logged with the action name, and the
        // broadcast is then dropped. This includes a null bundle or a missing title.
        try {
            Bundle bundle = intent.getExtras();
            JPushLogger.info("JIGUANG-Example", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                JPushLogger.info("JIGUANG-Example", "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                JPushLogger.info("JIGUANG-Example", "[MyReceiver] 接收到推送下来的自定义消息: " + message);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                JPushLogger.info("JIGUANG-Example", "[MyReceiver] 接收到推送下来的通知");
                String notificationTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                // Titles are compared with localized resources, so a notification only matches if
                // its title is exactly the resource text for the current locale.
                if (notificationTitle.equals(context.getString(R.string.force_login_off))) {
                    // Only this custom action is sent; whatever receiver is registered for it
                    // performs the forced exit.
                    Intent forceIntent = new Intent("com.ue.ueapplication.forceExitBroadcast.forceByOtherLogin");
                    context.sendBroadcast(forceIntent);
                } else if (notificationTitle.equals(context.getString(R.string.new_task_title))){
                    // The unread flag is saved to preferences before the event is posted.
                    // Subscribers recognise the event by the integer value placed in the
                    // ValueHolder.
                    UserPrefs.getInstance(context).setHasUnreadMsg(true);
                    ValueHolder newPersonalMsgEvent = new ValueHolder();
                    newPersonalMsgEvent.setValue(20180330);
                    org.greenrobot.eventbus.EventBus.getDefault().post(newPersonalMsgEvent);
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                JPushLogger.info("JIGUANG-Example", "[MyReceiver] 用户点击打开了通知" + printBundle(bundle));
                handleNotificationOpened(context,bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                JPushLogger.info("JIGUANG-Example", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The connection state is false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                JPushLogger.debug("JIGUANG-Example", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                JPushLogger.info("JIGUANG-Example", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            JPushLogger.error("JIGUANG-Example", "[MyReceiver] onReceive failed for " + intent.getAction() + ": " + e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each key is read with a type-specific getter: the notification id as an int, the
        // connection change as a boolean, and every other key as a string, except the extra JSON.
        // The extra is expanded to one line per inner key. For example, extra {"a":"1","b":"2"}
        // yields "key:cn.jpush.android.EXTRA, value: [a - 1]" and "[b - 2]" lines.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent extra adds nothing to the output and only logs a warning.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    JPushLogger.warn("JIGUANG-Example", "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON logs an error and contributes no lines, but the other keys
                    // are still printed.
                    JPushLogger.error("JIGUANG-Example", "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void handleNotificationOpened(Context context, final Bundle bundle) {
        String notificationTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        // Only the new-task notification triggers navigation; opening any other notification does
        // nothing.
        if (notificationTitle.equals(context.getString(R.string.new_task_title))) {
            Intent intent = new Intent();
            //验证是否已登录，否的话，跳转到登录页面;是的话，跳转到相应的主界面
            String username = UserPrefs.getInstance(context).getString("username", new String[]{""});
            // An empty stored username counts as logged out and leads to LoginActivity.
            if (!username.equals("")) {
                int userType = UserPrefs.getInstance(context).getInt("userTypeId", -1);
                // User types 4 and 5 go to the personal screen. Every other value goes to the
                // enterprise screen, including the -1 default when no type is stored.
                if (userType != 4 && userType != 5) {
                    //开始跳转到主界面
                    intent.setClass(context, MainEnterpriseActivity.class);
                    // The context here is not an Activity, so starting an activity from it
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    //开始跳转到主界面
                    intent.setClass(context, MainPersonalActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // A background thread waits 100 ms, then posts a sticky FlagLabel. Because the
                    // event is sticky, a subscriber that registers later can still receive it. An
                    // alert such as "团队任务" gives the label "团队"; any alert without that word gives
                    // "平台".
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(100);
                                String alertString = bundle.getString("cn.jpush.android.ALERT");
                                //通过EventBus传递通知的来源
                                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new FlagLabel(true,alertString.contains("团队") ? "团队" : "平台"));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                // After navigation, a new-message broadcast is sent whose action follows the same
                // user-type split as the screen choice.
                Intent intent2 = new Intent();
                if (userType != 4 && userType != 5) {
                    intent2.setAction(MainEnterpriseActivity.NEW_MSG_ACTION);
                } else {
                    intent2.setAction(MainPersonalActivity.newPersonalMsgAction);
                }
                context.sendBroadcast(intent2);

            } else {
                //跳转到登录页面
                intent.setClass(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

    }
}
