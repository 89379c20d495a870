/*
 * Uploads one local file to a URL in 1 MiB chunks, each sent as a synchronous OkHttp POST whose
 * query string carries chunk index, counts, sizes, an identifier and a server-issued flag. run
 * starts at the builder's chunk and builds each request in getResponse from bytes read by
 * FileUtils.getBlock. It then reads the JSON reply: 201 moves on a chunk, 200 marks completion,
 * and other codes are retried. Results live in fields. Each status code is posted to a main-looper
 * Handler that calls UploadTaskListener and reads those fields when it runs, not when the message
 * was sent.
 */
package com.ue.ueapplication.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ue.ueapplication.util.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import static com.ue.ueapplication.upload.UploadStatus.UPLOAD_STATUS_COMPLETED;
import static com.ue.ueapplication.upload.UploadStatus.UPLOAD_STATUS_ERROR;
import static com.ue.ueapplication.upload.UploadStatus.UPLOAD_STATUS_UPLOADING;

/**
 * 上传任务，将文件分块依次上传
 */
public class UploadTask implements Runnable {


    /**
     * Content type of each request body, which is the raw chunk bytes.
     */
    public static final MediaType MEDIA_TYPE_OCTET_STREAM = MediaType.parse("application/octet-stream");
    private OkHttpClient mClient;
    private Builder mBuilder;

    private String id;
    private String url;
    private String fileName;
    private int uploadStatus;
    private int chunck;//当前快
    private int chuncks;//总块数
    private int position;//当前块的位置和errorCode对应

    /**
     * Raw JSON body of the reply whose code was 200, handed to onUploadSuccess.
     */
    private String successBean;

    /**
     * JSON code, or HTTP status, of the request that last failed.
     */
    private int errorCode;

    /**
     * The message field of the last first-attempt reply; optString gives an empty string when it
     * is absent. onError receives it.
     */
    private String errMsg;

    /**
     * Bytes counted through the chunk being sent, set in getResponse before each request.
     */
    private long finishSize = 0;

    private long totalSize;//文件总大小

    private UploadTaskListener mListener;

    public int getChunck() {
        return chunck;
    }

    public int getChuncks() {
        return chuncks;
    }

    /**
     * Copies the builder's values and keeps the builder itself, because run and getResponse later
     * read its context and MD5 from it. The client uses 10-second connect, read and write
     * timeouts.
     */
    private UploadTask(Builder builder) {
        this.mBuilder = builder;
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        this.id = mBuilder.projectId;
        this.url = mBuilder.url;
        this.fileName = mBuilder.fileName;
        this.uploadStatus = mBuilder.uploadStatus;
        this.chunck = mBuilder.chunck;
        setmListener(mBuilder.listener);

    }


    //分块上传
    @Override
    public void run() {
        // One chunk is 1048576 bytes (1 MiB).
        int chunckSize = 1048576;
        int retryCount = 0;
        File file = new File(fileName);
        // Bytes left from the start chunk onward. For example, a 2621440-byte file starting at
        // chunk 0 gives 2621440; after two chunks it is 524288, the size of the last chunk.
        long tempLen = file.length() - (long) chunckSize * chunck;
        // Toast needs a looper thread, so it is posted to the main thread; the method then returns
        // without any listener callback.
        if (!file.exists()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mBuilder.context, "该文件不存在！", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        } else {
            // Ceiling division: 2621440 % 1048576 = 524288, so 2 + 1 = 3 chunks; 2097152 bytes
            // gives exactly 2.
            if (file.length() % chunckSize == 0) {
                chuncks = (int) file.length() / chunckSize;
            } else {
                chuncks = (int) file.length() / chunckSize + 1;
            }
        }
        // Server token from each reply, sent back as &flag= once it is non-empty.
        String flag = "";
        // An empty file gives zero chunks, so no request is made.
        while (chunck + 1 <= chuncks && uploadStatus != UPLOAD_STATUS_ERROR) {//如果错误了停止循环
            Response response = getResponse(chunckSize, file, tempLen, flag);
            // getResponse returns null only after catching an IOException. The upload then stops
            // with an error at the current chunk.
            if (response == null) {
                uploadStatus = UPLOAD_STATUS_ERROR;
                position = chunck;
                onCallBack();
                break;
            }
            if (response.isSuccessful()) {
                try {
                    // string() reads the whole body and closes the response.
                    String body = response.body().string();
                    Log.i("params===", body);
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    errMsg = jsonObject.optString("message");
                    // opt returns null when the key is absent, so flag keeps its previous value.
                    if (jsonObject.opt("flag") != null) {
                        flag = jsonObject.getString("flag");
                    }

                    // 201 accepts a chunk and 200 finishes the upload. Both advance the chunk. On
                    // 200 for the last chunk, chunck reaches chuncks, so the onUploading message
                    // sent next reports "100" and the loop ends.
                    if (code == 200 || code == 201) {
                        //成功
                        if (code == 200) {
                            uploadStatus = UPLOAD_STATUS_COMPLETED;
                            //上传完成
                            successBean = body;
                            onCallBack();
                        }
                        retryCount = 0;
                        chunck++;
                        // On the last chunk tempLen goes to zero or below, which is harmless
                        // because the loop ends.
                        tempLen -= chunckSize;
                        uploadStatus = UPLOAD_STATUS_UPLOADING;
                        onCallBack();
                    } else {
                        //错误 重试
                        uploadStatus = UPLOAD_STATUS_ERROR;
                        onCallBack();
                        //重试2次
                        position = chunck;
                        errorCode = code;
                        uploadStatus = UPLOAD_STATUS_UPLOADING;
                        onCallBack();
                        // Resends the same chunk, since chunck and tempLen are unchanged, for at
                        // most two attempts. A failed HTTP status counts one attempt and tries
                        // again. A JSON code other than 200 or 201 sets ERROR and breaks, which
                        // also ends the outer loop.
                        while (retryCount < 2) {
                            Response response1 = getResponse(chunckSize, file, tempLen, flag);
                            if (response1.isSuccessful()) {
                                String body1 = response1.body().string();
                                Log.i("params===", body1);
                                JSONObject jsonObject1 = new JSONObject(body1);
                                int code1 = jsonObject1.getInt("code");
                                if (code1 == 200 || code1 == 201) {
                                    if (jsonObject1.opt("flag") != null) {
                                        flag = jsonObject1.getString("flag");
                                    }
                                    if (code1 == 200) {
                                        uploadStatus = UPLOAD_STATUS_COMPLETED;
                                        successBean = body1;
                                        onCallBack();
                                    }
                                    // Same success steps as the first attempt; break returns to
                                    // the outer loop for the next chunk.
                                    retryCount = 0;
                                    chunck++;
                                    tempLen -= chunckSize;
                                    uploadStatus = UPLOAD_STATUS_UPLOADING;
                                    onCallBack();
                                    break;
                                } else {
                                    retryCount++;
                                    uploadStatus = UPLOAD_STATUS_ERROR;
                                    onCallBack();
                                    break;
                                }
                            } else {
                                response1.close();
                                retryCount++;
                            }
                        }
                        // After two HTTP failures the status is still UPLOADING, so it is switched
                        // to ERROR here to end the outer loop. The guard avoids a second onError
                        // when the inner loop already sent one.
                        if (retryCount >= 2 && uploadStatus != UPLOAD_STATUS_ERROR) {
                            uploadStatus = UPLOAD_STATUS_ERROR;
                            onCallBack();
                        }
                    }
                } catch (Exception e) {
                    // A body read failure or a JSON failure, such as a missing "code", ends the
                    // upload with an error at the current chunk.
                    e.printStackTrace();
                    uploadStatus = UPLOAD_STATUS_ERROR;
                    position = chunck;
                    onCallBack();
                }


            } else {
                // An HTTP failure on the first attempt is not retried. The response is closed here
                // because its body was never read.
                uploadStatus = UPLOAD_STATUS_ERROR;
                position = chunck;
                errorCode = response.code();
                response.close();
                onCallBack();
            }
        }
    }


    /**
     * Sends an uploading callback with the new finishSize, then posts chunk chunck and returns the
     * response unread. The caller must consume or close it. execute blocks, so run must be run on
     * a worker thread; Android rejects network I/O on the main thread.
     */
    private Response getResponse(int chunckSize, File file, long tempLen, String flag) {
        try {
            // The bytes of this chunk are counted before the request is made. For example, the
            // last chunk of a 2621440-byte file brings it to 2621440.
            finishSize = (long) chunckSize * chunck + (tempLen < chunckSize ? (int) tempLen : chunckSize);
            // totalSize is refreshed from the file on every request.
            totalSize = file.length();
            uploadStatus = UPLOAD_STATUS_UPLOADING;
            onCallBack();
            // The offset is chunck times the chunk size; getBlock returns at most one chunk,
            // shorter for the last one.
            byte[] mBlock = FileUtils.getBlock(chunckSize * chunck, file, chunckSize);
            RequestBody mRequestBody = RequestBody.create(MEDIA_TYPE_OCTET_STREAM, mBlock);
            // chunkSize is tempLen for a short last chunk, for example 524288 for a 2621440-byte
            // file. identifier is the builder's MD5, and the Cookie header carries the device id.
            Request request = new Request.Builder()
                    .url(url + "?projectId=" + id + "&name=" + URLEncoder.encode(file.getName(), "UTF-8") + "&chunks=" + chuncks +
                            "&chunk=" + chunck + "&size=" + file.length() + "&identifier=" + mBuilder.getMD5()
                            + "&chunkSize=" + (tempLen < chunckSize ? (int) tempLen : chunckSize) + (!TextUtils.isEmpty(flag) ? "&flag=" + flag : ""))
                    .addHeader("Cookie", DeviceInfo.getDeviceId())
                    .post(mRequestBody)
                    .build();
            Response response = mClient.newCall(request).execute();
            return response;
        } catch (IOException e) {
            // URLEncoder's UnsupportedEncodingException is an IOException, so it also ends here
            // and yields null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only the status code travels in the message; everything else the handler needs is read from
     * fields when it runs.
     */
    private void onCallBack() {
        mHandler.sendEmptyMessage(uploadStatus);
    }


    /**
     * Runs on the main looper, so listener methods run on the UI thread, and a listener must be
     * set before the first message arrives. INIT and CANCEL codes have no case and are ignored.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_STATUS_COMPLETED://上传完成
                    mListener.onUploadSuccess(UploadTask.this, successBean);
                    break;
                case UPLOAD_STATUS_ERROR://错误
                    mListener.onError(UploadTask.this, errMsg, position);
                    break;
                case UPLOAD_STATUS_UPLOADING:
                    mListener.onUploading(UploadTask.this, getUploadPercent(), totalSize, finishSize, position);
                    break;
            }

        }
    };

    /**
     * Counts the chunk in progress as done, (chunck + 1) / chuncks * 100, rounded to a whole
     * number. With 3 chunks, chunk 0 gives "33", chunk 1 gives "67", and chunck >= chuncks gives
     * "100".
     */
    private String getUploadPercent(){
         String baifenbi="0";
         if (chunck>=chuncks){
             baifenbi="100";
        }else {
            double baiy = (double)(chunck+1)*1.0;
            double baiz = (double)chuncks*1.0;
            if(baiz>0){
                double fen = (baiy/baiz)*100.0;
                DecimalFormat df1 = new DecimalFormat("0");

                baifenbi = df1.format(fen);
            }
        }
        return baifenbi;
    }

    public long getFinishSize() {
        return finishSize;
    }

    public void setFinishSize(long finishSize) {
        this.finishSize = finishSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setClient(OkHttpClient mClient) {
        this.mClient = mClient;
    }

    public Builder getBuilder() {
        return mBuilder;
    }

    public void setBuilder(Builder mBuilder) {
        this.mBuilder = mBuilder;
    }


    /**
     * Falls back to the URL when no project id was set, and stores it for later calls.
     */
    public String getId() {
        if (TextUtils.isEmpty(id)) {
            id = url;
        }
        return id;
    }

    public String getUrl() {
        return url;
    }


    public String getFileName() {
        return fileName;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setmListener(UploadTaskListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Status defaults to INIT and the start chunk to 0. setChunck lets a task resume from a later
     * chunk; the remaining size and progress are computed from that index.
     */
    public static class Builder {
        private String projectId;
        private Context context;
        private String url;
        private int uploadStatus = UploadStatus.UPLOAD_STATUS_INIT;
        private int chunck;
        private String fileName;
        private String MD5;
        private UploadTaskListener listener;


        public Context getContext() {
            return context;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public String getMD5() {
            return MD5;
        }

        public Builder setMD5(String MD5) {
            this.MD5 = MD5;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }


        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }


        public Builder setUploadStatus(int uploadStatus) {
            this.uploadStatus = uploadStatus;
            return this;
        }

        public Builder setChunck(int chunck) {
            this.chunck = chunck;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setListener(UploadTaskListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates a new task with its own OkHttp client.
         */
        public UploadTask build() {

            return new UploadTask(this);
        }


    }
}
