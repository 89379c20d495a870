// Stand-in for AndroidUtilCode 1.10 (com.blankj:utilcode), written from the app's calls.
package com.blankj.utilcode.util;

public final class AppUtils {
    private AppUtils() {
    }

    /** True while one of the app's activities is resumed. */
    public static boolean isAppForeground() {
        return Utils.resumed > 0;
    }
}
