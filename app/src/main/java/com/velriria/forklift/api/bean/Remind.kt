/*
 * Immutable data class of three Int fields; equality and copy cover all three.
 */
package com.velriria.forklift.api.bean

data class Remind(
    val remind_count: Int,
    val remind_maxcount: Int,
    val remind_status: Int
)
