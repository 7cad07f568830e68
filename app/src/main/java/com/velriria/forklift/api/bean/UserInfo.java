/*
 * Seller record nested in listing and want-to-buy rows: user id, nickname, avatar URL, phone
 * number and jiguang_name. Each field has a getter and setter for bean-based JSON mapping. The
 * strings start empty, so a missing key reads as an empty string rather than null.
 */
package com.velriria.forklift.api.bean;

/**
 * The seller shown with a listing. A Java bean, as fastjson builds Kotlin classes only through kotlin-reflect
 * (the chat screens parse a listing with it).
 */
public class UserInfo {
    public int userid;
    public String nickname = "", headimgurl = "", mobile = "", jiguang_name = "";

    public int getUserid() { return userid; }
    public void setUserid(int userid) { this.userid = userid; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getJiguang_name() { return jiguang_name; }
    public void setJiguang_name(String jiguang_name) { this.jiguang_name = jiguang_name; }
}
