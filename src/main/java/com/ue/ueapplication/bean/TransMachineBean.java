/*
 * Mutable pair of a name and a boolean check flag. The flag is read through getCheck rather than
 * the usual isCheck form.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;

public class TransMachineBean implements Serializable {

    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
