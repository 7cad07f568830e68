// Stand-in for Tencent IM SDK's V2TIMConversationManager, over the IM service stand-in.
package com.tencent.imsdk.v2;

import standin.im.ImService;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        boolean in = ImService.self() != null;
        long n = ImService.unread();
        ImService.onMain(() -> {
            if (in) callback.onSuccess(n);
            else callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        });
    }
}
