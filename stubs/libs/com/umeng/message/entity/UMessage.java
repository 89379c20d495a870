// Stand-in for Umeng Push 4.x (com.umeng.message), written from the app's calls; nothing leaves the device.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A Umeng payload: msg_id, display_type, body {title, ticker, text, custom} and extra {key: value}. */
public class UMessage {
    public String msg_id, display_type, title, ticker, text, custom;
    public Map<String, String> extra;

    public UMessage(JSONObject json) throws JSONException {
        msg_id = json.optString("msg_id");
        display_type = json.optString("display_type");
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        ticker = body.optString("ticker");
        text = body.optString("text");
        custom = body.optString("custom");
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            extra = new HashMap<>();
            for (Iterator<String> it = extras.keys(); it.hasNext(); ) {
                String key = it.next();
                extra.put(key, extras.getString(key));
            }
        }
    }
}
