/*
 * Minimal read-only response with only an integer code and a message string.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;

public class Result implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
