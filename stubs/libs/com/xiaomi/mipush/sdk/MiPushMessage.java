// Stand-in for Xiaomi MiPush SDK 3.x (com.xiaomi.mipush.sdk), written from the app's calls; nothing leaves the device.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** A push message; passThrough 1 is a pass-through message, 0 a notification. */
public class MiPushMessage implements Serializable {
    private final String title, description, content;
    private final int passThrough;

    public MiPushMessage(String title, String description, String content, int passThrough) {
        this.title = title;
        this.description = description;
        this.content = content;
        this.passThrough = passThrough;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public int getPassThrough() {
        return passThrough;
    }

    @Override
    public String toString() {
        return "title={" + title + "}, description={" + description + "}, content={" + content + "}, passThrough={" + passThrough + "}";
    }
}
