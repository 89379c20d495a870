/*
 * Same fields and accessors as FlagLabel but a separate type, so neither can be passed where the
 * other is expected.
 */
package com.ue.ueapplication.event;

public class FlagText {

    /**
     * The boolean flag
     */

    private boolean flag;
    /**
     * Accompanying text
     */
    private String label;

    public FlagText(boolean flag, String label) {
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
