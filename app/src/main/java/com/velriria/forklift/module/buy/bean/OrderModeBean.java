/*
 * An option made of only an id and a name, both fixed at construction. It meets BaseOption by
 * returning those two and null for tid, type and sort letter, so callers must allow nulls.
 */
package com.velriria.forklift.module.buy.bean;

public class OrderModeBean implements BaseOption {
    private String id;
    private String name;

    public OrderModeBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getOptionId() {
        return id;
    }

    @Override
    public String getOptionName() {
        return name;
    }

    @Override
    public String getOptionTid() {
        return null;
    }

    @Override
    public String getOptionType() {
        return null;
    }

    @Override
    public String getSortLetter() {
        return null;
    }
}
