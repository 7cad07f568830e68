package com.velriria.forklift.base

/**
 * Like BaseResponse, with a list payload.
 */
data class BaseListResponse<T>(
    val code: Int,
    val message: String,
    val data: List<T>
)
