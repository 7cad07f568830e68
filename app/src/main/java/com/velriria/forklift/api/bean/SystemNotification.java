/*
 * Parsed notice-list reply with a code, message and the notices, each an id, text and send time as
 * a string. DataBean is Serializable, so a notice can be put into an Intent or Bundle extra.
 */
package com.velriria.forklift.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * System notices sent to a user.
 */
public class SystemNotification {
    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public int id;
        public String content;
        public String addtime;

        public int getId() { return id; }
        public String getContent() { return content; }
        public String getAddtime() { return addtime; }
    }
}
