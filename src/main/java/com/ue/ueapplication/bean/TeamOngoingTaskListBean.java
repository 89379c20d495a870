/*
 * Data holder for a paged list of ongoing team tasks: a message, an integer code, page counters
 * and a list of task records, each kept in a private field with a matching getter and setter. No
 * method validates, computes or copies anything, so values come back exactly as they were set. Int
 * and double fields read 0 and object fields read null until set. The outer class and
 * TeamOngoingTaskBean implement Serializable, so a whole list or a single task record can go
 * through Java serialization.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No method here checks code against result, so result can be null or empty whatever code holds,
 * and a reader has to test both.
 */
public class TeamOngoingTaskListBean implements Serializable {

    /**
     * Null until setMessage is called; stored and returned unchanged.
     */
    private String message;
    /**
     * Null until setPageInfo is called, so its counters can only be read after a null check.
     */
    private PageInfoBean pageInfo;
    /**
     * Plain int that reads 0 when never set, so an unset code cannot be told apart from a code of
     * 0.
     */
    private int code;
    /**
     * The list reference itself is stored and handed back, so a change made through either the
     * setter's caller or the getter's caller is seen by the other.
     */
    private List<TeamOngoingTaskBean> result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<TeamOngoingTaskBean> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list instance rather than a copy; passing null makes getResult return
     * null.
     */
    public void setResult(List<TeamOngoingTaskBean> result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an outer instance. No method relates or
     * bounds its three ints, so any value, including 0 or a negative number, is kept as given.
     */
    public static class PageInfoBean {

        private int pagesize;
        private int pagenum;
        private int pagecount;

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public int getPagenum() {
            return pagenum;
        }

        public void setPagenum(int pagenum) {
            this.pagenum = pagenum;
        }

        public int getPagecount() {
            return pagecount;
        }

        public void setPagecount(int pagecount) {
            this.pagecount = pagecount;
        }
    }

    /**
     * One task record, static and Serializable, so it can be built and passed on without the list
     * envelope. Every field has a getter and setter that store and return it unchanged.
     */
    public static class TeamOngoingTaskBean implements Serializable{

        private String deadLineTime;
        private String editUser;
        /**
         * Typed as Object, so any value is accepted and a reader must check its runtime type
         * before casting; editUserName and proofUserName work the same way.
         */
        private Object memo;
        private String vmFace;
        private String proofUserFace;
        /**
         * ownerId, tranUser, sectorId, taskId and vmId are plain ints that read 0 until set, so a
         * 0 cannot be told apart from a missing value.
         */
        private int ownerId;
        private String editUserFace;
        private String tranUserFace;
        private int segCom;
        private String taskType;
        private int isMount;
        private String targetLangValue;
        private String proofUser;
        /**
         * The only double field. getFinish_per and setFinish_per keep the underscore, so the bean
         * property name matches the field name.
         */
        private double finish_per;
        private int tranUser;
        private int targetWordcom;
        private int sectorId;
        private String vmName;
        /**
         * Held as an Object while tranUserName is a String, so the user-name fields have to be
         * read in different ways.
         */
        private Object editUserName;
        private int wordCount;
        private String sourceLangValue;
        private String labels;
        private Object proofUserName;
        private String taskName;
        private String ownerFacePath;
        private String projectName;
        private int taskId;
        private String tranUserName;
        private int vmId;
        private String teamName;


        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }



        public int getVmId() {
            return vmId;
        }

        public void setVmId(int vmId) {
            this.vmId = vmId;
        }

        public String getTranUserName() {
            return tranUserName;
        }

        public void setTranUserName(String tranUserName) {
            this.tranUserName = tranUserName;
        }

        public String getDeadLineTime() {
            return deadLineTime;
        }

        public void setDeadLineTime(String deadLineTime) {
            this.deadLineTime = deadLineTime;
        }

        public String getEditUser() {
            return editUser;
        }

        public void setEditUser(String editUser) {
            this.editUser = editUser;
        }

        public Object getMemo() {
            return memo;
        }

        public void setMemo(Object memo) {
            this.memo = memo;
        }

        public String getVmFace() {
            return vmFace;
        }

        public void setVmFace(String vmFace) {
            this.vmFace = vmFace;
        }

        public String getProofUserFace() {
            return proofUserFace;
        }

        public void setProofUserFace(String proofUserFace) {
            this.proofUserFace = proofUserFace;
        }

        public int getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(int ownerId) {
            this.ownerId = ownerId;
        }

        public String getEditUserFace() {
            return editUserFace;
        }

        public void setEditUserFace(String editUserFace) {
            this.editUserFace = editUserFace;
        }

        public String getTranUserFace() {
            return tranUserFace;
        }

        public void setTranUserFace(String tranUserFace) {
            this.tranUserFace = tranUserFace;
        }

        public int getSegCom() {
            return segCom;
        }

        public void setSegCom(int segCom) {
            this.segCom = segCom;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public int getIsMount() {
            return isMount;
        }

        public void setIsMount(int isMount) {
            this.isMount = isMount;
        }

        public String getTargetLangValue() {
            return targetLangValue;
        }

        public void setTargetLangValue(String targetLangValue) {
            this.targetLangValue = targetLangValue;
        }

        public String getProofUser() {
            return proofUser;
        }

        public void setProofUser(String proofUser) {
            this.proofUser = proofUser;
        }

        /**
         * Returns the stored double with no rounding or range check applied.
         */
        public double getFinish_per() {
            return finish_per;
        }

        public void setFinish_per(double finish_per) {
            this.finish_per = finish_per;
        }

        public int getTranUser() {
            return tranUser;
        }

        public void setTranUser(int tranUser) {
            this.tranUser = tranUser;
        }

        public int getTargetWordcom() {
            return targetWordcom;
        }

        public void setTargetWordcom(int targetWordcom) {
            this.targetWordcom = targetWordcom;
        }

        public int getSectorId() {
            return sectorId;
        }

        public void setSectorId(int sectorId) {
            this.sectorId = sectorId;
        }

        public String getVmName() {
            return vmName;
        }

        public void setVmName(String vmName) {
            this.vmName = vmName;
        }

        public Object getEditUserName() {
            return editUserName;
        }

        public void setEditUserName(Object editUserName) {
            this.editUserName = editUserName;
        }

        public int getWordCount() {
            return wordCount;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }

        public String getSourceLangValue() {
            return sourceLangValue;
        }

        public void setSourceLangValue(String sourceLangValue) {
            this.sourceLangValue = sourceLangValue;
        }

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public Object getProofUserName() {
            return proofUserName;
        }

        public void setProofUserName(Object proofUserName) {
            this.proofUserName = proofUserName;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getOwnerFacePath() {
            return ownerFacePath;
        }

        public void setOwnerFacePath(String ownerFacePath) {
            this.ownerFacePath = ownerFacePath;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }
    }
}
