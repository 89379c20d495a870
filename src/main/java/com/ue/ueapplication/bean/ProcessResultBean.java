/*
 * Holds one record of an identifier, numeric type and status codes, a text time and messages, with
 * one getter and setter per field and no logic. It implements Serializable for Java object
 * serialization.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;

public class ProcessResultBean implements Serializable {
    private String uuid;
    private int msgobj_id;
    private int msgtype;
    /**
     * Kept as raw text; the bean neither parses nor checks it, so callers decode the content
     * themselves.
     */
    private String json_content;
    /**
     * Int fields default to 0 when never set, and the bean gives no meaning to any value.
     */
    private int update_status;
    private String update_time;
    private String msg_info;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getMsgobj_id() {
        return msgobj_id;
    }

    public void setMsgobj_id(int msgobj_id) {
        this.msgobj_id = msgobj_id;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public String getJson_content() {
        return json_content;
    }

    public void setJson_content(String json_content) {
        this.json_content = json_content;
    }

    public int getUpdate_status() {
        return update_status;
    }

    public void setUpdate_status(int update_status) {
        this.update_status = update_status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getMsg_info() {
        return msg_info;
    }

    public void setMsg_info(String msg_info) {
        this.msg_info = msg_info;
    }
}
