// Stands in for Tencent Location SDK's TencentLocation (needs Tencent's servers): a fix's place.
package com.tencent.map.geolocation;

public interface TencentLocation {
    double getLatitude();

    double getLongitude();

    String getAddress();

    String getCity();
}
