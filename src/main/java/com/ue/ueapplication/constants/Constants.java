/*
 * Shared constant values: string keys for stored user preferences and intent extras, and default
 * sizes, angles, animation time and anti-aliasing for an arc-style value display, all as static
 * final fields.
 */
package com.ue.ueapplication.constants;

//存放常量
public class Constants {
    /**
     * Key for the stored user name; UmengPushIntentService treats an empty stored value as logged
     * out, and logout removes it.
     */
    public final static String USERNAME = "username";
    public final static String NICKNAME = "nickname";
    /**
     * Sent with USERNAME in the logout request, then removed from storage.
     */
    public final static String PASSWORD = "password";
    public final static String IS_FRIST_INSTALL = "firstLogin";
    public final static String IS_OPEN_PUSH = "isopenpush";
    public final static String USERID = "userId";
    public final static String USER_TYPE_ID = "userTypeId";
    public final static String SESSION = "session";
    public final static String SPNAME = "personal_userinfo";
    /**
     * LeftMenuFragment's logout removes this key by the literal "faceurl", so a changed value here
     * must be changed there too.
     */
    public final static String FACEURL = "faceurl";
    public final static String DEVICETOKEN = "devicetoken";
    public final static String DEVICEMODEL = "devicemodel";
    public final static int DEFAULT_SIZE = 150;
    public final static int DEFAULT_VALUE_SIZE = 7;
    public final static int DEFAULT_ARC_WIDTH = 10; //圆弧的宽度
    public final static int DEFAULT_VALUE = 0;
    public final static int DEFAULT_MAX_VALUE = 100;
    public final static int DEFAULT_START_ANGLE = 270; //起始角度
    public final static int DEFAULT_SWEEP_ANGLE = 360; //扫过角度
    public final static int DEFAULT_ANIM_TIME = 1000;
    public final static boolean ANTI_ALIAS = true; //抗锯齿
    public final static String ISFROMPOOLTRANSLATOR = "isFromPoolTranslator";
    public final static String INDEX_URL="index";
    public final static String RECENTLYLANKEY="recentlylanvaluekey";
    public final static String RECENTLYLANVALUE="recentlylanvalue";
}
