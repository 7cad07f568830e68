// Stand-in for JMessage's CustomContent: the key/value pairs of a custom message (kept as JSON).
package cn.jpush.im.android.api.content;

import com.google.gson.Gson;

import java.util.Map;

import standin.im.ImService;

public class CustomContent extends MessageContent {
    private Map<?, ?> values;

    CustomContent(ImService.Msg msg) { super(msg); }

    public String getStringValue(String key) {
        if (values == null) values = new Gson().fromJson(msg.text, Map.class);
        Object v = values == null ? null : values.get(key);
        return v instanceof String ? (String) v : null;
    }
}
