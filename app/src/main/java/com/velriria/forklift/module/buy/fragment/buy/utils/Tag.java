/*
 * Three fixed string constants, "pip", "seamless" and "list", that other code can share.
 */
package com.velriria.forklift.module.buy.fragment.buy.utils;

public final class Tag {

    public static final String PIP = "pip";
    public static final String SEAMLESS = "seamless";
    public static final String LIST = "list";
}
