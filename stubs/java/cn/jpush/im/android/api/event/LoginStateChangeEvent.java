// Stand-in for JMessage's LoginStateChangeEvent (the signed-in account lost its session).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.UserInfo;

public class LoginStateChangeEvent {
    /**
     * This stub has two reasons only; JMessage's enum also has user_deleted.
     */
    public enum Reason { user_password_change, user_logout }

    private final Reason reason;
    private final UserInfo myInfo;

    public LoginStateChangeEvent(Reason reason, UserInfo myInfo) { this.reason = reason; this.myInfo = myInfo; }

    public Reason getReason() { return reason; }

    public UserInfo getMyInfo() { return myInfo; }
}
