package com.ue.ueapplication.eventbus;

/**
 * 通过eventbus 来告知是否需要刷新fragment
 * <p>
 * team_palt 标识团队或平台
 */

public class RefreshTaskEvent {
    private String team_palt;
    private boolean refresh;

    public RefreshTaskEvent(boolean refresh, String team_palt) {
        this.refresh = refresh;
        this.team_palt = team_palt;
    }

    public boolean getRefresh() {
        return this.refresh;
    }

    public String getTeamOrPlat() {
        return this.team_palt;
    }
}
