/*
 * Posts a task-invitation notification with default sound and vibration that opens the given
 * intent's activity when tapped. A second later, on a new thread, it posts a sticky
 * UpdateTaskEvent built from the intent's "update" and "teamOrPlat" extras.
 */
package com.ue.ueapplication.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ue.ueapplication.R;
import com.ue.ueapplication.eventbus.UpdateTaskEvent;

import org.greenrobot.eventbus.EventBus;

public class NotificationUtil {

    public static void showNotification(Context context, final Intent intent, String NotificationContent) {
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        final Notification.Builder mBuilder = new Notification.Builder(context);
        mBuilder.setContentTitle("新的任务邀请")//设置通知栏标题
                .setContentText(NotificationContent)
                .setTicker("新的任务邀请") //通知首次出现在通知栏，带上升动画效果的
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                .setSmallIcon(R.drawable.logo) //设置通知小ICON
                .setAutoCancel(true)
        ;
        Notification notification = mBuilder.build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent is
        // reused with its extras replaced by this intent's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;
        // A fixed id, so each new invitation replaces the previous notification instead of adding
        // another.
        manager.notify(103, notification);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    // A sticky post is kept by EventBus, so subscribers that register later still
                    // receive the latest event.
                    EventBus.getDefault().postSticky(new UpdateTaskEvent(intent.getBooleanExtra("update",false),intent.getStringExtra("teamOrPlat")));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();



    }
}
