/*
 * Parsed signed-in user that App restores from the saved "userInfo" JSON; chat ids are built from
 * userid.
 */
package com.velriria.forklift.api.bean;

/**
 * The logged-in user. vip 1 = member, dealer 2 = verified dealer; jinyanInfo tells whether the
 * user may post (isZaishou) or how many days the posting ban still lasts.
 */
public class UserEntity {
    public int userid;
    public String nickname;
    public String mobile;
    public String headimgurl;
    public String jiguang_name;
    public String unionId;
    public int vip;
    public int dealer;
    /**
     * Created with the object, so jinyanInfo is not null when the JSON has no such key.
     */
    public JinyanInfo jinyanInfo = new JinyanInfo();

    public int getUserid() { return userid; }
    public String getNickname() { return nickname; }
    public String getHeadimgurl() { return headimgurl; }
    public int getVip() { return vip; }

    /** The user's IM (JMessage) user name. */
    public String getChatId() { return "chanche@" + userid; }

    public static class JinyanInfo {
        /**
         * Starts true, so a user may post unless the reply sets it false.
         */
        public boolean isZaishou = true;
        public int jinyan_day;
    }
}
