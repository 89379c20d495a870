package com.ue.ueapplication.upload;

/**
 * 上传任务的回调
 */
public interface UploadTaskListener {
    /**
     * 正在上传
     * @param downLoadPercent 上传进度
     * @param totalSize 文件总大小
     * @param currentSize 已经上传的大小
     * @param position 当前位置
     */
    void onUploading(UploadTask task,String downLoadPercent,long totalSize,long currentSize,int position);

    /**
     * 上传成功
     */
    void onUploadSuccess(UploadTask task,String successBean);

    /**
     * 上传出错
     * @param errorMsg 错误信息
     * @param position 失败的位置
     */
    void onError(UploadTask task, String errorMsg, int position);
}
