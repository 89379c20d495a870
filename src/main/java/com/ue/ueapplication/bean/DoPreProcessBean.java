/*
 * Read-only response holding an outer code and a nested result with its own separate code. No
 * setter assigns either field.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;

public class DoPreProcessBean implements Serializable {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int code;

        public int getCode() {
            return code;
        }
    }
}
