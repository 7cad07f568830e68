/*
 * Single no-argument callback for a camera click.
 */
package com.nguyenhoanglam.imagepicker.listener

interface OnCameraClickListener {
    fun click()
}
