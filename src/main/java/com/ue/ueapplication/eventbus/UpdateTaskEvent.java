package com.ue.ueapplication.eventbus;

/**
 * 通过eventbus 来告知是否需要刷新fragment
 *
 * team_palt 标识团队或平台
 *
 */

public class UpdateTaskEvent {
    private String team_palt;
    public UpdateTaskEvent(boolean refresh,String team_palt){
        this.refresh=refresh;
        this.team_palt=team_palt;
    }

    private boolean refresh;

    public boolean getRefresh(){
        return this.refresh;
    }

    public String getTeamOrPlat(){
        return this.team_palt;
    }
}
