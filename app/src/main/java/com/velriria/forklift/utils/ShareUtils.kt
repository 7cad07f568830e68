package com.velriria.forklift.utils

import android.content.Context
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velriria.forklift.R

object ShareUtils {

    fun share(
        context: Context?,
        title: String?,
        content: String?,
        imgUrl: String?,
        shareUrl: String?,
        shareType: Int
    ) {
        //初始化APIid
        val api = WXAPIFactory.createWXAPI(context, Constants.APP_ID, true)
        //注册
        api.registerApp(Constants.APP_ID)
        //初始化WXWebpageObject
        val webpage = WXWebpageObject()
        webpage.webpageUrl = shareUrl
        //初始化WXMediaMessage，并引用WXWebpageObject(标题，描述，图片)
        val msg = WXMediaMessage(webpage)

        msg.title = title
        msg.description = content

        // The thumbnail and the send run on their own thread, so a caller on the UI thread does
        // not wait for the download; if the bitmap is null, the message goes without a thumbnail.
        val thread = Thread(Runnable {
            // A null or empty imgUrl uses the launcher icon instead of downloading.
            if (imgUrl.isNullOrEmpty()) {
                val bmp = BitmapFactory.decodeResource(context?.resources, R.mipmap.ic_launcher)
                msg.thumbData = BitmapUtils.bmpToByteArray(bmp)
            } else {
                val bmp = BitmapUtils.getWebBitMap(imgUrl)
                if (bmp != null) {
                    msg.thumbData = BitmapUtils.bmpToByteArray(bmp)
                }
            }
            //将WXMediaMessage对象封装成Req
            val req = SendMessageToWX.Req()
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            //调用api接口发送消息到微信
            if (shareType == 0) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession
            }
            api.sendReq(req)
        })
        // 开启这个线程
        thread.start()
    }


    /**
     * @param type 请求类型
     * @return 请求携带数据
     */
    private fun buildTransaction(type: String?): String {
        // For example, type "img" yields "img" followed by the current milliseconds.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }
}
