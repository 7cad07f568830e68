/*
 * Callback that reports a picked Image together with a list of Images.
 */
package com.nguyenhoanglam.imagepicker.listener

import com.nguyenhoanglam.imagepicker.model.Image

interface ItemSelectCall {
    fun select(item: Image,images:List<Image>)
}
