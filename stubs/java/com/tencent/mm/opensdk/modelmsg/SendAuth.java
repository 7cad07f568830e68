// Stand-in for the WeChat OpenSDK's SendAuth: WeChat sign-in request and its answer (an auth code).
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {
    public static class Req extends BaseReq {
        public String scope, state;

        public int getType() { return 1; }
    }

    public static class Resp extends BaseResp {
        public String code, state;

        public int getType() { return 1; }
    }
}
