// Stand-in for Umeng Push 4.x (com.umeng.message), written from the app's calls; nothing leaves the device.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

/** Records message clicks and dismissals in the log (the SDK reports them to its server). */
public class UTrack {
    private static UTrack instance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) instance = new UTrack();
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        UmLog.i("UTrack", "click msg_id=" + msg.msg_id);
    }

    public void trackMsgDismissed(UMessage msg) {
        UmLog.i("UTrack", "dismiss msg_id=" + msg.msg_id);
    }
}
