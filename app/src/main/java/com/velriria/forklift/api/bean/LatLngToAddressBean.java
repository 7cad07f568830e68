package com.velriria.forklift.api.bean;

import java.util.List;

/**
 * Places around a point. selected is kept by the client.
 */
public class LatLngToAddressBean {
    public int status;
    public ResultBean result;

    public static class ResultBean {
        public String address;
        public List<PoisBean> pois;

        public static class PoisBean {
            public String title;
            public String address;
            public LocationBean location;
            private boolean selected;

            public String getTitle() { return title; }
            public String getAddress() { return address; }
            public boolean isSelected() { return selected; }
            public void setSelected(boolean selected) { this.selected = selected; }

            public static class LocationBean {
                public double lat;
                public double lng;
            }
        }
    }
}
