package com.velriria.forklift.api.bean;

import java.util.List;

/**
 * Places found by keyword in a region.
 */
public class POISearchBean {
    public int status;
    public List<DataBean> data;

    public static class DataBean {
        public String title;
        public String address;
        public LocationBean location;

        public String getTitle() { return title; }
        public String getAddress() { return address; }

        public static class LocationBean {
            public double lat;
            public double lng;
        }
    }
}
