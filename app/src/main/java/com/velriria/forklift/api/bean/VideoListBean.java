/*
 * One listing video: its id and osspath, which starts empty rather than null when the key is
 * missing.
 */
package com.velriria.forklift.api.bean;

/**
 * A video of a listing. Plain Java so that fastjson can read the cached list back.
 */
public class VideoListBean {
    public int id;
    public String osspath = "";

    public int getId() { return id; }
    public String getOsspath() { return osspath; }
}
