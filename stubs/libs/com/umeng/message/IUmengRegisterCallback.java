// Stand-in for Umeng Push 4.x (com.umeng.message), written from the app's calls; nothing leaves the device.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
