/*
 * Sends HTTP requests through one OkHttpClient with 60-second connect, write and read timeouts and
 * reports the outcome to a Callback. Every request carries the hashed device id from DeviceInfo in
 * a header and a fixed User-Agent, and form posts turn each parameter into a field by calling
 * toString on its value. For asynchronous calls onStart runs on the calling thread before the
 * request is queued, while onSuccess and onError are posted to the main looper once OkHttp's
 * worker thread has a result. postFormSync instead blocks and hands the raw Response to its
 * caller.
 */
package com.ue.ueapplication.util;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class HttpHelper {

    /**
     * Both are static, so changing either affects logging for every HttpHelper instance.
     */
    public static String logTag = "debug-okhttp";
    public static boolean debugEnabled = true;

    //提交数据方式 Content-Type: application/json; charset=utf-8
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private OkHttpClient httpClient;
    private UserPrefs cookieJar;
    private Handler mainHandler;

    /**
     * 构造函数-初始化
     */
    public HttpHelper() {
        // Bound to the main looper whichever thread builds the helper, so callbacks always reach
        // the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        initClient();
    }

    /**
     * 初始化HttpClient
     */
    private void initClient() {
        httpClient = new OkHttpClient();

        // newBuilder makes a client with the first one's settings plus these 60,000 ms limits, and
        // that client replaces the first.
        httpClient = httpClient.newBuilder()
                .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .writeTimeout(60000L, TimeUnit.MILLISECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .build();

        cookieJar = UserPrefs.getInstance(Utils.getApp());
    }

    /**
     * 普通Post-FormBody方式
     * @param callback 回调函数
     */
    public void postForm(String uri, Map<String, Object> params, final Callback callback) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        // A null map gives an empty form body; each value must be non-null, because its toString
        // is called here before anything is sent. For example {"id": 5, "name": "x"} becomes the
        // form body id=5&name=x, with fields in the map's iteration order.
        if (params != null) {
            Set<Map.Entry<String, Object>> sets = params.entrySet();

            for (Map.Entry<String, Object> entry : sets) {
                formBuilder.add(entry.getKey(), entry.getValue().toString());
            }
        }
        FormBody body = formBuilder.build();

        Request request = new Request.Builder()
                .url(uri)
                .addHeader("Cookie", DeviceInfo.getDeviceId())
                .addHeader("User-Agent", "UE-Mobile")
                .post(body)
                .build();

        // onStart runs here, synchronously on the calling thread, not on the main looper.
        notifyStart(callback);

        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only transport failures such as connection errors or timeouts arrive here;
                // non-2xx responses go to onResponse.
                e.printStackTrace();
                notifyError(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response failing this check reports response.message() as the error message, not the
                // body.
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory and closes it on the worker
                    // thread, before notifySuccess posts to the main thread.
                    notifySuccess(callback, response.body().string());
                } else {
                    notifyError(callback, response.message());
                    response.close();
                }
            }
        });
    }


    /**
     * 推送消息使用的Post方式
     */
    public void postFormWithPushFlag(String uri, Map<String, Object> params, final Callback callback) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null) {
            Set<Map.Entry<String, Object>> sets = params.entrySet();

            for (Map.Entry<String, Object> entry : sets) {
                formBuilder.add(entry.getKey(), entry.getValue().toString());
            }
        }
        FormBody body = formBuilder.build();

        // Same flow as postForm; the request also sends an isJGPush header set to "1" and puts the
        // device id under a different header name.
        Request request = new Request.Builder()
                .url(uri)
                .addHeader("Cookies", DeviceInfo.getDeviceId())
                .addHeader("User-Agent", "UE-Mobile")
                .addHeader("isJGPush", "1")
                .post(body)
                .build();

        notifyStart(callback);

        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                notifyError(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    notifySuccess(callback, response.body().string());
                } else {
                    notifyError(callback, response.message());
                    response.close();
                }
            }
        });
    }

    /**
     * Post请求
     */
    public void postFormRequest(String uri, Map<String, Object> params, final Callback callback) {
        FormBody.Builder formBuilder = new FormBody.Builder();

        if (params != null) {
            Set<Map.Entry<String, Object>> sets = params.entrySet();

            for (Map.Entry<String, Object> entry : sets) {
                formBuilder.add(entry.getKey(), entry.getValue().toString());
            }
        }

        FormBody body = formBuilder.build();

        Request request = new Request.Builder()
                .url(uri)
                .addHeader("Cookie", DeviceInfo.getDeviceId())
                .addHeader("User-Agent", "UE-Mobile")
                .post(body)
                .build();

        notifyStart(callback);

        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                notifyError(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    notifySuccess(callback, response.body().string());
                } else {
                    notifyError(callback, response.message());
                    response.close();
                }
            }
        });
    }

    /**
     * 同步POST
     */
    public Response postFormSync(Context context, String uri, Map<String, Object> params) throws IOException {
        FormBody.Builder formBuilder = new FormBody.Builder();

        if (params != null) {
            Set<Map.Entry<String, Object>> sets = params.entrySet();

            for (Map.Entry<String, Object> entry : sets) {
                formBuilder.add(entry.getKey(), entry.getValue().toString());
            }
        }
        FormBody body = formBuilder.build();

        Request request = new Request.Builder()
                .url(uri)
                .addHeader("Cookie", DeviceInfo.getDeviceId())
                .addHeader("User-Agent", "UE-Mobile")
                .post(body)
                .build();
        // execute blocks until a response arrives, so Android forbids calling this on the main
        // thread; the caller owns the Response and must close it.
        return httpClient.newCall(request).execute();
    }


    /**
     * GET 代码方式-请求接口
     */
    public void get(String uri, final Callback callback) {
        // GET with no body, using the same headers and callback flow as postForm.
        Request request = new Request.Builder()
                .url(uri)
                .addHeader("Cookie", DeviceInfo.getDeviceId())
                .addHeader("User-Agent", "UE-Mobile")
                .build();

        notifyStart(callback);

        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                notifyError(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    notifySuccess(callback, response.body().string());
                } else {
                    notifyError(callback, response.message());
                    response.close();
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

        // notifySuccess calls this with each response body, so bodies are logged from OkHttp's
        // worker thread while debugEnabled is true.
        if (params == null) {
            Log.d(logTag, "params is null");
        } else {
            Log.d(logTag, params);
        }
    }

    private void notifyStart(final Callback callback) {
        // A null callback is accepted by every method: the request still runs and its result is
        // discarded.
        if (callback != null) {
            callback.onStart();
        }
    }

    private void notifySuccess(final Callback callback, final String json) {
        logDebug(json);

        if (callback != null) {
            // The Runnable moves onSuccess onto the main thread; json is final so the Runnable can
            // capture it.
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
     * Only onSuccess must be overridden; onStart and onError do nothing by default, so a subclass
     * that skips onError ignores failures.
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
