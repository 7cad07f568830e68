/*
 * Parsed real-name reply: a code and message wrapping one DataBean of identity, region, category
 * names and status numbers, read mostly through its public fields.
 */
package com.velriria.forklift.api.bean;

import java.util.List;

/**
 * A user's real-name / dealer verification: dealer 0 none, 1 submitted, 2 verified, 3 rejected.
 */
public class RealNameInfo {
    public int code;
    public String message;
    public DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        public String realname;
        public String idcard;
        public String mobile;
        public String province_name;
        public String city_name;
        public List<CategoryBean> category;
        public long jxsktime;
        public long jxsendtime;
        public int type;
        public int dealer;
        public boolean isAuthentication;

        /**
         * Under JavaBeans naming this getter exposes a boolean property called isAuthentication,
         * matching the field.
         */
        public boolean isIsAuthentication() { return isAuthentication; }

        public static class CategoryBean {
            public String bname;
            public String tname;
        }
    }
}
