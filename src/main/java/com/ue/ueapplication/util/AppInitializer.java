/*
 * Starts push registration at app launch. init first registers MiPush from manifest metadata, then
 * points the Umeng PushAgent at UmengPushIntentService and registers it, logging either the token
 * or the failure. The lazily created singleton has no instance state.
 */
package com.ue.ueapplication.util;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.ue.ueapplication.eventbus.UmengPushIntentService;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 启动时注册小米推送和友盟推送（JPush 由 UEApplication 初始化）
 */
public class AppInitializer {
    private static final String TAG = "AppInitializer";
    private static AppInitializer instance;

    /**
     * synchronized ensures that concurrent first calls create only one instance.
     */
    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public void init(Application app) {
        registerMiPush(app);
        PushAgent pushAgent = PushAgent.getInstance(app);
        pushAgent.setPushIntentServiceClass(UmengPushIntentService.class);
        // The result arrives through this callback, which only logs, so the device token is not
        // stored anywhere here.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "umeng register success: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i(TAG, "umeng register failure: " + s + ", " + s1);
            }
        });
    }

    /**
     * The app id and key come from the manifest meta-data; without them MiPush is not registered.
     */
    private void registerMiPush(Application app) {
        try {
            Bundle metaData = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Both keys must be present. Values pass through String.valueOf and trim, so a
            // number-typed manifest value or stray spaces still yield a usable string.
            if (metaData != null && metaData.get("MIPUSH_APPID") != null && metaData.get("MIPUSH_APPKEY") != null) {
                MiPushClient.registerPush(app, String.valueOf(metaData.get("MIPUSH_APPID")).trim(),
                        String.valueOf(metaData.get("MIPUSH_APPKEY")).trim());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only the trace is printed; init still goes on to the Umeng registration.
            e.printStackTrace();
        }
    }
}
