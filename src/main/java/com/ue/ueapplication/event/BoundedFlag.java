/*
 * Immutable flag with an optional min and max. The one-argument constructor leaves both at 0, and
 * nothing checks that min is not above max.
 */
package com.ue.ueapplication.event;

public class BoundedFlag {
    private boolean enabled;

    private int min;
    private int max;

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public BoundedFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public BoundedFlag(boolean enabled, int min, int max) {
        this.enabled = enabled;
        this.min = min;
        this.max = max;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
