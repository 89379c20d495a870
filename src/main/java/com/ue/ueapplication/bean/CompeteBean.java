package com.ue.ueapplication.bean;

import java.io.Serializable;

/**
 * Minimal response with a status code and a message.
 */
public class CompeteBean implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
