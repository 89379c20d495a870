/*
 * Response for one page of waiting team tasks: a code and message, a paging object, and a list of
 * task records. Each task carries read-only descriptive data and ids plus two caller-mutable
 * flags. Among the nested types only the task record is Serializable, so a single task can be
 * serialized on its own.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

public class TeamTaskWaitListBean implements Serializable {

    private String message;
    private PageInfoBean pageInfo;
    private int code;
    private List<TeamWaitBean> result;

    public String getMessage() {
        return message;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public int getCode() {
        return code;
    }

    public List<TeamWaitBean> getResult() {
        return result;
    }

    public static class PageInfoBean {

        /**
         * The page count sits in its own nested object rather than beside code. Readers go through
         * getPageInfo, which returns null unless the object was assigned.
         */
        private int pagecount;

        public int getPagecount() {
            return pagecount;
        }
    }

    public static class TeamWaitBean implements Serializable {

        /**
         * The deadline and labels stay raw strings; this class does no parsing or splitting.
         */
        private String deadLineTime;
        private String memo;
        private int ownerId;
        private String taskType;
        private String targetLangValue;
        private int sectorId;
        private int wordCount;
        private String sourceLangValue;
        private String labels;
        private String taskName;
        private String projectName;
        private int taskId;
        private int vmId;
        /**
         * local and read are the only fields with setters. They start false and carry state that
         * the caller adds or toggles on top of the received data.
         */
        private boolean local;
        private boolean read;

        public String getDeadLineTime() {
            return deadLineTime;
        }

        public String getMemo() {
            return memo;
        }

        public int getOwnerId() {
            return ownerId;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getTargetLangValue() {
            return targetLangValue;
        }

        public int getSectorId() {
            return sectorId;
        }

        public int getWordCount() {
            return wordCount;
        }

        public String getSourceLangValue() {
            return sourceLangValue;
        }

        public String getLabels() {
            return labels;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getProjectName() {
            return projectName;
        }

        public int getTaskId() {
            return taskId;
        }

        public int getVmId() {
            return vmId;
        }

        public boolean isLocal() {
            return local;
        }

        public void setLocal(boolean local) {
            this.local = local;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
