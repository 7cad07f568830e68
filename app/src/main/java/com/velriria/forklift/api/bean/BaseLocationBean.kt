package com.velriria.forklift.api.bean

/**
 * Where a listing's forklift stands.
 */
data class BaseLocationBean(var latitude: String = "0", var longitude: String = "0", var address: String = "")
