/*
 * Lets the user pick an address on a Tencent map and returns it to the caller as JSON under the
 * "json" extra with RESULT_OK. Once location permission is granted, one good location fix centers
 * the camera. Each time the camera stops, its center goes to the backend lbsLocation call, and the
 * nearby points of interest it returns refill the list. Tapping a row sets mPoisBean, which submit
 * then returns; the search screen, started with request code 1001, can instead supply a point,
 * which is converted to the same bean type and returned at once.
 */
package com.velriria.forklift.module.post.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.orhanobut.logger.Logger
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.LatLngToAddressBean
import com.velriria.forklift.api.bean.POISearchBean
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.module.post.adapter.AddressListAdapter
import com.velriria.forklift.utils.PermissionsUtils
import com.velriria.forklift.utils.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelectAddressActivity : BaseActivity(), TencentMap.OnCameraChangeListener, TencentLocationListener,
    AdapterView.OnItemClickListener {
    /**
     * Null until initView reads it from the MapView; every use goes through safe calls.
     */
    var mMap : TencentMap? = null
    var mAddressListAdapter : AddressListAdapter? = null
    var mLocationManager : TencentLocationManager? = null
    var mLocationRequest : TencentLocationRequest? = null
    /**
     * Filled by the first good location fix and passed to the search screen, so it is null if
     * search is opened before a fix arrives.
     */
    var mCity :String? = null
    /**
     * The row the user chose; its isSelected flag drives the list highlight, and submit falls back
     * to the first row when it is null.
     */
    var mPoisBean : LatLngToAddressBean.ResultBean.PoisBean? = null
    override fun getContentViewId(): Int {
        return R.layout.activity_select_address
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The MapView lifecycle is forwarded by hand: onStart here, and onResume, onStop and
        // onDestroy in the matching overrides below.
        findViewById<MapView>(R.id.selectAddress_mapView).onStart()
        mMap = findViewById<MapView>(R.id.selectAddress_mapView).map
        mMap?.setOnCameraChangeListener(this)
        // Location updates are registered only after both permissions are granted; if they are
        // refused, mLocationManager stays null and the location button cannot register.
        PermissionsUtils.getInstance().checkPermissions(this,
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            object : PermissionsUtils.IPermissionsResult {
                override fun passPermissons() {
                    mLocationManager = TencentLocationManager.getInstance(this@SelectAddressActivity)

                    mLocationRequest = TencentLocationRequest.create()

                    // The request asks for a fix every 1000 ms, but onLocationChanged removes the
                    // listener after the first good one.
                    mLocationRequest?.setInterval(1000)

                    mLocationRequest?.setAllowGPS(true)

                   mLocationManager?.requestLocationUpdates(
                            mLocationRequest,this@SelectAddressActivity

                    )

                }

                override fun forbitPermissons() {
                    ToastUtils.showShortToast("请授予位置权限！")
                }

            })

        // The adapter starts empty and is filled only by reGeocoder responses.
        mAddressListAdapter = AddressListAdapter(this,ArrayList<LatLngToAddressBean.ResultBean.PoisBean>())
        findViewById<ListView>(R.id.selectAddress_list).adapter = mAddressListAdapter
        findViewById<ListView>(R.id.selectAddress_list).onItemClickListener = this
        findViewById<ImageView>(R.id.selectAddress_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.selectAddress_location).setOnClickListener {
           // requestLocationUpdates returns 0 on success; when mLocationManager is null, errNo is
           // null, which is not 0, so the failure message is logged.
           val errNo =  mLocationManager?.requestLocationUpdates(
                mLocationRequest,this
            )
            if (errNo == 0){
                Logger.i("注册位置监听器成功！")
            }else{
                Logger.i("注册位置监听器失败！")
            }
        }
        //点击提交按钮
        findViewById<TextView>(R.id.selectAddress_submit).setOnClickListener {
            // A tapped row wins; otherwise the first listed row is taken, and with an empty list
            // the tap does nothing and the screen stays open.
            if (mPoisBean != null){
                setResult(RESULT_OK,Intent().putExtra("json",JSON.toJSONString(mPoisBean)))
                finish()
            }else{
                if (!mAddressListAdapter?.isEmpty()!!){
                    mPoisBean = mAddressListAdapter?.getItem(0)
                    setResult(RESULT_OK,Intent().putExtra("json",JSON.toJSONString(mPoisBean)))
                    finish()
                }
            }

        }
        //点击搜索
        findViewById<TextView>(R.id.selectAddress_search).setOnClickListener {
            // Request code 1001 is the one onActivityResult checks for.
            startActivityForResult(Intent(this,SearchAddressActivity::class.java).putExtra("city",mCity),1001)

        }
    }

    override fun onCameraChange(cameraPosition: CameraPosition) {
    }

    /**
     * Only finished camera moves reach the backend, and this includes the moveCamera call made by
     * the location fix, so the list fills once the map centers on the user.
     */
    override fun onCameraChangeFinished(cameraPosition: CameraPosition) {
        val target = cameraPosition.target
        reGeocoder(target)
    }

    override fun onLocationChanged(
        tencentLocation: TencentLocation,
        error: Int,
        reason: String
    ) {
            // A failed fix (nonzero error) is skipped; updates go on until a good one arrives.
            if (error != TencentLocation.ERROR_OK) return
            var latLng = LatLng(tencentLocation.latitude,tencentLocation.longitude)
            mMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(latLng,14f)
                )

        // Updates stop after the first good fix, so the map centers on the user once; the location
        // button registers again to re-center.
        mLocationManager?.removeUpdates(this)
        // The city is read only from a fix that passed the error check above.
        mCity = tencentLocation.city
    }

    override fun onStatusUpdate(name: String, status: Int, desc: String) {
    }

    override fun onDestroy() {
        // Updates are removed again here in case no good fix arrived before the screen closes.
        findViewById<MapView>(R.id.selectAddress_mapView).onDestroy()
        mLocationManager?.removeUpdates(this)
        super.onDestroy()
    }
    private fun reGeocoder(latLng: LatLng){
        GlobalScope.launch {
            withContext(Dispatchers.IO){
                // The backend takes the map center as "lat" and "lng"; enqueue is itself
                // asynchronous, so the IO context covers only building the map and queuing the
                // call.
                val paramsMap = HashMap<String,Any>()
                paramsMap["lat"] = latLng.latitude
                paramsMap["lng"] = latLng.longitude
                RetrofitFactory.getInstance().API().lbsLocation(paramsMap)
                    .enqueue(object : Callback<LatLngToAddressBean>{
                        override fun onFailure(call: Call<LatLngToAddressBean>, t: Throwable) {
                                Log.i("error","网络请求失败")
                            }

                        override fun onResponse(
                            call: Call<LatLngToAddressBean>,
                            response: Response<LatLngToAddressBean>
                        ) {
                            if (response.isSuccessful){
                                response.body()?.apply {
                                    // Each successful response replaces the whole list; if result
                                    // is null the list is left empty.
                                    mAddressListAdapter?.clear()
                                    result?.apply {
                                        mAddressListAdapter?.addAll(this.pois)
                                    }


                                }

                            }
                        }

                    })
            }
        }
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long
    ) {

        // Only one row is flagged at a time: the old flag is cleared, the new row is flagged, and
        // notifyDataSetChanged redraws both rows.
        if (mPoisBean != null){
            mPoisBean?.isSelected = false
        }
        mPoisBean = mAddressListAdapter?.getItem(position)
        mPoisBean?.isSelected = true

        mAddressListAdapter?.notifyDataSetChanged()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled search sends back no data, so the screen stays open.
        if (null == data)
            return
         if (requestCode == 1001){
             // The search bean is copied field by field (address, title, lat, lng) into a
             // PoisBean, so the caller parses the same JSON shape as for a map pick.
             var searchPosBean : POISearchBean.DataBean = JSON.parseObject(data.getStringExtra("json"),POISearchBean.DataBean::class.java)

             var poisBean : LatLngToAddressBean.ResultBean.PoisBean = LatLngToAddressBean.ResultBean.PoisBean()
             poisBean.address = searchPosBean.address
             poisBean.title = searchPosBean.title
             var location : LatLngToAddressBean.ResultBean.PoisBean.LocationBean = LatLngToAddressBean.ResultBean.PoisBean.LocationBean()
             location.lat = searchPosBean.location.lat
             location.lng = searchPosBean.location.lng
             poisBean.location = location
             setResult(RESULT_OK,Intent().putExtra("json",JSON.toJSONString(poisBean)))
             finish()
         }
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.selectAddress_mapView).onResume()
    }
    override fun onStop() {
        super.onStop()
        findViewById<MapView>(R.id.selectAddress_mapView).onStop()
    }

    /**
     * Nothing to load here; all setup happens in initView.
     */
    override fun initData() {
    }

}
