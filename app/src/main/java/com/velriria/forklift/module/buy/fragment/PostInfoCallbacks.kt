package com.velriria.forklift.module.buy.fragment

import com.velriria.forklift.base.BaseOutParam
import retrofit2.Call
import retrofit2.Response

/** Reply to saving an edited listing: closes the progress HUD, then as ModifyInfoCallback. */
class PostInfoEditCallback(fragment: PostFragmentV2) : ModifyInfoCallback(fragment) {
    override fun onResponse(call: Call<BaseOutParam>, response: Response<BaseOutParam>) {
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
