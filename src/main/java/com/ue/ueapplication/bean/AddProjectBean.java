package com.ue.ueapplication.bean;

import java.io.Serializable;

/**
 * Response envelope for adding a project: a status code, a message and the added project as a
 * project list entry. Callers can replace that entry through the setter.
 */
public class AddProjectBean implements Serializable {

    private int code;
    private String message;
    private ProjectListBean.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ProjectListBean.ResultBean getResult() {
        return result;
    }

    public void setResult(ProjectListBean.ResultBean result) {
        this.result = result;
    }
}
