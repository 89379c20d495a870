package com.ue.ueapplication.event;

/**
 * The enabled value is fixed at construction because no setter exists.
 */
public class EnabledState {
    /**
     * Tells if the UI is enabled or not
     */
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public EnabledState(boolean enabled) {
        this.enabled = enabled;
    }

}
