// Stand-in for Umeng Push 4.x (com.umeng.message), written from the app's calls; nothing leaves the device.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/** Registration hands out a device token kept in SharedPreferences; {@link #deliver} brings in a message. */
public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private Class<? extends UmengMessageService> serviceClass;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public <U extends UmengMessageService> void setPushIntentServiceClass(Class<U> clazz) {
        serviceClass = clazz;
    }

    public void register(IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("com.umeng.message", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = (UUID.randomUUID().toString() + UUID.randomUUID()).replace("-", "").substring(0, 44);
            prefs.edit().putString("device_token", token).apply();
        }
        if (callback != null) callback.onSuccess(token);
    }

    /**
     * Starts the service set with setPushIntentServiceClass, as the SDK does for an arriving message,
     * with the message JSON (e.g. {"msg_id":"1","body":{"title":..,"ticker":..,"text":..}}) in "body".
     */
    public boolean deliver(String messageJson) {
        if (serviceClass == null) return false;
        context.startService(new Intent(context, serviceClass).putExtra("body", messageJson));
        return true;
    }
}
