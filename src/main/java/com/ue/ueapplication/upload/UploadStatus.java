/*
 * Integer codes for an upload's state (1 to 5) and for error reasons (7, 8); UploadTask posts the
 * state codes as Handler message what values.
 */
package com.ue.ueapplication.upload;

/**
 * 上传状态
 */
public class UploadStatus {
    public static final int UPLOAD_STATUS_INIT = 1;
    public static final int UPLOAD_STATUS_UPLOADING = 2;
    public static final int UPLOAD_STATUS_CANCEL = 3;
    public static final int UPLOAD_STATUS_ERROR = 4;
    public static final int UPLOAD_STATUS_COMPLETED = 5;

    public static final int UPLOAD_ERROR_FILE_NOT_FOUND = 7;
    public static final int UPLOAD_ERROR_IO_ERROR = 8;
}
