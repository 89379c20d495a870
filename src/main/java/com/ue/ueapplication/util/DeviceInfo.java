/*
 * Builds a per-device identifier by hashing the Android ID joined with the build serial into
 * lowercase MD5 hex, and reads the installed app's version name, giving "" when it is missing or
 * cannot be read.
 */
package com.ue.ueapplication.util;

import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceInfo {
    /**
     * 获取当前APP的唯一识别码
     */
    public static String getDeviceId() {
        String deviceId = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        // If ANDROID_ID came back null, string concatenation yields the text "null" followed by
        // the serial.
        deviceId += Build.SERIAL;

        try {
            deviceId = md5(deviceId);
        } catch (NoSuchAlgorithmException e) {
            // When MD5 is unavailable the unhashed concatenation is returned instead.
            e.printStackTrace();
        }

        return deviceId;
    }

    private static String md5(String string) throws NoSuchAlgorithmException {
        MessageDigest mMessageDigest = MessageDigest.getInstance("MD5");
        byte[] bs = mMessageDigest.digest(string.getBytes());
        StringBuilder sb = new StringBuilder(40);
        for (int i = 0; i < bs.length; i++) {
            // Masking with 0xFF turns a signed byte into 0..255: byte -1 gives "ff", byte 10 gives
            // "a", which is padded below to "0a", so the 16 digest bytes always give 32 hex
            // characters.
            String s = Integer.toHexString(bs[i] & 0xFF);
            if (s.length() < 2) {
                sb.append(0);
            }
            sb.append(s);
        }

        return sb.toString();
    }

    /**
     * 获取运行app的版本号
     */
    public static String getAppVersionName(){
        String versionName = "";

        try {
            versionName = Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0).versionName;

            if (versionName == null || versionName.length() <= 0)
                return "";
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }

        return versionName;
    }
}
