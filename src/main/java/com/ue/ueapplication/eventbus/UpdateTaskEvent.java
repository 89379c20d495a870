/*
 * Same shape as RefreshTaskEvent: a refresh flag and a team-or-platform label, set in the
 * constructor and read through getters.
 */
package com.ue.ueapplication.eventbus;

/**
 * 通过eventbus 来告知是否需要刷新fragment
 *
 * teamOrPlat 标识团队或平台
 *
 */

public class UpdateTaskEvent {
    private String teamOrPlat;
    public UpdateTaskEvent(boolean refresh,String teamOrPlat){
        this.refresh=refresh;
        this.teamOrPlat=teamOrPlat;
    }

    private boolean refresh;

    public boolean getRefresh(){
        return this.refresh;
    }

    public String getTeamOrPlat(){
        return this.teamOrPlat;
    }
}
