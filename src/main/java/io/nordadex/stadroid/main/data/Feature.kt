/*
 * Pairs a numeric id with an optional description and parcels them for Android. FeatureCreator
 * reads them back in write order, first the id as a long and then the description string, which
 * may be null.
 */
package io.nordadex.stadroid.main.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Feature(
    val id: Long,
    val description: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Feature> = FeatureCreator()
    }
}

class FeatureCreator : Parcelable.Creator<Feature> {
    override fun createFromParcel(parcel: Parcel): Feature {
        return Feature(
            id = parcel.readLong(),
            description = parcel.readString()
        )
    }

    override fun newArray(i: Int): Array<Feature?> {
        return arrayOfNulls(i)
    }
}
