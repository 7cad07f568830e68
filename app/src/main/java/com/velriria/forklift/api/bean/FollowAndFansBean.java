package com.velriria.forklift.api.bean;

import java.util.List;

import me.zhouzhuo.zzletterssidebar.anotation.Letter;
import me.zhouzhuo.zzletterssidebar.entity.SortModel;

/**
 * Follow records: userid follows sub_userid. myissub: the other side follows back; istemplate 1:
 * post notices on; istop 1: pinned.
 */
public class FollowAndFansBean {
    public int code;
    public String message;
    public List<DataBean> data;

    /** Rows of the letter-indexed fans/follow list (FollowAndFansAdapter), sorted by nickname. */
    public static class DataBean extends SortModel {
        public int userid;
        public int sub_userid;
        public String headimgurl;
        @Letter(isSortField = true)
        public String nickname;
        public int sale_count;
        public int sold_count;
        public int istemplate;
        public int istop;
        public boolean myissub;

        public boolean isMyissub() { return myissub; }
        public void setMyissub(boolean myissub) { this.myissub = myissub; }
    }
}
