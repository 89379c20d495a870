/*
 * Read-only page of messages: a response code, a page count, and a list of entries with creation
 * date, content and sender name, all stored as strings.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {

    private int code;
    private int pagecount;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public int getPagecount() {
        return pagecount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * The date stays the raw string; nothing here parses or validates it.
         */
        private String createDate;
        private String content;
        private String from_username;

        public String getCreateDate() {
            return createDate;
        }

        public String getContent() {
            return content;
        }

        public String getFrom_username() {
            return from_username;
        }
    }
}
