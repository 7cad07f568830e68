package com.velriria.forklift.api.bean

import java.io.Serializable

/**
 * An uploaded ID-card photo: url, and for the front side the name and number read from it.
 */
data class RealNameCard(
    var code: Int = 0,
    var message: String = "",
    var imageid: Int = 0,
    var url: String = "",
    var idcard: IdcardBean? = null
) {
    data class IdcardBean(var name: String = "", var num: String = "") : Serializable
}
