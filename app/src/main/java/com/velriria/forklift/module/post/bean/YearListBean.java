/*
 * One selectable year for a listing, exposed as a BaseOption with no parent id and the type
 * "year".
 */
package com.velriria.forklift.module.post.bean;

import com.velriria.forklift.module.buy.bean.BaseOption;

/**
 * A year of manufacture a listing can be given.
 */
public class YearListBean implements BaseOption {
    /**
     * The id is already text and getOptionId returns it as is, including null.
     */
    public String id;
    public String name;

    public String getOptionId() { return id; }
    public String getOptionName() { return name; }
    public String getOptionTid() { return null; }
    public String getOptionType() { return "year"; }
    public String getSortLetter() { return null; }
}
