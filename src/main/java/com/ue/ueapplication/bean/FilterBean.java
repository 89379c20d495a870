/*
 * Holds one piece of content with a uid, a split flag and an index. It is built either with all
 * four values at once or empty and then filled through setters.
 */
package com.ue.ueapplication.bean;

/**
 * 文件过滤
 */
public class FilterBean {

    private String content;
    private String uid;
    private boolean isSplit;
    private int index;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isSplit() {
        return isSplit;
    }

    public void setSplit(boolean split) {
        isSplit = split;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public FilterBean(String content, String uid, boolean isSplit, int index) {
        this.content = content;
        this.uid = uid;
        this.isSplit = isSplit;
        this.index = index;
    }

    /**
     * Leaves content and uid null, isSplit false and index 0 until the setters run.
     */
    public FilterBean() {
    }
}
