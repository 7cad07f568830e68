/*
 * Accessors shared by selectable options: id, display name, tid, type and sort letter.
 */
package com.velriria.forklift.module.buy.bean;

public interface BaseOption {
    public String getOptionId();

    public String getOptionName();

    public String getOptionTid();

    public String getOptionType();

    public String getSortLetter();
}
