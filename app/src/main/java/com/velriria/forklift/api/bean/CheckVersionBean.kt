package com.velriria.forklift.api.bean

/**
 * Reply of the update check: data is null when the asked version is the newest.
 */
data class CheckVersionBean(var code: Int = 0, var message: String = "", var data: DataBean? = null) {
    data class DataBean(var version: Int = 0, var name: String = "", var url: String = "", var content: String = "")
}
