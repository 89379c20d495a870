/*
 * Receives push tokens and notification events. The token is stored under "devicetoken" in
 * UserPrefs. When a notification is opened or its button is tapped, the user is sent to login if
 * no username is stored. Otherwise they go to the personal or enterprise main screen, chosen by
 * userTypeId, with a NEW_MSG_ACTION broadcast sent first. For personal users, a sticky
 * UpdateTaskEvent follows 100 ms later. Push state changes are only logged.
 */
package com.ue.ueapplication.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.ue.ueapplication.activity.LoginActivity;
import com.ue.ueapplication.activity.MainEnterpriseActivity;
import com.ue.ueapplication.activity.MainPersonalActivity;
import com.ue.ueapplication.eventbus.UpdateTaskEvent;
import com.ue.ueapplication.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

public class HuaweiPushReceiver extends PushReceiver {
    private static final String TAG = "HuaweiPushApiExample";

    public static final int RECEIVE_PUSH_MSG = 0x100;
    public static final int RECEIVE_TOKEN_MSG = 0x101;
    public static final int RECEIVE_NOTIFY_CLICK_MSG = 0x102;


    @Override
    public void onToken(Context context, String token, Bundle extras) {
        // The other push receiver writes the same key, so the value stored last wins.
        UserPrefs.getInstance(context).setString("devicetoken",token);
        String belongId = extras.getString("belongId");
        String content = "get token and belongId successful, token = " + token + ",belongId = " + belongId;
        Log.i(TAG, "onToken===" + content);
    }

    @Override
    public void onEvent(final Context context, Event event, Bundle extras) {
        Log.i(TAG, "onEvent: =========click");
        final String message = extras.getString("pushMsg");
        Log.i(TAG, "onEvent: =====message:" + message);
        // Only open and button-click events navigate; every event still reaches super below.
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            if (UserPrefs.getInstance(context).getString("username").equals("")){
                Intent intent = new Intent(context, LoginActivity.class);
                // The receiver's context is not an Activity, so starting an activity from it
                // requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else {
                Intent intent = new Intent();
                // Ids 4 and 5 take the personal branch; any other id, including the default -1,
                // goes to the enterprise screen.
                int userTypeId = UserPrefs.getInstance(context).getInt("userTypeId",-1);
                if (userTypeId == 4 || userTypeId == 5){//个人用户
                    intent.setClass(context,MainPersonalActivity.class);
                    context.sendBroadcast(new Intent(MainPersonalActivity.NEW_MSG_ACTION));//通知消息变化
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // The post runs on its own thread after a 100 ms pause. Being sticky, it still
                    // reaches a subscriber that registers after it is sent. The tag is "团队" when
                    // the message contains it, else "平台".
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(100);
                                EventBus.getDefault().postSticky(new UpdateTaskEvent(true,message.contains("团队")?"团队":"平台"));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }else {
                    intent.setClass(context,MainEnterpriseActivity.class);
                    context.sendBroadcast(new Intent(MainEnterpriseActivity.NEW_MSG_ACTION));//通知消息变化
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }

        // Runs for every event, after any navigation above.
        super.onEvent(context, event, extras);

    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        try {
            String content = "The current push status： " + (pushState ? "Connected" : "Disconnected");

            Log.i(TAG, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
