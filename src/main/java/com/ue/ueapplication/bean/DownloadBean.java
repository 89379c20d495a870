/*
 * Mutable record for one downloadable document: its identity and file location, size and time, a
 * progress value, a status, and three flags for list editing and checkbox display. Every field has
 * a plain getter and setter with no checks, so any component holding the instance can change it
 * and every other holder sees the change.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;

public class DownloadBean implements Serializable {

    private String docId;
    private String fileName;
    private String filePath;
    private long fileSize;
    private long fileTime;
    /**
     * Stored exactly as given. No range is enforced here, so callers decide its scale.
     */
    private int progress;
    private int status;
    /**
     * edit, selectCb and showCb are independent booleans. Nothing here keeps them consistent; an
     * item can be selected while checkboxes are hidden.
     */
    private boolean edit;
    private boolean selectCb;
    private boolean showCb;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileTime() {
        return fileTime;
    }

    public void setFileTime(long fileTime) {
        this.fileTime = fileTime;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isSelectCb() {
        return selectCb;
    }

    public void setSelectCb(boolean selectCb) {
        this.selectCb = selectCb;
    }

    public boolean isShowCb() {
        return showCb;
    }

    public void setShowCb(boolean showCb) {
        this.showCb = showCb;
    }
}
