/*
 * Read-only response with an integer code, a message, and a result that is a single string rather
 * than a nested object.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;

public class SuccessBean implements Serializable {

    private int code;
    private String message;
    private String result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
