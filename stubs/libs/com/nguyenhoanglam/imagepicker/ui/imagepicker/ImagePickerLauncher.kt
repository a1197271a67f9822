// Stand-in for nguyenhoanglam ImagePicker (not served): registerImagePicker and its launcher. Launching opens
// the picker (or camera) screen with the config; its result hands the picked images to the callback.
package com.nguyenhoanglam.imagepicker.ui.imagepicker

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity

typealias ImagePickerCallback = (ArrayList<Image>) -> Unit

class ImagePickerLauncher(val context: () -> Context, val resultLauncher: ActivityResultLauncher<Intent>) {
    fun launch(config: ImagePickerConfig = ImagePickerConfig()) {
        val screen = if (config.isCameraOnly) CameraActivity::class.java else ImagePickerActivity::class.java
        resultLauncher.launch(Intent(context(), screen).putExtra("ImagePickerConfig", config))
    }
}

fun Fragment.registerImagePicker(callback: ImagePickerCallback) = ImagePickerLauncher({ requireContext() },
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        callback(it.data?.getParcelableArrayListExtra<Image>("ImagePickerImages") ?: arrayListOf())
    })
