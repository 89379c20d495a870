// Stand-in for JPush 3.1.1 (cn.jiguang.sdk:jpush), written from the app's calls; nothing leaves the device.
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Set;

/** Result of a tag, alias or mobile-number operation. */
public class JPushMessage implements Serializable {
    private final int sequence, errorCode;
    private final String alias, checkTag, mobileNumber;
    private final Set<String> tags;
    private final boolean tagCheckStateResult;

    public JPushMessage(int sequence, int errorCode, String alias, Set<String> tags, String checkTag,
                        boolean tagCheckStateResult, String mobileNumber) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.alias = alias;
        this.tags = tags;
        this.checkTag = checkTag;
        this.tagCheckStateResult = tagCheckStateResult;
        this.mobileNumber = mobileNumber;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public boolean getTagCheckStateResult() {
        return tagCheckStateResult;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
