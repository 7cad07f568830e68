package com.velriria.forklift.api.bean

/**
 * The real-name verification fee (money, yuan) and whether it is paid.
 */
data class RealNamePay(var code: Int = 0, var message: String = "", var money: String = "", var ispay: Int = 0)
