package com.nguyenhoanglam.imagepicker.listener

import com.nguyenhoanglam.imagepicker.model.Folder

interface OnFolderClickListener {
    fun onFolderClick(folder: Folder)
}
