/*
 * Handles push SDK callbacks. A notification click routes the user to login, or to the personal or
 * enterprise main screen chosen by userTypeId, then broadcasts that screen's NEW_MSG_ACTION.
 * Personal users also get a sticky UpdateTaskEvent 100 ms later, tagged from the message
 * description. A successful "register" command stores the first argument as "devicetoken" in
 * UserPrefs. Pass-through messages go straight to super, and arrivals are only logged.
 */
package com.ue.ueapplication.broadcast;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ue.ueapplication.activity.LoginActivity;
import com.ue.ueapplication.activity.MainEnterpriseActivity;
import com.ue.ueapplication.activity.MainPersonalActivity;
import com.ue.ueapplication.eventbus.UpdateTaskEvent;
import com.ue.ueapplication.util.UserPrefs;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MiPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "MiPushMessageReceiver";

    /**
     * Last registration id seen by this receiver instance; set by both result callbacks.
     */
    private String mRegId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceivePassThroughMessage(context, miPushMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.i(TAG, "onNotificationMessageClicked小米推送消息："+message.toString());
        // The "" default sends a missing username to the login branch.
        String userName = UserPrefs.getInstance(context).getString("username","");
        if (!userName.equals("")){
            int userTypeId =  UserPrefs.getInstance(context).getInt("userTypeId",-1);
            Intent intent = new Intent();
            // Ids 4 and 5 are treated as personal users; any other id, including -1, goes to the
            // enterprise screen.
            if (userTypeId == 4 || userTypeId == 5){//个人用户
                intent.setClass(context,MainPersonalActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // After a 100 ms pause on its own thread, a sticky event is posted, so it reaches
                // a subscriber that registers later. The tag is "团队" if the description contains
                // it, else "平台".
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100);
                            EventBus.getDefault().postSticky(new UpdateTaskEvent(true,message.getDescription().contains("团队")?"团队":"平台"));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }else {
                intent.setClass(context,MainEnterpriseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            // Unlike the other receiver, the broadcast is sent after starting the activity, and
            // the same type test picks its action.
            context.sendBroadcast(new Intent(userTypeId==4 || userTypeId == 5?MainPersonalActivity.NEW_MSG_ACTION:MainEnterpriseActivity.NEW_MSG_ACTION));//通知消息变化
        }else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.i(TAG, "onNotificationMessageArrived小米推送消息："+message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or short argument list yields null arguments instead of failing.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // The code treats result code 0 as success.
        if ("register".equals(command)){
            if (message.getResultCode() == 0){
                // The first argument is stored as the token, overwriting any value the other
                // receiver wrote.
                mRegId = cmdArg1;
                UserPrefs.getInstance(context).setString("devicetoken",mRegId);
                Log.i(TAG, "onCommandResult:注册成功！:"+mRegId);
            }else {
                Log.i(TAG, "onCommandResult:注册失败！ "+message);
            }
        } else if ("set-alias".equals(command)){
            // A set-alias result leads to no action either way.
            if (message.getResultCode() == 0){
            }
        } else if ("accept-time".equals(command)){
            // On success the time arguments are only logged; "devicetoken" is left as is.
            if (message.getResultCode() == 0){
                Log.i(TAG, "onCommandResult: ===恢复成功！");
                Log.i(TAG, "onCommandResult: accept-time " + cmdArg1 + " - " + cmdArg2);
            }else {
                // On failure, only the message and the SDK's reason are logged.
                Log.i(TAG, "onCommandResult: ==="+"恢复失败！"+message.getReason());
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        }
    }

}
