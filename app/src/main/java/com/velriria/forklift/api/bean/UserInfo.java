package com.velriria.forklift.api.bean;

/**
 * The seller shown with a listing. Plain Java so that fastjson can read the cached list back.
 */
public class UserInfo {
    public int userid;
    public String nickname = "";
    public String headimgurl = "";
    public String mobile = "";
    public String jiguang_name = "";

    public int getUserid() { return userid; }
    public String getNickname() { return nickname; }
    public String getHeadimgurl() { return headimgurl; }
    public String getMobile() { return mobile; }
    public String getJiguang_name() { return jiguang_name; }
}
