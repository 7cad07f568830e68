// Stand-in for JMessage's UserInfo, over a user of the IM service stand-in (an unknown name gives a blank one).
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;
import standin.im.ImService;

public class UserInfo {
    private final ImService.User user;

    public UserInfo(ImService.User user) { this.user = user; }

    public String getUserName() { return user == null ? "" : user.id; }

    public String getNickname() { return user == null || user.nickname == null ? "" : user.nickname; }

    public String getAvatar() { return user == null ? null : user.faceUrl; }

    /**
     * Always null in this stub; JMessage returns the value stored under key in the user's extras.
     */
    public String getExtra(String key) { return null; }

    public long getUserID() { return user == null ? 0 : user.uid; }

    public int getNoDisturb() { return user != null && ImService.isMuted(user.id) ? 1 : 0; }

    public void setNoDisturb(int noDisturb, BasicCallback callback) {
        boolean ok = user != null && ImService.setMuted(user.id, noDisturb == 1);
        JMessageClient.result(callback, ok ? 0 : user == null ? 871303 : 871300);
    }
}
