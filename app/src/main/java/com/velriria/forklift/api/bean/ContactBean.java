package com.velriria.forklift.api.bean;

import java.util.List;

/**
 * Address-book contacts or user-search hits. reguserid is the app user a contact's phone belongs
 * to (0: none); for search hits userid is that user.
 */
public class ContactBean {
    public int code;
    public String message;
    public List<DataBean> data;

    public int getCode() { return code; }

    public static class DataBean {
        public int userid;
        public int reguserid;
        public String headimgurl;
        public String nickname;
        public String mobile;
        public String phone;
        public String realname;
        public boolean isvip;
        public boolean issubscribe;
        public List<CarListBean> carList;

        public int getUserid() { return userid; }
        public int getReguserid() { return reguserid; }
        public String getHeadimgurl() { return headimgurl; }
        public String getNickname() { return nickname; }
        public String getMobile() { return mobile; }
        public String getPhone() { return phone; }
        public String getRealname() { return realname; }
        public boolean isIsvip() { return isvip; }
        public boolean isIssubscribe() { return issubscribe; }
        public void setIssubscribe(boolean issubscribe) { this.issubscribe = issubscribe; }
        public List<CarListBean> getCarList() { return carList; }

        public static class CarListBean {
            public List<PicImgBean> pic_img;

            public List<PicImgBean> getPic_img() { return pic_img; }

            public static class PicImgBean {
                public String savename;

                public String getSavename() { return savename; }
            }
        }
    }
}
