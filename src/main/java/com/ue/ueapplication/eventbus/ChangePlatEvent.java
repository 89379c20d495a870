/*
 * Event holding one platform text string, exposed through getPlatText.
 */
package com.ue.ueapplication.eventbus;

public class ChangePlatEvent {
    public ChangePlatEvent(String plat) {
        this.plat = plat;
    }

    private String plat;

    public String getPlatText() {
        return plat;
    }
}
