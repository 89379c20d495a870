/*
 * Response listing team groups, each with an id, a name and a chosen flag. The outer code, message
 * and list are read-only, while each group is fully mutable through setters.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

public class TeamGroupBean implements Serializable {

    private int code;
    private String message;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String groupName;
        /**
         * Starts false and changes only when a caller sets it. Nothing here keeps it exclusive
         * across the groups in the list.
         */
        private boolean choosed;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }
    }
}
