/*
 * Downloads a URL into a file under downloadDir on an OkHttp worker thread and reports progress,
 * completion or failure to a listener through a Handler. The singleton holds a single listener
 * field that each download() call replaces, and the handler reads that field when each message is
 * delivered, so pending messages reach the most recently stored listener. Each message carries a
 * what code (1 progress, 2 done, -1 failed) and a Bundle keyed docId, sum, total and file, which
 * handleMessage unpacks.
 */
package com.ue.ueapplication.util;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader {
    public interface DownloadListener {
        void onFailure(String docId);

        void onProgress(String docId, long sum, long total);

        void onComplete(String docId, String path);
    }

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    private static volatile FileDownloader instance;
    public static final String downloadDir = Environment.getExternalStorageDirectory() + "/Contoso下载文件";
    private DownloadListener listener;

    /**
     * FileDownloader方式的单例
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            synchronized (FileDownloader.class) {
                if (instance == null) {
                    instance = new FileDownloader();
                }
            }
        }
        return instance;
    }

    private FileDownloader() {
    }

    /**
     * 创建一个Handler的子类
     * Handler 可以根据实际的需求，让他做不同的事情
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 这里可以进行UI操作。
            Bundle data = msg.getData();
            // The no-argument Handler binds to the Looper of the thread that first calls
            // getInstance, so listener callbacks run on that thread; calling getInstance first
            // from the main thread keeps them on the UI thread.
            String docId = data.getString("docId");
            switch (msg.what) {
                case 1:
                    //处理进度条更新
                    long sum = data.getLong("sum");
                    long total = data.getLong("total");
                    // A null listener passed to download() throws here when the first message is
                    // handled.
                    listener.onProgress(docId, sum, total);
                    break;
                case 2:
                    //处理下载完成
                    String path = data.getString("file");
                    listener.onComplete(docId, path);
                    break;
                case -1:
                    //处理下载失败
                    listener.onFailure(docId);
                    break;
            }
        }
    };
    private final OkHttpClient client = new OkHttpClient();

    public void download(String docId, String url, String fileName, final DownloadListener listener) {
        // Replaces the listener shared by every download still in progress.
        this.listener = listener;

        final Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue returns at once; the callbacks below run on an OkHttp worker thread, which is
        // why results travel through handler.sendMessage.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                Message message = Message.obtain();
                message.what = -1;

                Bundle bundle = new Bundle();
                bundle.putString("docId", docId);
                message.setData(bundle);

                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        // Thrown so the catch block below sends the same -1 failure message as a
                        // network error.
                        throw new IOException("Unexpected code " + response.code());
                    }
                    // 储存下载文件的目录
                    String savePath = createDirectory(downloadDir);
                    is = response.body().byteStream();
                    // contentLength is -1 when the server gives no length, and listeners receive
                    // that -1 as total.
                    long total = response.body().contentLength();
                    File file = new File(savePath, getFileName(fileName));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        // One progress message per read of at most 2048 bytes; a 5,000-byte body
                        // read in full chunks gives sums 2048, 4096 and 5000.
                        sum += len;
                        //下载中
                        Message message = Message.obtain();
                        message.what = 1;

                        Bundle bundle = new Bundle();
                        bundle.putLong("sum", sum);
                        bundle.putLong("total", total);
                        bundle.putString("docId", docId);
                        message.setData(bundle);

                        handler.sendMessage(message);
                    }
                    fos.flush();
                    //下载完成
                    Message message = Message.obtain();
                    message.what = 2;

                    Bundle bundle = new Bundle();
                    bundle.putString("docId", docId);
                    bundle.putString("file", file.getAbsolutePath());
                    message.setData(bundle);

                    handler.sendMessage(message);
                } catch (Exception e) {
                    //下载失败
                    Message message = Message.obtain();
                    // Any exception here, including file creation or write errors, ends as a -1
                    // failure for this docId.
                    message.what = -1;
                    Bundle bundle = new Bundle();
                    bundle.putString("docId", docId);
                    message.setData(bundle);
                    handler.sendMessage(message);
                } finally {
                    // Each stream is closed in its own try, so a failure closing one still lets
                    // the other close.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    private String getFileName(String url) {
        // Keeps the text after the last '/', so "docs/report.pdf" becomes "report.pdf"; with no
        // '/', lastIndexOf gives -1 and the whole string is kept.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    private String createDirectory(String path) throws IOException {
        File file = new File(path);
        if (!file.mkdirs()) {
            file.createNewFile();
        }
        // onResponse uses this absolute path as the parent of the saved file.
        return file.getAbsolutePath();
    }
}
