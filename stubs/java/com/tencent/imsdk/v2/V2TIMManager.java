// Stand-in for Tencent IM SDK's V2TIMManager (init, profile, logout), over the IM service stand-in.
package com.tencent.imsdk.v2;

import android.content.Context;

import standin.im.ImService;

public class V2TIMManager {
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014, ERR_INVALID_PARAMETERS = 6017;
    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();

    public static V2TIMManager getInstance() { return instance; }

    public static V2TIMConversationManager getConversationManager() { return conversationManager; }

    /**
     * Always returns true, whatever the sdkAppID, and only records the context; the real SDK sets
     * itself up for that app ID and its IM servers before any login can succeed.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        ImService.setContext(context);
        V2TIMLogListener l = config == null ? null : config.getLogListener();
        if (l != null && config.getLogLevel() != 0 && config.getLogLevel() <= 4) l.onLog(4, "initSDK sdkAppID " + sdkAppID);
        return true;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String self = ImService.self();
        if (self != null) {
            ImService.User u = ImService.user(self);
            if (info.getNickname() != null) u.nickname = info.getNickname();
            if (info.getFaceUrl() != null) u.faceUrl = info.getFaceUrl();
        }
        ImService.onMain(() -> {
            if (self != null) callback.onSuccess();
            else callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
        });
    }

    public void logout(V2TIMCallback callback) {
        ImService.logout();
        if (callback != null) ImService.onMain(callback::onSuccess);
    }
}
