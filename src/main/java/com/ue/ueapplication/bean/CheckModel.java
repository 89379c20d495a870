/*
 * Pairs a filter name with a chosen flag; the only constructor needs both values.
 */
package com.ue.ueapplication.bean;

public class CheckModel {
    private String filterName;
    /**
     * This field is package-private, so code in the same package can change it without going
     * through the setter.
     */
    boolean choosed;

    public CheckModel(String filterName, boolean choosed) {
        this.filterName = filterName;
        this.choosed = choosed;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
