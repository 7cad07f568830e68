// Stand-in for TUIKit TUICore's TUILogin: signs a user in to the IM service stand-in (any non-empty UserSig
// passes, since the service's key is not to be had here).
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import standin.im.ImService;

public class TUILogin {
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        ImService.setContext(context);
        boolean ok = userId != null && !userId.isEmpty() && userSig != null && !userSig.isEmpty();
        if (ok) ImService.login(userId, null);
        if (callback != null) ImService.onMain(() -> {
            if (ok) callback.onSuccess();
            else callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "userID or userSig is empty");
        });
    }
}
