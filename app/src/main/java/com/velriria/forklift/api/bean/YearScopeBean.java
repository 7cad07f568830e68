/*
 * Exposes a year-range filter choice as a BaseOption: id and name come from the reply, the type is
 * fixed at "yearScope", and tid and sort letter are null.
 */
package com.velriria.forklift.api.bean;

import com.velriria.forklift.module.buy.bean.BaseOption;

/**
 * A range of years in use for the listing filter, e.g. "3年以内".
 */
public class YearScopeBean implements BaseOption {
    public String id;
    public String name;

    public String getOptionId() { return id; }
    public String getOptionName() { return name; }
    public String getOptionTid() { return null; }
    public String getOptionType() { return "yearScope"; }
    public String getSortLetter() { return null; }
}
