// Stand-in for Tencent IM SDK's V2TIMMessage, over a message of the IM service stand-in.
package com.tencent.imsdk.v2;

import java.nio.charset.StandardCharsets;

import standin.im.ImService;

public class V2TIMMessage {
    private final ImService.Msg msg;

    public V2TIMMessage(ImService.Msg msg) { this.msg = msg; }

    public ImService.Msg getMsg() { return msg; }

    public V2TIMCustomElem getCustomElem() {
        return msg.type == ImService.CUSTOM ? new V2TIMCustomElem(msg.text.getBytes(StandardCharsets.UTF_8)) : null;
    }
}
