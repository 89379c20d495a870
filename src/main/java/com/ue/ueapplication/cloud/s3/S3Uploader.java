/*
 * Uploads files to a fixed S3 bucket with temporary session credentials and reports the outcome to
 * an UploadListener. The constructor builds the client and a TransferUtility. upload checks for
 * the bucket, creates it if it is absent, then starts the transfer. Its callbacks, and any
 * synchronous AmazonClientException, become Messages with what codes 1 for done, 2 for progress
 * and 3 for failure. A Handler owned by this object relays them to the listener.
 */
package com.ue.ueapplication.cloud.s3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.Bucket;

import java.io.File;
import java.util.List;

public class S3Uploader {

    private TransferUtility transferUtility;
    private AmazonS3Client s3Client;

    private final String region = "cn-northwest-1";
    /**
     * Built from region, so the client's region and endpoint stay in step.
     */
    private final String endpoint = "s3." + region + ".amazonaws.com.cn";
    private final String bucket = "jeemaa";
    private final String logTag = "-------------";

    // Returns upload results to the caller.
    public interface UploadListener {
        void onSuccess();
        void onProgress(int  percentDone, long bytesTotal, long bytesCurrent);
        void onFailure(String err_msg);
    }

    /**
     * Set once in the constructor and used only by the handler, so every listener callback runs on
     * the handler's thread.
     */
    private  UploadListener listener;

    // Setup is done once, when this S3Uploader is constructed.
    public S3Uploader(Context context, String aKey, String sKey,String token,UploadListener listener){
        this.listener = listener;
        // Temporary session credentials: access key, secret key and session token.
        BasicSessionCredentials bsc = new BasicSessionCredentials(aKey, sKey, token);
        // TransferUtility wraps this same client, so transfers use the same credentials, region
        // and endpoint.
        s3Client = new AmazonS3Client(bsc);
        s3Client.setRegion(Region.getRegion(region));
        s3Client.setEndpoint(endpoint);
        transferUtility = new TransferUtility(s3Client, context);
    }

    // Uploads one file to the bucket under the given key.
    public void upload(String name, File file) {
        try{
            // Creates the bucket if it doesn't exist yet.
            if(!bucketExists()){
                s3Client.createBucket(bucket);
            }
            // Adds a single file to the bucket
            TransferObserver transferObserver = transferUtility.upload(
                    bucket, /* The bucket to upload to */
                    name,		/* The key for the uploaded object */
                    file      /* The file where the data to upload exists */
            );
            transferObserver.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // Only COMPLETED produces a message; every other state is ignored here.
                    if (TransferState.COMPLETED == state) {
                        // Handle a completed upload.
                        Log.d(logTag, "上传成功");
                        handler.sendEmptyMessage(1);
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    // Float division avoids integer truncation: 512 of 2048 bytes gives 0.25 * 100
                    // = 25. When bytesCurrent and bytesTotal are both 0, the division yields NaN,
                    // and the int cast turns NaN into 0.
                    int percentage = (int) (((float) bytesCurrent / (float) bytesTotal) * 100);
                    // Pass the percentage transferred on to the handler.
                    Log.d(logTag, "上传中，进度："+percentage);
                    Message msg = new Message();
                    msg.what = 2;
                    Bundle data = new Bundle();
                    data.putInt("percentDone",percentage);
                    data.putLong("bytesTotal",bytesTotal);
                    data.putLong("bytesCurrent",bytesCurrent);
                    msg.setData(data);
                    handler.sendMessage(msg);
                }

                @Override
                public void onError(int id, Exception ex) {
                    Log.d(logTag, ex.toString()+"");
                    Message msg = new Message();
                    msg.what = 3;
                    // Handle errors
                    Bundle data = new Bundle();
                    // The exception text is only logged. The listener receives this fixed text,
                    // the same text the catch block below sends.
                    data.putString("err_msg","连接超时，请退出重新上传");
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            });

        } catch (AmazonClientException ex) {
            Log.d(logTag, ex.toString()+"");
            Message msg = new Message();
            msg.what = 3;
            // Handle errors
            Bundle data = new Bundle();
            data.putString("err_msg","连接超时，请退出重新上传");
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

    private boolean bucketExists(){
        List<Bucket> list = s3Client.listBuckets();
        for(Bucket b:list){
            // Buckets with an empty or null name are skipped before the name comparison.
            if(!TextUtils.isEmpty(b.getName())&&b.getName().equals(bucket)){
                return true;
            }
        }
        return false;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this S3Uploader,
     * because field initializers run during construction. That thread therefore needs a Looper,
     * and the listener is called on it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes match the senders above: 1 is success; 2 is progress, read back from the
            // Bundle keys; 3 is failure, with a prefix added to err_msg. Any other code is
            // ignored.
            switch (msg.what) {
                case 1:
                    listener.onSuccess();
                    Log.d(logTag, "上传成功");
                    break;
                case 2:
                    Bundle data = msg.getData();
                    listener.onProgress(data.getInt("percentDone"),data.getLong("bytesTotal"),data.getLong("bytesCurrent"));
                    break;
                case 3:
                    Log.d(logTag, "上传失败");
                    Bundle data3 = msg.getData();
                    listener.onFailure("上传失败，原因：" + data3.getString("err_msg"));
                    break;
                default:
                    break;
            }
        }
    };
}
