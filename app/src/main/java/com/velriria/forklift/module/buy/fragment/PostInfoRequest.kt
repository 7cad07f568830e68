/*
 * Collects the listing form from the fragment's selections and views into a parameter map and
 * sends it. When mEditMode is set it goes as an edit of an existing car, otherwise as a new
 * listing. Both paths enqueue the call and return at once. The reply reaches a callback that
 * dismisses vHUD before passing it on to ModifyInfoCallback or PublishInfoCallback. Null values
 * are sent as empty strings.
 */
package com.velriria.forklift.module.buy.fragment

import android.widget.EditText
import android.widget.TextView
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import com.velriria.forklift.utils.StringUtils
import com.velriria.forklift.widget.EditMoneyText
import retrofit2.Call
import retrofit2.Response

suspend fun PostFragmentV2.postInfoRequest(imgIds: String, videoIds: String) {
    if (mEditMode) {
        // In edit mode a missing location is stored back into mLatLng as LatLng(0.0, 0.0), so it
        // stays set on the fragment and 0.0 is sent for both coordinates.
        mLatLng?:let {
            mLatLng = LatLng(0.0, 0.0)
        }
        val params = HashMap<String, Any?>()
        // The edited listing is named by mMyCarBean's id; with no car bean this becomes an empty
        // string, since nulls are replaced before sending.
        params["carid"] = mMyCarBean?.id
        params["userid"] = App.getUserid()
        params["pinpai"] = mBrandId
        params["tonnage"] = mTonnageModelId
        params["number"] = mModelId
        params["year"] = mYearId
        params["price"] = StringUtils.getString(rootView.findViewById<EditMoneyText>(R.id.post_price), "面议")
        params["imglist"] = imgIds
        params["videolist"] = videoIds
        params["content"] = StringUtils.getString(rootView.findViewById<EditText>(R.id.post_description))
        params["latitude"] = mLatLng?.latitude
        params["longitude"] = mLatLng?.longitude
        params["address"] = StringUtils.getString(rootView.findViewById<TextView>(R.id.post_address))
        params["phone"] = StringUtils.getString(rootView.findViewById<EditText>(R.id.post_phoneNum))

        // mapValues turns every null into "", so a null mYearId, for example, is sent as year="";
        // the result is copied into a HashMap for the API call.
        RetrofitFactory.getInstance().API()
            .editCarInfo(HashMap(params.mapValues { it.value ?: "" }))
            .enqueue(PostInfoEditCallback(this))
    } else {

        //调用接口
        val params = HashMap<String, Any?>()
        params["userid"] = App.getUserid()
        params["pinpai"] = mBrandId
        params["tonnage"] = mTonnageModelId
        params["number"] = mModelId
        params["year"] = mYearId
        params["price"] = StringUtils.getString(rootView.findViewById<EditMoneyText>(R.id.post_price), "面议")
        params["imglist"] = imgIds
        params["videolist"] = videoIds
        params["content"] = StringUtils.getString(rootView.findViewById<EditText>(R.id.post_description))
        // Unlike edit mode, a missing location is not stored here: the Int 0 is sent for each
        // coordinate and mLatLng stays null.
        params["latitude"] = mLatLng?.latitude ?: 0
        params["longitude"] = mLatLng?.longitude ?:0
        params["address"] = StringUtils.getString(rootView.findViewById<TextView>(R.id.post_address))
        params["phone"] = StringUtils.getString(rootView.findViewById<EditText>(R.id.post_phoneNum))

        RetrofitFactory.getInstance().API()
            .addCarInfo(HashMap(params.mapValues { it.value ?: "" }))
            .enqueue(PostInfoAddCallback(this))
    }
}

/** Reply to saving an edited listing: closes the progress HUD, then as ModifyInfoCallback. */
class PostInfoEditCallback(fragment: PostFragmentV2) : ModifyInfoCallback(fragment) {
    override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
        // The HUD is closed first, on both success and failure, before the base callback handles
        // the reply.
        fragment.vHUD?.dismiss()
        super.onResponse(call, response)
    }

    override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
        fragment.vHUD?.dismiss()
        super.onFailure(call, t)
    }
}

/** Reply to publishing a listing: closes the progress HUD, then as PublishInfoCallback. */
class PostInfoAddCallback(fragment: PostFragmentV2) : PublishInfoCallback(fragment) {
    override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
        fragment.vHUD?.dismiss()
        super.onResponse(call, response)
    }

    override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {
        fragment.vHUD?.dismiss()
        super.onFailure(call, t)
    }
}
