package com.nguyenhoanglam.imagepicker.model

import android.os.Environment

enum class RootDirectory(val value: String) {
    DCIM(Environment.DIRECTORY_DCIM)
}
