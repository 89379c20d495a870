package com.ue.ueapplication.event;

/**
 * Tells if the UI is selected or not
 */
public class SelectedState {
    /**
     * Tells if the UI is selected or not
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    /**
     * The selected value is fixed here because the class has no setter.
     */
    public SelectedState(boolean selected) {
        this.selected = selected;
    }


}
