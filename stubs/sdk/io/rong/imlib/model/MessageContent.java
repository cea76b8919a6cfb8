// Stand-in for Rong Cloud IM's message body base (io.rong.imlib.model.MessageContent).
package io.rong.imlib.model;

/** The app's own message types extend this; the kit shows toString() as the message text. */
public abstract class MessageContent {
    private UserInfo userInfo;

    /** The sender's profile, attached when RongIM.setMessageAttachedUserInfo(true). */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "[" + getClass().getSimpleName() + "]";
    }
}
