package com.velriria.forklift.api.bean

/**
 * One of my want-to-buy posts, for editing.
 */
data class MyWantBuyBean(var code: Int = 0, var message: String = "", var data: DataBean = DataBean()) {
    data class DataBean(var id: Int = 0, var content: String = "")
}
