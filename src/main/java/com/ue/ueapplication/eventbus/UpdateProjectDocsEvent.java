/*
 * Event telling the project documents screen whether to refresh, optionally carrying a current and
 * a previous user id.
 */
package com.ue.ueapplication.eventbus;

/**
 *  通过eventbus 来通知项目文档界面是否需要刷新fragment
 *
 *  可附带userId 与 preUserId
 *
 */

public class UpdateProjectDocsEvent {
    private boolean refresh;
    private int userId;
    private int preUserId;

    public int getUserId() {
        return userId;
    }

    public int getPreUserId() {
        return preUserId;
    }

    /**
     * Leaves both ids at 0, so receivers cannot tell this form from ids passed explicitly as 0.
     */
    public UpdateProjectDocsEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public UpdateProjectDocsEvent(boolean refresh,int userId,int preUserId) {
        this.refresh = refresh;
        this.userId=userId;
        this.preUserId=preUserId;
    }

    public boolean getRefresh() {
        return this.refresh;
    }
}
