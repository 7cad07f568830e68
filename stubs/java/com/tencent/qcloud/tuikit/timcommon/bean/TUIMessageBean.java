// Stand-in for TUIKit TIMCommon's TUIMessageBean: a chat message as TUIChat shows it.
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

import standin.im.ImService;

public abstract class TUIMessageBean {
    private V2TIMMessage v2TIMMessage;

    public void setCommonAttribute(V2TIMMessage message) { v2TIMMessage = message; }

    public V2TIMMessage getV2TIMMessage() { return v2TIMMessage; }

    public boolean isSelf() { return v2TIMMessage.getMsg().from.equals(ImService.self()); }

    public abstract void onProcessMessage(V2TIMMessage message);

    public abstract String onGetDisplayString();
}
