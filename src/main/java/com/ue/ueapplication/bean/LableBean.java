/*
 * Read-only holder for a list of labels, each an integer id with a display name. The list is null
 * unless something assigns it.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

public class LableBean implements Serializable {

    private List<Lable> result;

    public List<Lable> getResult() {
        return result;
    }

    public static class Lable {

        private int labelId;
        private String labelName;

        public int getLabelId() {
            return labelId;
        }

        public String getLabelName() {
            return labelName;
        }
    }
}
