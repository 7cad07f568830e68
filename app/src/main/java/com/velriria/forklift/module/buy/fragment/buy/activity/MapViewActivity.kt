/*
 * Shows a vehicle's position on a Tencent map, with a nickname and address taken from the
 * launching intent. initView sets up the map and registers for location updates. It then places a
 * marker from the intent's lat and lng extras. When both are zero, it fetches the position by
 * carId through Retrofit and places the marker in the response callback. The lifecycle overrides
 * pass each activity state on to the MapView.
 */
package com.velriria.forklift.module.buy.fragment.buy.activity

import android.os.Bundle
import android.widget.TextView
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.BaseLocationBean
import com.velriria.forklift.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MapViewActivity : BaseActivity(), TencentLocationListener {

    /**
     * Null until initView reads it from the MapView, so every marker and camera call goes through
     * a safe call and does nothing while it is unset.
     */
    private var tencentMap: TencentMap? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_map_view
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "位置信息"
        findViewById<MapView>(R.id.mapView).onStart()
        tencentMap = findViewById<MapView>(R.id.mapView).map

        // Registers this activity as the listener for updates built from a default request;
        // updates arrive in onLocationChanged.
        TencentLocationManager.getInstance(this)
            .requestLocationUpdates(TencentLocationRequest.create(), this)

        val lat = intent.getDoubleExtra("lat", 0.0)
        val lng = intent.getDoubleExtra("lng", 0.0)

        // Missing extras default to 0.0, so absent coordinates select the server lookup. For
        // example, an intent with only carId reaches here with lat 0.0 and lng 0.0. A real point
        // at exactly 0,0 also takes this branch.
        if (lat == 0.0 && lng == 0.0) {
            getLocationByCarid(intent.getStringExtra("carId"))
        } else {
            // Adds a marker at the given point and moves the camera there.
            val latLng = LatLng(lat, lng)
            val update = CameraUpdateFactory.newLatLng(latLng)
            val markerOptions = MarkerOptions(latLng)
            tencentMap?.addMarker(markerOptions)
            tencentMap?.moveCamera(update)
        }

        val nickname = intent.getStringExtra("nickname")
        val address = intent.getStringExtra("address")
        findViewById<TextView>(R.id.tv_nickname).text = nickname
        findViewById<TextView>(R.id.tv_address).text = address

    }

    /**
     * A null carId is sent as an empty string. enqueue returns at once, and the map updates later
     * in onResponse. The marker and camera steps match the intent branch of initView.
     */
    private fun getLocationByCarid(carId: String?) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                RetrofitFactory.getInstance().API().getCarLocation(carId ?: "")
                    .enqueue(object : Callback<BaseLocationBean> {
                        override fun onResponse(
                            call: Call<BaseLocationBean>,
                            response: Response<BaseLocationBean>
                        ) {
                            // A non-success status or a null body leaves the map unchanged.
                            if (response.isSuccessful) {
                                response.body()?.let {
                                    val lat = it.latitude
                                    val lng = it.longitude
                                    val dLat: Double = lat.toDouble()
                                    val dLng: Double = lng.toDouble()
                                    val latLng = LatLng(dLat, dLng)
                                    val update = CameraUpdateFactory.newLatLng(latLng)
                                    val markerOptions = MarkerOptions(latLng)
                                    tencentMap?.addMarker(markerOptions)
                                    tencentMap?.moveCamera(update)
                                }

                            }
                        }

                        override fun onFailure(call: Call<BaseLocationBean>, t: Throwable) {

                        }
                    })
            }
        }
    }

    /**
     * Each lifecycle override first calls the superclass and then forwards the same event to the
     * MapView.
     */
    override fun onStart() {
        super.onStart()
        findViewById<MapView>(R.id.mapView).onStart()
    }

    override fun onStop() {
        super.onStop()
        findViewById<MapView>(R.id.mapView).onStop()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.mapView).onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.mapView).onDestroy()
    }

    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {

    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

    }

}
