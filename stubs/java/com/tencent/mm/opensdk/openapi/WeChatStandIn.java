// Stand-in for the WeChat app that the OpenSDK talks to. It answers each request the way WeChat
// does, by starting the app's <package>.wxapi.WXEntryActivity (WXPayEntryActivity for payments),
// whose handleIntent turns the Intent into the answer: sign-in gives an auth code naming the signed-in
// WeChat user (`user`, from -Dwechat.user), a payment is cancelled (-2) unless a test sets `paid`,
// and a share is sent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WeChatStandIn implements IWXAPI {
    public static volatile String user = System.getProperty("wechat.user", "wx_user");
    /** Test hook: a payment is answered paid only while this is true. */
    public static volatile boolean paid;
    private final Context context;

    WeChatStandIn(Context context) { this.context = context; }

    public boolean registerApp(String appId) { return true; }

    public boolean sendReq(BaseReq req) {
        String entry = req instanceof PayReq ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
        Intent intent = new Intent().setClassName(context, context.getPackageName() + entry)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("wx_type", req.getType());
        // The code sent back is the WeChat user name itself; real WeChat gives a one-time code
        // that a server trades for a token.
        if (req instanceof SendAuth.Req)
            intent.putExtra("wx_code", user).putExtra("wx_state", ((SendAuth.Req) req).state);
        else if (req instanceof PayReq) intent.putExtra("wx_err", paid ? 0 : -2);
        context.startActivity(intent);
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        int type = intent.getIntExtra("wx_type", 0);
        if (type == 0) return false;
        BaseResp resp = type == 1 ? new SendAuth.Resp() : type == 5 ? new PayResp() : new SendMessageToWX.Resp();
        resp.errCode = intent.getIntExtra("wx_err", 0);
        if (resp instanceof SendAuth.Resp) {
            ((SendAuth.Resp) resp).code = intent.getStringExtra("wx_code");
            ((SendAuth.Resp) resp).state = intent.getStringExtra("wx_state");
        }
        handler.onResp(resp);
        return true;
    }
}
