/*
 * Holds the WeChat app id that WxLogin and WXEntryActivity pass to the WeChat SDK.
 */
package com.velriria.forklift.utils;

public class Constants {
    // WeChat open-platform app id (placeholder)
    public static final String APP_ID = "wx0000000000000000";
}
