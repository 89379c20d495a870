/*
 * Wraps one SharedPreferences file, "personal_userinfo", with typed getters and setters, and each
 * write is committed at once. String lists are stored as numbered keys plus a size key.
 * clearUserInfo removes the login-related entries. The constructor records itself as the shared
 * instance, which getInstance then returns.
 */
package com.ue.ueapplication.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class UserPrefs {
	/**
	 * SharedPreferences处理文件
	 */
	private static UserPrefs instance;

	private final String prefsName = "personal_userinfo";
	private Context context;
	/**
	 * Static, so every UserPrefs works on the file opened by the most recent constructor call.
	 */
	public static SharedPreferences prefs;
	private final SharedPreferences.Editor editor;

	/**
	 * Prepended only by getBoolean and setBoolean; the other methods use keys as given.
	 */
	public String keyPrefix = "";

	public UserPrefs(Context context) {
		instance = this;
		this.context = context;
		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * Later calls return the stored instance and ignore the context passed in.
	 */
	public synchronized static UserPrefs getInstance(Context context) {
		if (instance == null)
			return new UserPrefs(context);
		return instance;
	}

	// ////////////////settings//////////////////////////////
	public void setString(String key, String val) {
		editor.putString(key, val).commit();
	}

	/**
	 * With no default given, a missing key reads as an empty string.
	 */
	public String getString(String key, String... defval) {
		if (defval != null && defval.length > 0)
			return prefs.getString(key, defval[0]);
		else
			return prefs.getString(key, "");
	}

	public boolean getBoolean(String key, boolean... defval) {
		if (defval.length > 0)
			return prefs.getBoolean(keyPrefix + key, defval[0]);
		// With no default given, a missing key reads as true.
		return prefs.getBoolean(keyPrefix + key, true);
	}

	public void setBoolean(String key, boolean val) {
		editor.putBoolean(keyPrefix + key, val).commit();
	}

	public void setFirstLogin(boolean o) {
		editor.putBoolean("firstLogin", o).commit();
	}

	public boolean isFirstLogin() {
		return prefs.getBoolean("firstLogin", true);
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public void setInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Example: key "h" with [a, b] is stored as "hsize"=2, "h0"=a, "h1"=b; old entries are removed
	 * first, and a null list leaves the stored one unchanged.
	 */
	public void setStringList(String key, List<String> value) {
		if (value == null)
			return;
		removeStringList(key);
		int size = value.size();
		setInt(key + "size", size);
		for (int i = 0; i < size; i++) {
			setString(key + i, value.get(i));
		}
	}

	public void removeStringList(String key) {
		int size = getInt(key + "size", 0);
		if (size == 0)
			return;
		removeKey(key + "size");
		for (int i = 0; i < size; i++)
			removeKey(key + i);
	}

	public List<String> getStringList(String key) {
		List<String> result = new ArrayList<String>();
		int size = getInt(key + "size", 0);
		for (int i = 0; i < size; i++) {
			result.add(getString(key + i, ""));
		}
		return result;
	}

	/**
	 * Example: [a, b, c] under "h" ends as "hsize"=2, "h0"=b, "h1"=c; an empty list is left as it
	 * is.
	 */
	public void popStringListHead(String key) {
		int size = getInt(key + "size", 0);
		if (size == 0) {
			return;
		}
		List<String> value = getStringList(key);
		removeKey(key + 0);
		setInt(key + "size", size - 1);
		value.remove(0);
		setStringList(key, value);
	}

	/**
	 * 清空用户个人信息
	 */
	public void clearUserInfo() {
		// Because firstLogin and isopenpush are removed, isFirstLogin and the push setting both
		// read as true afterwards.
		instance.removeKey("username");
		instance.removeKey("password");
		instance.removeKey("faceurl");
		instance.removeKey("nickname");
		instance.removeKey("userTypeId");
		instance.removeKey("index");
		instance.removeKey("firstLogin");
		instance.removeKey("session");
		instance.removeKey("isopenpush");
		instance.removeKey("lastOperateTime");
		instance.removeKey("isLoginByOtherDevice");
	}

	public void removeKey(String key) {
		// commit writes to storage before returning, on the calling thread.
		editor.remove(key).commit();
	}

	public void setHasUnreadMsg(boolean value) {
		editor.putBoolean("has_unread_msg", value).commit();
	}

	public boolean hasUnreadMsg() {
		return prefs.getBoolean("has_unread_msg", false);
	}

}
