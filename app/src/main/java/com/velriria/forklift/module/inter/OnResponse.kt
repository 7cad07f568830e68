/*
 * Callback for an external login: profile fields on success, or a bare failure.
 */
package com.velriria.forklift.module.inter

interface OnResponse {
    fun onSuccess(unionId: String, headimgurl: String, nickname: String)
    fun onFail()
}
