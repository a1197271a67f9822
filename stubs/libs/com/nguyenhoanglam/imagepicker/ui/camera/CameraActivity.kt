// Stand-in for nguyenhoanglam ImagePicker (a device's camera, not served): the capture screen. There is no
// camera here, so it returns at once with no images, as a cancelled capture does.
package com.nguyenhoanglam.imagepicker.ui.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity

class CameraActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("ImagePickerImages", ArrayList<Parcelable>()))
        finish()
    }
}
