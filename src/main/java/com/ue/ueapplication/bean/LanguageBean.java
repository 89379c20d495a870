/*
 * Holds a list of languages. Each entry carries a dictionary id, uuid, key, code, value, an extra
 * value, an order number, a state number and a chosen flag. The outer class has only the result
 * list, with no code or message field, and every member is a plain getter or setter without
 * checks.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取语言列表的
 */

public class LanguageBean implements Serializable {


    /**
     * Null until setResult runs, and kept by reference rather than copied.
     */
    private List<Language> result;

    public List<Language> getResult() {
        return result;
    }

    public void setResult(List<Language> result) {
        this.result = result;
    }

    /**
     * Static nested and Serializable, so entries can be built and passed around without the outer
     * LanguageBean.
     */
    public static class Language implements Serializable {
        private String dictionaryCode;//语言code
        private String dictionaryValue;//语言名称

        private int dictionaryId;
        private String uuid;
        private String dictionaryKey;
        private String extValue;
        /**
         * orderNumber is stored as given; nothing here sorts the result list by it.
         */
        private int orderNumber;
        private int cstate;
        //添加的判断是否选择
        private boolean choosed;

        public int getDictionaryId() {
            return dictionaryId;
        }

        public void setDictionaryId(int dictionaryId) {
            this.dictionaryId = dictionaryId;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getDictionaryKey() {
            return dictionaryKey;
        }

        public void setDictionaryKey(String dictionaryKey) {
            this.dictionaryKey = dictionaryKey;
        }

        public String getDictionaryValue() {
            return dictionaryValue;
        }

        public void setDictionaryValue(String dictionaryValue) {
            this.dictionaryValue = dictionaryValue;
        }

        public String getDictionaryCode() {
            return dictionaryCode;
        }

        public void setDictionaryCode(String dictionaryCode) {
            this.dictionaryCode = dictionaryCode;
        }

        public String getExtValue() {
            return extValue;
        }

        public void setExtValue(String extValue) {
            this.extValue = extValue;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(int orderNumber) {
            this.orderNumber = orderNumber;
        }

        public int getCstate() {
            return cstate;
        }

        public void setCstate(int cstate) {
            this.cstate = cstate;
        }

        /**
         * The flag defaults to false and is set only here. No method clears the flag on other
         * entries, so several languages can be chosen at once.
         */
        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }

        public boolean isChoosed() {
            return choosed;
        }
    }

}
