// Stand-in for XPermissionUtils 1.3 (com.andsync.xpermission:XPermissionUtils), written from the app's calls.
package com.andsync.xpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Runtime permission requests; the activity forwards its result through onRequestPermissionsResult. */
public final class XPermissionUtils {
    private static int pendingCode;
    private static OnPermissionListener pendingListener;

    private XPermissionUtils() {
    }

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied);
    }

    public static void requestPermissions(Context context, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        if (Build.VERSION.SDK_INT < 23 || denied.isEmpty()) {
            listener.onPermissionGranted();
        } else if (context instanceof Activity) {
            pendingCode = requestCode;
            pendingListener = listener;
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), requestCode);
        } else {
            listener.onPermissionDenied(denied.toArray(new String[0]), false);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (pendingListener == null || requestCode != pendingCode) return;
        OnPermissionListener listener = pendingListener;
        pendingListener = null;
        List<String> denied = new ArrayList<>();
        boolean always = false;
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                always |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
        if (denied.isEmpty() && permissions.length > 0) listener.onPermissionGranted();
        else listener.onPermissionDenied(denied.toArray(new String[0]), always);
    }
}
