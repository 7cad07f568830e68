package com.nguyenhoanglam.imagepicker.ui.imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig

class ImagePickerLauncher(private val context: () -> Context, private val resultLauncher: ActivityResultLauncher<Intent>) {
    fun launch(config: ImagePickerConfig = ImagePickerConfig()) = resultLauncher.launch(ImagePickerActivity.intent(context(), config, false))
}

class VideoPickerLauncher(private val context: () -> Context, private val resultLauncher: ActivityResultLauncher<Intent>) {
    fun launch(config: ImagePickerConfig = ImagePickerConfig(imageTitle = "所有视频", isMultipleMode = false)) =
        resultLauncher.launch(ImagePickerActivity.intent(context(), config, true))
}

private fun images(result: ActivityResult): ArrayList<Image> =
    if (result.resultCode == Activity.RESULT_OK) result.data?.getParcelableArrayListExtra(ImagePickerActivity.EXTRA_IMAGES) ?: ArrayList() else ArrayList()

fun Fragment.registerImagePicker(callback: (ArrayList<Image>) -> Unit) =
    ImagePickerLauncher({ requireContext() }, registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { callback(images(it)) })

fun ComponentActivity.registerImagePicker(callback: (ArrayList<Image>) -> Unit) =
    ImagePickerLauncher({ this }, registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { callback(images(it)) })

fun Fragment.registerVideoPicker(callback: (ArrayList<Image>) -> Unit) =
    VideoPickerLauncher({ requireContext() }, registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { callback(images(it)) })

fun ComponentActivity.registerVideoPicker(callback: (ArrayList<Image>) -> Unit) =
    VideoPickerLauncher({ this }, registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { callback(images(it)) })
