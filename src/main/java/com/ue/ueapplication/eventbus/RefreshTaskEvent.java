/*
 * Event pairing a refresh flag with a team-or-platform label; both are set in the constructor and
 * have no setters.
 */
package com.ue.ueapplication.eventbus;

/**
 * 通过eventbus 来告知是否需要刷新fragment
 * <p>
 * teamOrPlat 标识团队或平台
 */

public class RefreshTaskEvent {
    private String teamOrPlat;
    private boolean refresh;

    public RefreshTaskEvent(boolean refresh, String teamOrPlat) {
        this.refresh = refresh;
        this.teamOrPlat = teamOrPlat;
    }

    public boolean getRefresh() {
        return this.refresh;
    }

    public String getTeamOrPlat() {
        return this.teamOrPlat;
    }
}
