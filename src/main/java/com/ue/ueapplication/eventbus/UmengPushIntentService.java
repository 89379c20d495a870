/*
 * Handles incoming push payloads by parsing the "body" extra as a Umeng message and building an
 * activity intent. With no stored user name the intent targets the login screen. Otherwise it
 * targets the main personal screen, with an update flag and a team-or-platform tab, and a
 * new-message broadcast is sent. The message is then reported to Umeng as clicked. Any exception
 * is caught and logged, such as a missing or malformed body.
 */
package com.ue.ueapplication.eventbus;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ue.ueapplication.activity.LoginActivity;
import com.ue.ueapplication.activity.MainPersonalActivity;
import com.ue.ueapplication.constants.Constants;
import com.ue.ueapplication.util.UserPrefs;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengPushIntentService extends UmengMessageService {
    private static final String TAG = "UmengPushIntentService";

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));

            Log.i(TAG, "onMessage: "+msg.title+","+msg.ticker+","+msg.text);
            Intent activityIntent;
            if (UserPrefs.getInstance(context).getString(Constants.USERNAME).equals("")) {
                activityIntent = new Intent(context, LoginActivity.class);
            } else {
                activityIntent = new Intent(context, MainPersonalActivity.class);
                // Text containing 平台 selects the platform tab, and all other text falls back to
                // 团队. For example, a text naming neither word opens the team tab. A null text
                // throws and ends in the catch block.
                activityIntent.putExtra("teamOrPlat",msg.text.contains("平台")?"平台":"团队");
                activityIntent.putExtra("update", true);
                context.sendBroadcast(new Intent(MainPersonalActivity.NEW_MSG_ACTION));
            }

            // Needed because the intent is built from a service context, which has no activity
            // task of its own.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            boolean isClickOrDismissed = true;
            if (isClickOrDismissed) {
                //向友盟发送点击事件
                UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
            } else {
                //仅仅向友盟发送忽略事件
                UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
            }
        } catch (Exception e) {
            UmLog.e(TAG, e.getMessage());
        }
    }

}
