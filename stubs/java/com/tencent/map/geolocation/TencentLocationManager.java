// Stands in for Tencent Location SDK's TencentLocationManager (native code, Tencent's servers): the device's
// place comes from the system property forklift.location = "lat,lng,city,address"; without it there is no fix.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TencentLocationManager {
    private static TencentLocationManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TencentLocationListener> listeners = new ArrayList<>();

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) instance = new TencentLocationManager();
        return instance;
    }

    /** 0 when the request is taken; the first fix follows on the main thread, then one per interval. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        deliver(listener, Math.max(request.interval, 1000), true);
        return 0;
    }

    /**
     * With no forklift.location a tick delivers nothing, and onStatusUpdate is never called; the
     * real manager reports a failed fix through onLocationChanged with a nonzero error.
     */
    private void deliver(TencentLocationListener listener, long interval, boolean first) {
        handler.postDelayed(() -> {
            String[] p = System.getProperty("forklift.location", "").split(",", 4);
            if (!listeners.contains(listener)) return;
            if (p.length == 4) {
                double lat = Double.parseDouble(p[0]), lng = Double.parseDouble(p[1]);
                listener.onLocationChanged(new TencentLocation() {
                    public double getLatitude() { return lat; }
                    public double getLongitude() { return lng; }
                    public String getAddress() { return p[3]; }
                    public String getCity() { return p[2]; }
                }, 0, "");
            }
            deliver(listener, interval, false);
        }, first ? 0 : interval);
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }
}
