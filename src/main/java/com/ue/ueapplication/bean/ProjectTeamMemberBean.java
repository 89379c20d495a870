/*
 * Carries one response made of a numeric code, a message text and a list of team member records.
 * Each record is a MemberBean holding one user's profile, login, label, language and work
 * settings. Values enter and leave only through plain getters and setters, and no method checks or
 * converts them. MemberBean is an inner class, not a static one, so every MemberBean is tied to an
 * enclosing ProjectTeamMemberBean and must be created through one, as in outer.new MemberBean().
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectTeamMemberBean implements Serializable {

    /**
     * As a primitive int the code reads 0 until setCode is called, so a bean that was never filled
     * cannot be told apart from one whose code really is 0.
     */
    private int code;
    private String message;
    /**
     * Stays null until setResult is called, so a caller that iterates the members must check for
     * null first.
     */
    private List<MemberBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing through it changes
     * this bean's contents.
     */
    public List<MemberBean> getResult() {
        return result;
    }

    public void setResult(List<MemberBean> result) {
        this.result = result;
    }

    /**
     * Because the class is not static, each instance keeps a hidden reference to the
     * ProjectTeamMemberBean it was made in. Java serialization of a MemberBean therefore writes
     * that outer object too, which succeeds only because the outer class also implements
     * Serializable.
     */
    public class MemberBean implements Serializable {

        private String addTime;
        /**
         * Held as a double, so a fractional value such as 0.5 is kept exactly as given; nothing
         * here limits it to a range.
         */
        private double completePercent;
        private String facePath;
        /**
         * isPay and isPrivate are ints rather than booleans; the bean accepts any int value and
         * defines no meaning for particular values.
         */
        private int isPay;
        private int isPrivate;
        private String labelIds;
        private String labelStr;
        private String language;
        private String languageTrain;
        private String languageValue;
        private String loginDate;
        private String loginIP;
        private String loginSource;
        private String modifiedDate;
        private String nickName;
        private String phone;
        private String regDate;
        /**
         * score and star are plain ints with no range check; a member whose values were never set
         * reads 0 for both.
         */
        private int score;
        private int star;
        private int status;
        private int taskType;
        private String userEmail;
        private int userId;
        private String userRemark;
        private int userState;
        private int userTeamId;
        private String uuid;
        private String validationCode;
        private String validationContent;
        /**
         * Integer rather than int, so this field is null when never set; unboxing it, as in int t
         * = getWorkType(), then throws NullPointerException.
         */
        private Integer workType;
        private int wordretain1;

        public String getLanguageTrain() {
            return languageTrain;
        }

        public void setLanguageTrain(String languageTrain) {
            this.languageTrain = languageTrain;
        }

        /**
         * labelIdNameList is declared further down than these accessors; Java lets methods use a
         * field declared later in the class, so the placement has no effect on behaviour.
         */
        public String getLabelIdNameList() {
            return labelIdNameList;
        }

        public void setLabelIdNameList(String labelIdNameList) {
            this.labelIdNameList = labelIdNameList;
        }

        private String labelIdNameList;
        private int wordretain2;
        private int wordretain3;
        /**
         * Integer like workType, so null means no value was set and must be checked before the
         * value is unboxed to int.
         */
        private Integer groupId;

        public int getWordretain2() {
            return wordretain2;
        }

        public void setWordretain2(int wordretain2) {
            this.wordretain2 = wordretain2;
        }

        public int getWordretain3() {
            return wordretain3;
        }

        public void setWordretain3(int wordretain3) {
            this.wordretain3 = wordretain3;
        }

        public Integer getGroupId() {
            return groupId;
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }

        public Integer getWorkType() {
            return workType;
        }

        public void setWorkType(Integer workType) {
            this.workType = workType;
        }

        public int getWordretain1() {
            return wordretain1;
        }

        public void setWordretain1(int wordretain1) {
            this.wordretain1 = wordretain1;
        }

        public String getUserRemark() {
            return userRemark;
        }

        public void setUserRemark(String userRemark) {
            this.userRemark = userRemark;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getLoginDate() {
            return loginDate;
        }

        public void setLoginDate(String loginDate) {
            this.loginDate = loginDate;
        }

        public String getRegDate() {
            return regDate;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getValidationCode() {
            return validationCode;
        }

        public void setValidationCode(String validationCode) {
            this.validationCode = validationCode;
        }

        public int getIsPrivate() {
            return isPrivate;
        }

        public void setIsPrivate(int isPrivate) {
            this.isPrivate = isPrivate;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public String getLabelIds() {
            return labelIds;
        }

        public void setLabelIds(String labelIds) {
            this.labelIds = labelIds;
        }

        public int getUserState() {
            return userState;
        }

        public void setUserState(int userState) {
            this.userState = userState;
        }

        public double getCompletePercent() {
            return completePercent;
        }

        public void setCompletePercent(double completePercent) {
            this.completePercent = completePercent;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public String getLanguageValue() {
            return languageValue;
        }

        public void setLanguageValue(String languageValue) {
            this.languageValue = languageValue;
        }

        public int getIsPay() {
            return isPay;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getLabelStr() {
            return labelStr;
        }

        public void setLabelStr(String labelStr) {
            this.labelStr = labelStr;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getValidationContent() {
            return validationContent;
        }

        public void setValidationContent(String validationContent) {
            this.validationContent = validationContent;
        }

        public String getLoginIP() {
            return loginIP;
        }

        public void setLoginIP(String loginIP) {
            this.loginIP = loginIP;
        }

        public String getModifiedDate() {
            return modifiedDate;
        }

        public void setModifiedDate(String modifiedDate) {
            this.modifiedDate = modifiedDate;
        }

        public String getFacePath() {
            return facePath;
        }

        public void setFacePath(String facePath) {
            this.facePath = facePath;
        }

        public int getActivation() {
            return activation;
        }

        public void setActivation(int activation) {
            this.activation = activation;
        }

        /**
         * Declared after its accessors like labelIdNameList; as a primitive int it reads 0 until
         * setActivation is called.
         */
        private int activation;

        public int getUserTeamId() {
            return userTeamId;
        }

        public void setUserTeamId(int userTeamId) {
            this.userTeamId = userTeamId;
        }

        public String getLoginSource() {
            return loginSource;
        }

        public void setLoginSource(String loginSource) {
            this.loginSource = loginSource;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Joins nickName and userRemark with no separator, e.g. "Ann" and "Lead" give "AnnLead"; a
         * null part is written as the text "null", so "Ann" with no remark gives "Annnull".
         */
        @Override
        public String toString() {
            return nickName + userRemark;
        }
    }
}
