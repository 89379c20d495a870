package com.ue.ueapplication.bean;

import java.io.Serializable;

/**
 * Response with a status code and a result that carries an access key id, secret key and session
 * token, plus the file path and document id for an upload.
 */
public class AwsS3Bean implements Serializable {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Plain holder of the result fields. Only getters are shown, so the values come only from
     * deserialization.
     */
    public static class ResultBean {

        private String accessKeyId;
        private String secretAccessKey;
        private String sessionToken;
        private String filePath;
        private String doc_id;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getSecretAccessKey() {
            return secretAccessKey;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getDoc_id() {
            return doc_id;
        }
    }
}
