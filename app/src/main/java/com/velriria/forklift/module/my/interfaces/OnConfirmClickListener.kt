/*
 * Callback from a confirmation prompt that hands back the confirmed id.
 */
package com.velriria.forklift.module.my.interfaces

interface OnConfirmClickListener {

    fun confirm(id:Int)
}
