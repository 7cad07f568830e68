/*
 * Callback that receives the TypeBean of a clicked tag.
 */
package com.velriria.forklift.module.buy.fragment.buy.inter

import com.velriria.forklift.module.buy.fragment.buy.bean.TypeBean

interface OnTagClickListener {
    fun click(category: TypeBean)

}
