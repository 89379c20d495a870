// Stand-in for Xiaomi MiPush SDK 3.x (com.xiaomi.mipush.sdk), written from the app's calls; nothing leaves the device.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/** Turns the SDK's broadcasts (see MiPushClient.deliver) into the callbacks below. */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    /**
     * Runs the callbacks directly inside onReceive, on the main thread; the real SDK passes the
     * intent to its own service and runs them on a non-UI thread.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra(MiPushClient.KEY_MESSAGE);
        if (message instanceof MiPushCommandMessage) {
            MiPushCommandMessage command = (MiPushCommandMessage) message;
            if (MiPushClient.COMMAND_REGISTER.equals(command.getCommand())) onReceiveRegisterResult(context, command);
            onCommandResult(context, command);
        } else if (message instanceof MiPushMessage) {
            MiPushMessage push = (MiPushMessage) message;
            if ("com.xiaomi.mipush.MESSAGE_ARRIVED".equals(intent.getAction())) onNotificationMessageArrived(context, push);
            else if (push.getPassThrough() == 1) onReceivePassThroughMessage(context, push);
            else onNotificationMessageClicked(context, push);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
