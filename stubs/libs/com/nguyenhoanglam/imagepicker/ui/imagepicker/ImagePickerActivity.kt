// Stand-in for nguyenhoanglam ImagePicker (a device's gallery, not served): the gallery screen. There is no
// gallery here, so it returns at once with an empty selection under the result key the app reads.
package com.nguyenhoanglam.imagepicker.ui.imagepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity

class ImagePickerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("ImagePickerImages", ArrayList<Parcelable>()))
        finish()
    }

    /** The picker's toolbar back action (its click listener is merged into app.observer.ClickRouter, kind 0): leaves the picker. */
    fun handleBackPress() = finish()

    /** The picker's selection, as the app's done click reads it; with no gallery nothing is ever selected. */
    val viewModel = ImagePickerViewModel()
}

class ImagePickerViewModel { val selectedImages = androidx.lifecycle.MutableLiveData<ArrayList<com.nguyenhoanglam.imagepicker.model.Image>>() }
