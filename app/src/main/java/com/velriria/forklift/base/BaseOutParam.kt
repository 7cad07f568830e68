package com.velriria.forklift.base

/**
 * Plain reply: code 0 means success. imageid is the id of an uploaded file, v1 a second value
 * (for example the VIP discount next to the price in message).
 */
data class BaseOutParam(
    var code: Int = 0,
    var message: String = "",
    var imageid: Int = 0,
    var v1: String? = null
)
