// Stand-in for nguyenhoanglam ImagePicker (not served): the picker's settings (camera only or gallery).
package com.nguyenhoanglam.imagepicker.model

import android.os.Parcel
import android.os.Parcelable

// The camera settings the app's fork takes (front camera, overlay, size limit, camera button) are kept, not carried.
class ImagePickerConfig(var isCameraOnly: Boolean = false, var isMultipleMode: Boolean = false, var useFrontCamera: Boolean = false,
                        var showIsOverLay: Boolean = false, var maxSize: String? = null, var isCameraEnabled: Boolean = false) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isCameraOnly) 1 else 0); dest.writeInt(if (isMultipleMode) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ImagePickerConfig> {
        override fun createFromParcel(p: Parcel) = ImagePickerConfig(p.readInt() == 1, p.readInt() == 1)
        override fun newArray(size: Int) = arrayOfNulls<ImagePickerConfig>(size)
    }
}
