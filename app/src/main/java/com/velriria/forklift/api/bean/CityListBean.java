package com.velriria.forklift.api.bean;

import com.velriria.forklift.module.buy.bean.BaseOption;

import java.io.Serializable;

/**
 * A city of a province. An empty id stands for "all cities"; isSelected is kept by the client.
 */
public class CityListBean implements BaseOption, Serializable {
    public String id;
    public String name;
    public String sortLetter;
    public boolean isSelected;

    public String getOptionId() { return id; }
    public String getOptionName() { return name; }
    public String getOptionTid() { return null; }
    public String getOptionType() { return "city"; }
    public String getSortLetter() { return sortLetter; }
}
