package com.velriria.forklift.utils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velriria.forklift.global.App;

/** Starts WeChat OAuth; the answer comes back to wxapi.WXEntryActivity. */
public class WxLogin {
    public static void loginWx() {
        IWXAPI api = WXAPIFactory.createWXAPI(App.getInstance(), Constants.APP_ID, true);
        api.registerApp(Constants.APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "forklift_login";
        api.sendReq(req);
    }
}
