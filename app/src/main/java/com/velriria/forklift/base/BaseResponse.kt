/*
 * Holds one response's numeric code, message text and typed payload data.
 */
package com.velriria.forklift.base

data class BaseResponse<T>(
    val code: Int,
    val message: String,
    val data: T
)
