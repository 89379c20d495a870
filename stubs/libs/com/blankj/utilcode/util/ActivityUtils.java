// Stand-in for AndroidUtilCode 1.10 (com.blankj:utilcode), written from the app's calls.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        return Utils.ACTIVITIES.isEmpty() ? null : Utils.ACTIVITIES.getLast();
    }

    public static void finishAllActivities() {
        List<Activity> all = new ArrayList<>(Utils.ACTIVITIES);
        for (int i = all.size() - 1; i >= 0; i--) all.get(i).finish();
    }
}
