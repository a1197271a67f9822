/*
 * Holds a featured change with a required title and description and an optional image, video id
 * and tour id. It is parcelled field by field in declaration order.
 */
package io.nordadex.stadroid.main.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SpecialFeature(
  val id: Long,
  val title: String,
  val description: String,
  val image: String?,
  val videoId: String?,
  val tourId: String?
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(id)
    out.writeString(title)
    out.writeString(description)
    out.writeString(image)
    out.writeString(videoId)
    out.writeString(tourId)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SpecialFeature> = SpecialFeatureCreator()
  }
}

class SpecialFeatureCreator : Parcelable.Creator<SpecialFeature> {
  /**
   * Reads must follow the writeToParcel order. The two !! reads rely on title and description
   * never being written as null, which their non-null types ensure, while the last three may come
   * back null.
   */
  override fun createFromParcel(parcel: Parcel): SpecialFeature {
    return SpecialFeature(
        id = parcel.readLong(),
        title = parcel.readString()!!,
        description = parcel.readString()!!,
        image = parcel.readString(),
        videoId = parcel.readString(),
        tourId = parcel.readString()
    )
  }

  override fun newArray(i: Int): Array<SpecialFeature?> {
    return arrayOfNulls(i)
  }
}
