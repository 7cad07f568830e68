// Stand-in for the WeChat OpenSDK's BaseResp: the WeChat app's answer (errCode 0 = done).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
