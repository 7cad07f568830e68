// Stand-in for the WeChat OpenSDK's WXAPIFactory: hands out the WeChat app stand-in (WeChatStandIn).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    /**
     * appId is ignored here; the real factory makes a handle bound to that app ID.
     */
    public static IWXAPI createWXAPI(Context context, String appId) { return new WeChatStandIn(context); }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) { return new WeChatStandIn(context); }
}
