/*
 * Thin static wrappers over android.util.Log, one for each of the info, debug, warn and error
 * levels, that pass the tag and message through unchanged.
 */
package com.ue.ueapplication.JPush;

import android.util.Log;

/**
 * 极光推送日志
 */
public class JPushLogger {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
