/*
 * Reacts to two force-exit broadcasts. On the timeout action it posts a logoff request with the
 * stored credentials and sets the isLoginByOtherDevice flag. On the other-login action it shows a
 * blocking dialog if the app is in front; otherwise it only sets that flag. The dialog's button
 * finishes every activity, clears user info and opens LoginActivity.
 */
package com.ue.ueapplication.broadcast;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.ue.ueapplication.R;
import com.ue.ueapplication.activity.LoginActivity;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class ForceExitBroadcastReceiver extends BroadcastReceiver {
    private UserPrefs preferences;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Must be assigned before logOff runs, because logOff reads the username and password from
        // this field.
        preferences = UserPrefs.getInstance(context);
        if(intent.getAction().equals("com.ue.ueapplication.forceExitBroadcast.forceByTimeout")){
            logOff();
            UserPrefs.getInstance(context).setBoolean("isLoginByOtherDevice",true);
            
        }else if(intent.getAction().equals("com.ue.ueapplication.forceExitBroadcast.forceByOtherLogin")){
                // A dialog needs a live activity window, so it is shown only when the app is in
                // the foreground and the top activity is not finishing. Otherwise the flag defers
                // it.
                if(AppUtils.isAppForeground() && !ActivityUtils.getTopActivity().isFinishing()){
                    showForceExitDialog(context,context.getString(R.string.force_login_off),context.getString(R.string.login_by_other_device));
                }else{
                    UserPrefs.getInstance(context).setBoolean("isLoginByOtherDevice",true);
                }
        }
    }



    private void logOff(){
        HttpHelper httpHelper = new HttpHelper();
        Map<String,Object> postParams = new HashMap<>();
        // Empty strings are sent when no username or password is stored.
        postParams.put("userName", preferences.getString("username", ""));
        postParams.put("userPwd", preferences.getString("password", ""));
        httpHelper.postForm("https://www.portal.example/PortalFrame/frame/logoff", postParams, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(String errMsg) {
                // Uses the application context, so the toast does not rely on the receiver's
                // context.
                Toast.makeText(Utils.getApp(),errMsg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Also shown by BaseActivity when a screen comes to the front with isLoginByOtherDevice set.
     */
    public static void showForceExitDialog(final Context context, String title, String message){
        // Built on the top activity rather than the passed context, because a dialog needs an
        // activity window. setCancelable(false) leaves the button as the only way out.
        new AlertDialog.Builder(ActivityUtils.getTopActivity())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityUtils.finishAllActivities();
                        UserPrefs.getInstance(context).clearUserInfo();
                        Intent intent = new Intent(context, LoginActivity.class);
                        // Needed because context may not be an activity, for example the
                        // receiver's context, and starting an activity from such a context
                        // requires a new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }).show();
    }
}
