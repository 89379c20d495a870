/*
 * Carries the reply to a platform-task cancellation: an int code, a message and one CancelTaskBean
 * result holding the task's id, status numbers, time strings and money strings. Every member is a
 * plain getter or setter with no checks, so values are kept exactly as set. CancelTaskBean is a
 * non-static inner class, so each of its instances is tied to an enclosing CancelPlatTaskBean.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;

/**
 * 取消平台任务
 */
public class CancelPlatTaskBean implements Serializable {

    private int code;
    private String message;
    private CancelTaskBean result;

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

    public CancelTaskBean getResult() {
        return result;
    }

    public void setResult(CancelTaskBean result) {
        this.result = result;
    }

    /**
     * Being an inner class, it can only be constructed through an enclosing CancelPlatTaskBean
     * instance. Java serialization of it also writes out that enclosing instance, which works
     * because the outer class is Serializable too.
     */
    public class CancelTaskBean implements Serializable{

        private String plattask_id;
        /**
         * The status and cash flags are held as double, so they default to 0.0 when never set.
         */
        private double plattask_status;
        private double status_new;
        private String taskend_time;
        private double ifcashed;
        private String word_com;

        /**
         * Money amounts are Strings with no numeric parsing here, so callers must convert them
         * before doing any arithmetic.
         */
        private String money_gen;
        private String money_topay;
        private String left_cash;
        private String update_time;

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getMoney_gen() {
            return money_gen;
        }

        public void setMoney_gen(String money_gen) {
            this.money_gen = money_gen;
        }

        public String getMoney_topay() {
            return money_topay;
        }

        public void setMoney_topay(String money_topay) {
            this.money_topay = money_topay;
        }

        public String getLeft_cash() {
            return left_cash;
        }

        public void setLeft_cash(String left_cash) {
            this.left_cash = left_cash;
        }

        public String getPlattask_id() {
            return plattask_id;
        }

        public void setPlattask_id(String plattask_id) {
            this.plattask_id = plattask_id;
        }

        public String getWord_com() {
            return word_com;
        }

        public void setWord_com(String word_com) {
            this.word_com = word_com;
        }

        public double getIfcashed() {
            return ifcashed;
        }

        public void setIfcashed(double ifcashed) {
            this.ifcashed = ifcashed;
        }

        public String getTaskend_time() {
            return taskend_time;
        }

        public void setTaskend_time(String taskend_time) {
            this.taskend_time = taskend_time;
        }

        public double getStatus_new() {
            return status_new;
        }

        public void setStatus_new(double status_new) {
            this.status_new = status_new;
        }

        public double getPlattask_status() {
            return plattask_status;
        }

        public void setPlattask_status(double plattask_status) {
            this.plattask_status = plattask_status;
        }
    }
}
