/*
 * Parsed reply for one page of sale listings: code and message, the counters maxid and notshow,
 * and the rows in data. Each row carries its text, price and year as strings, place names, a
 * picture list plus the single picfmid_img, videos, and the seller as a UserInfo. Fields are
 * public; the only getters are for the row id and the picture name.
 */
package com.velriria.forklift.api.bean;

import java.util.List;

/**
 * A page of listings. maxid is the newest listing id; notshow how many newer ones a non-member
 * is not shown. price "0" means negotiable.
 */
public class SalesCarListBean {
    public int code;
    public String message;
    public int maxid;
    public int notshow;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
        public String price;
        public String year;
        public String content;
        public String address;
        public String provinceName;
        public String cityName;
        public String addtime_format;
        public List<PicImgBean> pic_img;
        public PicImgBean picfmid_img;
        public List<VideoListBean> videoList;
        public UserInfo userInfo;

        public String getId() { return id; }

        public static class PicImgBean {
            public String id;
            public String savename;

            public String getSavename() { return savename; }
        }
    }
}
