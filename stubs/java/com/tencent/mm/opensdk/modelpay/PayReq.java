// Stand-in for the WeChat OpenSDK's PayReq: a WeChat Pay request for a server-made prepay order.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign;

    public int getType() { return 5; }
}
