/*
 * Holds the fields of a custom car message, filled from the JSON payload of the message's custom
 * element when the framework processes it; the view holder later reads these public fields
 * directly.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.util.HashMap;

public class CustomCarMessageBean extends TUIMessageBean {
    public String imageUrl;
    public String name;
    public String address;
    public String year;
    public String price;
    public String time;
    public String businessID;

    @Override
    public void onProcessMessage(V2TIMMessage message) {
        // new String(byte[]) decodes the payload with the platform default charset.
        String jsonString = new String(message.getCustomElem().getData());

        // 使用Gson库解析JSON字符串
        Gson gson = new Gson();
        HashMap<String, String> resultMap = gson.fromJson(jsonString, HashMap.class);

        // An empty payload makes Gson return null, so all fields stay null.
        if (resultMap != null) {
            imageUrl = resultMap.get("imageUrl");
            name = resultMap.get("name");
            address = resultMap.get("address");
            year = resultMap.get("year");
            price = resultMap.get("price");
            time = resultMap.get("time");
        }
    }

    @Override
    public String onGetDisplayString() {
        // An empty string means this message contributes no text wherever a display string is
        // shown.
        return "";
    }
}
