/*
 * Shows each circle entry as a row with a thumbnail, title and time, and lets its author delete
 * it. bindViewData sets the row's views and two click handlers on every bind. A delete click goes
 * through DialogUi's confirmation, whose confirm callback calls deleteCircle. That sends the
 * request through Retrofit and, on a success response, removes the entry from the adapter's list
 * and notifies the view. A row click opens CircleDetailActivity with the circle id.
 */
package com.velriria.forklift.module.my.adapter

import android.content.Context
import android.content.Intent
import android.widget.TextView

import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.base.BaseResponse
import com.velriria.forklift.global.App
import com.velriria.forklift.module.buy.fragment.buy.activity.CircleDetailActivity
import com.velriria.forklift.module.buy.fragment.buy.bean.CircleBean
import com.velriria.forklift.module.my.interfaces.OnConfirmClickListener
import com.velriria.forklift.module.my.interfaces.OnMyCircleClickListener
import com.velriria.forklift.utils.ToastUtils
import com.velriria.forklift.utils.base.BaseAdapter
import com.velriria.forklift.utils.base.DialogUi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyCircleAdapter(private val context: Context): BaseAdapter<CircleBean>(context) {

    var onMyCircleClickListener: OnMyCircleClickListener? = null
    /**
     * Created once per adapter, so every row's delete button uses the same dialog helper.
     */
    private val dialogUi: DialogUi = DialogUi(context)
    /**
     * Row layout; bindViewData expects iv_thumb, tv_title, tv_time and btn_delete in it.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_my_circle
    }

    override fun bindViewData(holder: BaseViewHolder?, t: CircleBean?, position: Int) {
        if (holder != null) {
            if (t != null) {
                if (context != null) {
                    // Thumbnail order is first image, then first video, then the launcher icon.
                    // For example, an entry with no images and two videos shows the first video's
                    // osspath unchanged, while an image path gets a fixed suffix.
                    if (t.imgList.size > 0) {
                        holder.setCustomPic(R.id.iv_thumb,t.imgList.get(0).osspath+"!300auto")
                    } else if (t.videoList.size>0) {
                        holder.setCustomPic(R.id.iv_thumb,t.videoList.get(0).osspath)
                    }else{
                        holder.setCustomPic(R.id.iv_thumb,R.mipmap.ic_launcher)
                    }
                    // Both branches set visibility, so a row reused from another entry never keeps
                    // the previous button state.
                    if (t.userid == App.userid) {
                        holder.showView(R.id.btn_delete)
                    }else{
                        holder.hideView(R.id.btn_delete)
                    }
                    holder.setText(R.id.tv_title,t.remarks)
                    holder.setText(R.id.tv_time,t.addtime_str)
                    // setOnClickListener replaces any earlier listener, so each bind captures this
                    // row's current t and position.
                    holder.itemView.findViewById<TextView>(R.id.btn_delete).setOnClickListener {
                        // Ask for confirmation before deleting
                        dialogUi.showDeleteDialog(t.id, object : OnConfirmClickListener {
                            override fun confirm(id: Int) {
                                deleteCircle(id, position)
                            }
                        })
                    }
                    holder.itemView.setOnClickListener {
                        context?.run {
                            val intent = Intent(context, CircleDetailActivity::class.java)
                            // The id is passed under the "circleId" key, which the detail screen
                            // has to read with the same name.
                            intent.putExtra("circleId",t.id)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * The position is the one the row was bound at; the row is found again by id, and removed
     * only after the server confirms.
     */
    fun deleteCircle(id: Int, position: Int) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // Retrofit on Android delivers these callbacks on the main thread by default,
                // which is where the list change and notify calls below must run.
                RetrofitFactory.getInstance().API().deleteCircle(id, App.userid).enqueue(object:Callback<BaseResponse<Void>>{
                    override fun onResponse(
                        call: Call<BaseResponse<Void>>,
                        response: Response<BaseResponse<Void>>
                    ) {
                        // A non-2xx response or a null body changes nothing and shows no message.
                        if (response.isSuccessful) {
                            val body = response.body()
                            body?.run {
                                // Code 0 is the only success value; anything else shows the server
                                // message and keeps the row.
                                // The row is looked up by id, since an earlier delete may have
                                // moved it from the position it was bound at.
                                val position = list.indexOfFirst { it.id == id }
                                if (body.code == 0 && position >= 0) {
                                    list.removeAt(position)
                                    notifyItemRemoved(position)
                                    // This rebinds every row after the removed one so their
                                    // captured positions are refreshed. For example, with 5 rows,
                                    // removing index 1 leaves 4, so rows 1 to 3 are rebound.
                                    notifyItemRangeChanged(position,list.size-position)
                                } else if (body.code != 0) {
                                    ToastUtils.showShortToast(body.message)
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse<Void>>, t: Throwable) {

                    }

                })
            }
        }
    }
}
