// Stands in for Tencent Map SDK's TencentMap: keeps the camera and the markers; a camera move reports to the
// camera listener as a finished move.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10);
    private OnCameraChangeListener listener;

    TencentMap(MapView view) {
        this.view = view;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.listener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, update.zoom < 0 ? camera.zoom : update.zoom);
        show();
        if (listener != null) {
            listener.onCameraChange(camera);
            listener.onCameraChangeFinished(camera);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Only the position of the options is kept, so any icon or title the real map would draw is
     * dropped.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        show();
        return marker;
    }

    public void clear() {
        markers.clear();
        show();
    }

    private void show() {
        StringBuilder s = new StringBuilder(camera.target.latitude + ", " + camera.target.longitude);
        for (Marker m : markers) s.append("\n● ").append(m.getPosition().latitude).append(", ").append(m.getPosition().longitude);
        view.setText(s);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinished(CameraPosition cameraPosition);
    }
}
