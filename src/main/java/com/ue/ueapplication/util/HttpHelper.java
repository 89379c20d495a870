package com.ue.ueapplication.util;

import a.aa;
import a.e;
import a.f;
import a.p;
import a.u;
import a.v;
import a.y;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Sends form POSTs and GETs carrying the device ID header and a fixed User-Agent. onStart runs on
 * the caller's thread, while onSuccess and onError are posted to the main thread.
 */
public class HttpHelper {

    public static String logTag = "debug-okhttp";
    public static boolean debugEnabled = true;

    //提交数据方式 Content-Type: application/json; charset=utf-8
    public static final u JSON_MEDIA_TYPE = u.a("application/json; charset=utf-8");

    private v httpClient;
    private UserPrefs cookieJar;
    private Handler mainHandler;

    /**
     * 构造函数-初始化
     */
    public HttpHelper() {
        // Bound to the main looper, so callbacks reach the UI thread no matter which thread built
        // this helper.
        mainHandler = new Handler(Looper.getMainLooper());
        initClient();
    }

    /**
     * 初始化HttpClient
     */
    private void initClient() {
        httpClient = new v();

        httpClient.y()
                .a(60000L, TimeUnit.SECONDS)
                .c(60000L, TimeUnit.SECONDS)
                .b(60000L, TimeUnit.SECONDS)
                .a();

        cookieJar = UserPrefs.getInstance(Utils.getApp());
    }

    /**
     * 普通Post-FormBody方式
     * @param callback 回调函数
     */
    public void postForm(String uri, Map<String, Object> params, final Callback callback) {
        p.a_2 formBuilder = new p.a_2();
        if (params != null) {
            Set<Map.Entry<String, Object>> sets = params.entrySet();

            for (Map.Entry<String, Object> entry : sets) {
                formBuilder.a(entry.getKey(), entry.getValue().toString());
            }
        }
        p body = formBuilder.a();

        y request = new y.a_2()
                .a(uri)
                .b("Cookie", DeviceInfo.getDeviceId())
                .b("User-Agent", "UE-Mobile")
                .a(body)
                .a();

        // onStart runs synchronously here, before the call is queued, unlike the success and error
        // callbacks.
        notifyStart(callback);

        httpClient.a(request).a(new f() {
            @Override
            public void a(e call, IOException e) {
                e.printStackTrace();
                notifyError(callback, e.getMessage());
            }

            @Override
            public void a(e call, aa response) throws IOException {
                // A response failing this check reports response.d() as the error message, not the
                // body.
                if (response.c()) {
                    notifySuccess(callback, response.g().e());
                } else {
                    notifyError(callback, response.d());
                }
            }
        });
    }


    /**
     * 推送消息使用的Post方式
     */
    public void postFormWithPushFlag(String uri, Map<String, Object> params, final Callback callback) {
        p.a_2 formBuilder = new p.a_2();
        if (params != null) {
            Set<Map.Entry<String, Object>> sets = params.entrySet();

            for (Map.Entry<String, Object> entry : sets) {
                formBuilder.a(entry.getKey(), entry.getValue().toString());
            }
        }
        p body = formBuilder.a();

        y request = new y.a_2()
                .a(uri)
                .b("Cookies", DeviceInfo.getDeviceId())
                .b("User-Agent", "UE-Mobile")
                .b("isJGPush", "1")
                .a(body)
                .a();

        notifyStart(callback);

        httpClient.a(request).a(new f() {
            @Override
            public void a(e call, IOException e) {
                e.printStackTrace();
                notifyError(callback, e.getMessage());
            }

            @Override
            public void a(e call, aa response) throws IOException {
                if (response.c()) {
                    notifySuccess(callback, response.g().e());
                } else {
                    notifyError(callback, response.d());
                }
            }
        });
    }

    /**
     * Post请求
     */
    public void postFormRequest(String uri, Map<String, Object> params, final Callback callback) {
        p.a_2 formBuilder = new p.a_2();

        if (params != null) {
            Set<Map.Entry<String, Object>> sets = params.entrySet();

            for (Map.Entry<String, Object> entry : sets) {
                formBuilder.a(entry.getKey(), entry.getValue().toString());
            }
        }

        p body = formBuilder.a();

        y request = new y.a_2()
                .a(uri)
                .b("Cookie", DeviceInfo.getDeviceId())
                .b("User-Agent", "UE-Mobile")
                .a(body)
                .a();

        notifyStart(callback);

        httpClient.a(request).a(new f() {
            @Override
            public void a(e call, IOException e) {
                e.printStackTrace();
                notifyError(callback, e.getMessage());
            }

            @Override
            public void a(e call, aa response) throws IOException {
                if (response.c()) {
                    notifySuccess(callback, response.g().e());
                } else {
                    notifyError(callback, response.d());
                }
            }
        });
    }

    /**
     * 同步POST
     */
    public aa postFormSync(Context context, String uri, Map<String, Object> params) throws IOException {
        p.a_2 formBuilder = new p.a_2();

        if (params != null) {
            Set<Map.Entry<String, Object>> sets = params.entrySet();

            for (Map.Entry<String, Object> entry : sets) {
                formBuilder.a(entry.getKey(), entry.getValue().toString());
            }
        }
        p body = formBuilder.a();

        y request = new y.a_2()
                .a(uri)
                .b("Cookie", DeviceInfo.getDeviceId())
                .b("User-Agent", "UE-Mobile")
                .a(body)
                .a();
        return httpClient.a(request).a();
    }


    /**
     * GET 代码方式-请求接口
     */
    public void get(String uri, final Callback callback) {
        y request = new y.a_2()
                .a(uri)
                .b("Cookie", DeviceInfo.getDeviceId())
                .b("User-Agent", "UE-Mobile")
                .a();

        notifyStart(callback);

        httpClient.a(request).a(new f() {
            @Override
            public void a(e call, IOException e) {
                e.printStackTrace();
                notifyError(callback, e.getMessage());
            }

            @Override
            public void a(e call, aa response) throws IOException {
                if (response.c()) {
                    notifySuccess(callback, response.g().e());
                } else {
                    notifyError(callback, response.d());
                }
            }
        });
    }

    /**
     * 回调函数调式用
     * @param params 回调函数返回的数据
     */
    public void logDebug(final String params) {
        /* 是否设置且允许调试 */
        if (!debugEnabled) return;

        if (params == null) {
            Log.d(logTag, "params is null");
        } else {
            Log.d(logTag, params);
        }
    }

    private void notifyStart(final Callback callback) {
        if (callback != null) {
            callback.onStart();
        }
    }

    private void notifySuccess(final Callback callback, final String json) {
        // The body is logged on the network thread even when callback is null.
        logDebug(json);

        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(json);
                }
            });
        }
    }

    private void notifyError(final Callback callback, final String message) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(message);
                }
            });
        }
    }

    /**
     * Only onSuccess must be overridden; onStart and onError default to doing nothing.
     */
    public static abstract class Callback {
        /**
         * 请求开始-准备数据
         */
        public void onStart() {
        }

        /**
         * 请求成功-处理数据
         */
        public abstract void onSuccess(String params);

        /**
         * 请求错误-显示错误
         */
        public void onError(String message) {
        }
    }
}
