// Stand-in for the WeChat OpenSDK's PayResp: the payment's outcome (0 paid, -2 cancelled).
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public int getType() { return 5; }
}
