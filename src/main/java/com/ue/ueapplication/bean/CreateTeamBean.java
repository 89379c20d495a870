/*
 * Carries a team-list reply: an int code, a message and one ResultBean holding a count and a list
 * of MyteamBean entries. Each entry has team ids, a join method, date strings, a face path, a
 * uuid, a name and a chosen flag. All members are plain getters and setters without checks.
 * ResultBean and MyteamBean are non-static inner classes nested two deep, so a MyteamBean needs a
 * ResultBean, which in turn needs a CreateTeamBean.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

public class CreateTeamBean implements Serializable {

    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * myteamlength is stored apart from myteam, and nothing keeps it equal to myteam.size(); a
     * result set to length 3 with a list of 2 keeps both values.
     */
    public class ResultBean implements Serializable {

        private int myteamlength;
        private List<MyteamBean> myteam;

        public int getMyteamlength() {
            return myteamlength;
        }

        public void setMyteamlength(int myteamlength) {
            this.myteamlength = myteamlength;
        }

        public List<MyteamBean> getMyteam() {
            return myteam;
        }

        public void setMyteam(List<MyteamBean> myteam) {
            this.myteam = myteam;
        }

        /**
         * Serializing one of these also writes its enclosing ResultBean and, through that, the
         * outer CreateTeamBean, because inner class instances keep a reference to their enclosing
         * object.
         */
        public class MyteamBean implements Serializable {

            private int joinMethod;
            private int teamId;
            private String modifiedDate;
            private String facePath;
            private String uuid;
            private String teanName;
            private String createDate;
            private int createUserId;
            /**
             * 自添加的boolean类型的判断是否选中标签
             */
            private boolean choosed;


            /**
             * The flag defaults to false and changes only through setChoosed, so a freshly built
             * entry reads as not chosen.
             */
            public boolean isChoosed() {
                return choosed;
            }

            public int getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(int createUserId) {
                this.createUserId = createUserId;
            }

            public int getJoinMethod() {
                return joinMethod;
            }

            public void setJoinMethod(int joinMethod) {
                this.joinMethod = joinMethod;
            }

            public int getTeamId() {
                return teamId;
            }

            public void setTeamId(int teamId) {
                this.teamId = teamId;
            }

            public String getModifiedDate() {
                return modifiedDate;
            }

            public void setModifiedDate(String modifiedDate) {
                this.modifiedDate = modifiedDate;
            }

            public String getFacePath() {
                return facePath;
            }

            public void setFacePath(String facePath) {
                this.facePath = facePath;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            /**
             * The name accessors are getTeanName and setTeanName, matching the field spelling.
             */
            public String getTeanName() {
                return teanName;
            }

            public void setTeanName(String teanName) {
                this.teanName = teanName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setChoosed(boolean choosed) {
                this.choosed = choosed;
            }
        }
    }
}
