package com.velriria.forklift.api.bean;

import com.velriria.forklift.module.buy.bean.BaseOption;

import java.io.Serializable;
import java.util.List;

/**
 * The provinces under one first letter (sort). Each province is a CityBean: code and id are the
 * province's id; isSelected is kept by the client.
 */
public class ProvinceListBean {
    public String sort;
    public List<CityBean> list;

    public static class CityBean implements BaseOption, Serializable {
        public String id;
        public String code;
        public String name;
        public String sort;
        public String sortLetter;
        public Boolean isSelected = false;

        public String getOptionId() { return id; }
        public String getOptionName() { return name; }
        public String getOptionTid() { return null; }
        public String getOptionType() { return "province"; }
        public String getSortLetter() { return sortLetter; }
    }
}
