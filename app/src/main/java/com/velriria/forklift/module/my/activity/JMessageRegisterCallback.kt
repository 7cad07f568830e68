/*
 * Receives the JMessage registration result and only logs it. A response code of 0 or 898001
 * counts as success, and any other code as failure.
 */
package com.velriria.forklift.module.my.activity

import cn.jpush.im.api.BasicCallback
import com.orhanobut.logger.Logger

/**
 *  极光IM注册回调
 */
class JMessageRegisterCallback : BasicCallback() {
    /**
     * 注册结果回调
     */
    override fun gotResult(responseCode: Int, s: String) {
        if (responseCode == 0 || responseCode == 898001) {
            Logger.i("极光IM注册成功")
            /**
             * 注册成功
             */
        } else {
            Logger.i("极光IM注册失败")
            //注册失败
        }
    }
}
