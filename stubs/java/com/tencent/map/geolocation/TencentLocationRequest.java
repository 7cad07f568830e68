// Stands in for Tencent Location SDK's TencentLocationRequest: the update interval and GPS use asked for.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    long interval;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /**
     * allowGPS is ignored here; in the real request it turns GPS use on or off.
     */
    public TencentLocationRequest setAllowGPS(boolean allowGPS) {
        return this;
    }
}
