// Stands in for Tencent Location SDK's TencentLocation (needs Tencent's servers): a fix's place, and the
// error code of a good fix.
package com.tencent.map.geolocation;

public interface TencentLocation {
    /** The error code that comes with a good fix. */
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    String getAddress();

    String getCity();
}
