/*
 * Parsed want-to-buy page: code, message and rows holding text, one picture string, place names,
 * formatted time and the poster as a UserInfo. Rows are read through getters; only expand can be
 * written.
 */
package com.velriria.forklift.api.bean;

import java.util.List;

/**
 * A page of want-to-buy posts. expand is kept by the client only.
 */
public class WantBuyListBean {
    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public String content;
        public String pic;
        public String address;
        public String provinceName;
        public String cityName;
        public String addtime_format;
        public UserInfo userInfo;
        /**
         * As a transient field it is skipped when the row is serialized, and it starts false, so
         * every row begins collapsed.
         */
        private transient boolean expand;

        public int getId() { return id; }
        public String getContent() { return content; }
        public String getPic() { return pic; }
        public String getAddress() { return address; }
        public String getProvinceName() { return provinceName; }
        public String getCityName() { return cityName; }
        public String getAddtime_format() { return addtime_format; }
        public UserInfo getUserInfo() { return userInfo; }
        public boolean isExpand() { return expand; }
        public void setExpand(boolean expand) { this.expand = expand; }
    }
}
