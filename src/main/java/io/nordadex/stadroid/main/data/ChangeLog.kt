/*
 * Carries one change-log entry and flattens it into an Android Parcel by hand, with
 * ChangeLogCreator rebuilding it. writeToParcel and createFromParcel must handle fields in the
 * same order: version, date, platform, then each optional list as a presence flag, a size and its
 * items. Each item is handed to the parcel code of Feature or SpecialFeature.
 */
package io.nordadex.stadroid.main.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class ChangeLog(
  val version: String,
  val date: Date,
  val platform: String,
  val features: List<Feature>?,
  val specialFeatures: List<SpecialFeature>?
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, i: Int) {
    out.writeString(version)
    out.writeSerializable(date)
    out.writeString(platform)
    // A 0 flag marks a null list, so an empty list (flag 1, size 0) comes back as an empty list,
    // not null.
    if (features == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(features.size)
      for (feature in features) {
        feature.writeToParcel(out, i)
      }
    }
    if (specialFeatures == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(specialFeatures.size)
      for (feature in specialFeatures) {
        feature.writeToParcel(out, i)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ChangeLog> = ChangeLogCreator()
  }
}

class ChangeLogCreator : Parcelable.Creator<ChangeLog> {
  override fun createFromParcel(parcel: Parcel): ChangeLog {
    // The !! reads match the non-null strings written above, and the date round-trips through Java
    // serialization.
    val version = parcel.readString()!!
    val date = parcel.readSerializable() as Date
    val platform = parcel.readString()!!
    var features: ArrayList<Feature>? = null
    if (parcel.readInt() != 0) {
      val size = parcel.readInt()
      features = ArrayList<Feature>(size).apply {
        for (i in 0 until size) {
          add(Feature.CREATOR.createFromParcel(parcel))
        }
      }
    }
    var specialFeatures: ArrayList<SpecialFeature>? = null
    if (parcel.readInt() != 0) {
      val size = parcel.readInt()
      specialFeatures = ArrayList<SpecialFeature>(size).apply {
        for (i in 0 until size) {
          add(SpecialFeature.CREATOR.createFromParcel(parcel))
        }
      }
    }
    return ChangeLog(version, date, platform, features, specialFeatures)
  }

  override fun newArray(i: Int): Array<ChangeLog?> {
    return arrayOfNulls(i)
  }
}
