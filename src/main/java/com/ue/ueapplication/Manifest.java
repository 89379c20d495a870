/*
 * Exposes the app's custom permission name as a string constant that code can use when checking or
 * requesting it.
 */
package com.ue.ueapplication;

public final class Manifest {
    public static final class permission {
        /**
         *定义小米推送权限
         */
        public static final String MIPUSH_RECEIVE = "com.ue.ueapplication.permission.MIPUSH_RECEIVE";
    }
}
