// Stands in for Tencent Map SDK's TextureMapView (the map drawn in a TextureView, as in the profile header):
// the same plain MapView stand-in.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {
    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
