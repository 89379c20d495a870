/*
 * Read-only login response: a code, a message, and a user record that nests a login-detail record
 * with a url and an integer user type. No setter or constructor assigns the fields, so they are
 * filled by reflection or deserialization and otherwise stay null, zero or false.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;

public class LoginSuccessBean implements Serializable {

    private int code;
    private String message;
    private UserInfoBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserInfoBean getResult() {
        return result;
    }

    /**
     * Serializable, like the outer class and the inner detail record, so the whole user record can
     * travel as one serialized object.
     */
    public static class UserInfoBean implements Serializable {

        private String facePath;
        private String userNick;
        private int userId;
        private boolean poolTranslator;
        private UserLoginDetailBean userLoginDetail;

        public String getFacePath() {
            return facePath;
        }

        public String getUserNick() {
            return userNick;
        }

        public int getUserId() {
            return userId;
        }

        public boolean isPoolTranslator() {
            return poolTranslator;
        }

        public UserLoginDetailBean getUserLoginDetail() {
            return userLoginDetail;
        }

        public static class UserLoginDetailBean implements Serializable {

            private String url;
            private int userType;

            public String getUrl() {
                return url;
            }

            public int getUserType() {
                return userType;
            }
        }
    }
}
