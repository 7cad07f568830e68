package com.velriria.forklift.api.bean;

import com.velriria.forklift.module.buy.bean.BaseOption;

/**
 * A forklift brand; sortLetter is the first letter of its name for the letter index.
 */
public class BrandListBean implements BaseOption {
    public String id;
    public String name;
    public String sortLetter;

    public String getOptionId() { return id; }
    public String getOptionName() { return name; }
    public String getOptionTid() { return null; }
    public String getOptionType() { return "brand"; }
    public String getSortLetter() { return sortLetter; }
}
