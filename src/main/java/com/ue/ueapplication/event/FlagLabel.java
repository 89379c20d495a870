/*
 * Immutable pair of a boolean and a label string, set once in the constructor; the label may be
 * null since nothing checks it.
 */
package com.ue.ueapplication.event;

public class FlagLabel {

    /**
     * The boolean flag
     */
    private boolean flag;

    /**
     * Accompanying text
     */
    private String label;

    public FlagLabel(boolean flag, String label) {
        this.flag = flag;
        this.label = label;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getLabel() {
        return label;
    }

}
