package com.velriria.forklift.api.bean;

import java.util.List;

/**
 * One listing as stored, for editing: ids of brand (b_id), model (n_id) and tonnage (t_id), the
 * cover picture id (picfmid), pictures and videos with their ids.
 */
public class CarInfoBean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String brandName;
        public String numberName;
        public String tonnageName;
        public String year;
        public float price;
        public String content;
        public String address;
        public String phone;
        public int b_id;
        public int n_id;
        public int t_id;
        public int picfmid;
        public List<ImageBean> cImages;
        public List<VideoBean> videoList;
    }

    public static class ImageBean {
        public int id;
        public String savename;
    }

    public static class VideoBean {
        public int id;
        public String osspath;
    }
}
