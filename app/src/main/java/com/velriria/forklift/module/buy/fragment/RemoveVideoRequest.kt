/*
 * Asks the server to delete one uploaded video by its id for the current user. Only a successful
 * HTTP reply with a body whose code is 0 changes anything. In that case the entity is removed from
 * the grid adapter and from mImageGridList, the selected count is refreshed, a toast is shown and
 * a PostProgressEvent with progress -1 is posted over EventBus.
 */
package com.velriria.forklift.module.buy.fragment

import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.bean.PostProgressEvent
import com.velriria.forklift.module.post.bean.PostImageEntity
import com.velriria.forklift.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

suspend fun PostFragmentV2.removeVideoRequest(entity: PostImageEntity) {
    // The IO context covers only building the map and enqueueing; the callback runs later, after
    // this block has returned.
    withContext(Dispatchers.IO) {
        val params = HashMap<String, Any>()
        params["userid"] = App.getUserid()
        params["id"] = entity.id
        RetrofitFactory.getInstance().API()
            .removeVideo(
               params
            )
            .enqueue(object : Callback<BaseOutParam> {
                override fun onResponse(
                    call: Call<BaseOutParam>,
                    response: Response<BaseOutParam>
                ) {
                    // A non-success status, an empty body or a nonzero code leaves the grid and
                    // list unchanged without any message.
                    if (response.isSuccessful) {
                        val param = response.body()
                        if (param != null) {
                            if (param.code == 0) {
                                mImageGridAdapter?.removeItem(entity)
                                mImageGridList.remove(entity)
                                refreshImageSelectedCount()
                                ToastUtils.showShortToast("删除成功")
                                val progressEvent = PostProgressEvent()
                                progressEvent.progress = -1
                                EventBus.getDefault()
                                    .post(progressEvent)
                            }
                        }
                    }
                }

                // A failed call is ignored, so the video stays in the list and the user sees
                // nothing.
                override fun onFailure(call: Call<BaseOutParam>, t: Throwable) {

                }
            })
    }
}
