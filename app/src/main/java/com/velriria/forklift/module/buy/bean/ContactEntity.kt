package com.velriria.forklift.module.buy.bean

/**
 * One address-book entry read from the phone.
 */
data class ContactEntity(val displayName: String, val number: String)
