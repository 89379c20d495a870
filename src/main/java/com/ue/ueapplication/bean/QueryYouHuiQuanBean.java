/*
 * Carries one response whose result is a list of YouHuiQuan records, each made of thirteen text
 * fields such as MONEY, START_DATE, END_DATE and STATUS. Every record value, amounts and dates
 * included, is stored as a String, so any parsing into numbers or dates has to happen outside
 * these classes. The nested class is static, so records can be created without an outer instance.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

public class QueryYouHuiQuanBean implements Serializable{

    /**
     * Unlike the int code of the other response beans, this code is a double; comparing it with an
     * int still works through numeric promotion, e.g. getCode() == 200 is true for 200.0.
     */
    private double code;
    private String message;
    /**
     * Null until setResult is called, so callers must check it before iterating.
     */
    private List<YouHuiQuan> result;

    public double getCode() {
        return code;
    }

    public void setCode(double code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<YouHuiQuan> getResult() {
        return result;
    }

    public void setResult(List<YouHuiQuan> result) {
        this.result = result;
    }

    /**
     * Field names keep upper-case letters and underscores, and each accessor repeats them letter
     * for letter, as in getCOUPON_ID and setCOUPON_ID.
     */
    public static class YouHuiQuan implements Serializable{

        /**
         * MONEY is text, not a number, so a value such as "10" must be parsed before any
         * arithmetic or comparison by size.
         */
        private String MONEY;
        private String COUPON_SEND_ID;
        private String END_DATE;
        private String USER_ID;
        private String START_DATE;
        private String USER_NAME;
        private String FLAG;
        private String COUPON_ID;
        private String SEND_DATE;
        private String NAME;
        private String STATUS;
        /**
         * CODE belongs to a single record and is separate from the numeric code of the enclosing
         * response.
         */
        private String CODE;
        private String TYPE;

        public String getMONEY() {
            return MONEY;
        }

        public void setMONEY(String MONEY) {
            this.MONEY = MONEY;
        }

        public String getCOUPON_SEND_ID() {
            return COUPON_SEND_ID;
        }

        public void setCOUPON_SEND_ID(String COUPON_SEND_ID) {
            this.COUPON_SEND_ID = COUPON_SEND_ID;
        }

        public String getEND_DATE() {
            return END_DATE;
        }

        public void setEND_DATE(String END_DATE) {
            this.END_DATE = END_DATE;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getSTART_DATE() {
            return START_DATE;
        }

        public void setSTART_DATE(String START_DATE) {
            this.START_DATE = START_DATE;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public String getFLAG() {
            return FLAG;
        }

        public void setFLAG(String FLAG) {
            this.FLAG = FLAG;
        }

        public String getCOUPON_ID() {
            return COUPON_ID;
        }

        public void setCOUPON_ID(String COUPON_ID) {
            this.COUPON_ID = COUPON_ID;
        }

        public String getSEND_DATE() {
            return SEND_DATE;
        }

        public void setSEND_DATE(String SEND_DATE) {
            this.SEND_DATE = SEND_DATE;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }
    }
}
