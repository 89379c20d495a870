package com.ue.ueapplication.event;

/**
 * The visible value is fixed at construction because no setter exists.
 */
public class VisibleState {
    /**
     * Tells if the UI is visible or not
     */
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public VisibleState(boolean visible) {
        this.visible = visible;
    }

}
