// Stand-in for nguyenhoanglam ImagePicker (not served): a picked image, as the picker screens return it.
package com.nguyenhoanglam.imagepicker.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Image(var uri: Uri, var name: String, var bucketId: Long = 0, var bucketName: String = "") : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags); dest.writeString(name); dest.writeLong(bucketId); dest.writeString(bucketName)
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(p: Parcel) = Image(p.readParcelable(Uri::class.java.classLoader)!!, p.readString()!!, p.readLong(), p.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<Image>(size)
    }
}
