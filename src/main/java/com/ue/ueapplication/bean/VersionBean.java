/*
 * Read-only version response: a code plus a result holding a version string, an integer mandatory
 * value and content text.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String version;
        /**
         * mandatory is an int, not a boolean, and this class gives its values no meaning.
         */
        private int mandatory;
        private String content;

        public String getVersion() {
            return version;
        }

        public int getMandatory() {
            return mandatory;
        }

        public String getContent() {
            return content;
        }
    }
}
