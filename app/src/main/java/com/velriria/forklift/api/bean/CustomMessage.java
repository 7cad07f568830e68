package com.velriria.forklift.api.bean;

import java.util.List;

/**
 * The car card carried in a chat message.
 */
public class CustomMessage {
    public static class DataBean {
        public String image;
        public String name;
        public String address;
        public String money;
        public String year;
        public List<SalesCarListBean.DataBean.PicImgBean> images;

        public String getImage() { return image; }
        public String getName() { return name; }
        public String getAddress() { return address; }
        public String getMoney() { return money; }
        public String getYear() { return year; }
        public List<SalesCarListBean.DataBean.PicImgBean> getImages() { return images; }
        public void setImages(List<SalesCarListBean.DataBean.PicImgBean> images) { this.images = images; }
    }
}
