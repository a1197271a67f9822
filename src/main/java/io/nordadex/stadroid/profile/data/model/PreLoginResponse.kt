/*
 * Carries a nullable token and three nullable flags and makes them Parcelable by hand.
 * writeToParcel writes the token, then each flag as a presence int (1 or 0) followed by a value
 * int only when present. createFromParcel reads back in exactly that order, so both sides must
 * change together or later fields are misread.
 */
package io.nordadex.stadroid.profile.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PreLoginResponse(
    val token: String?,
    val needSmsOtp: Boolean?,
    val needEmailOtp: Boolean?,
    val needTotp: Boolean?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PreLoginResponse> {
        override fun createFromParcel(parcel: Parcel): PreLoginResponse {
            return PreLoginResponse(
                parcel.readString(),
                with(parcel) {
                    // A leading 0 means null; otherwise a second int follows, e.g. 1,0 gives false
                    // and 1,1 gives true.
                    when (readInt()) {
                        0 -> null
                        else -> readInt() != 0
                    }
                },
                with(parcel) {
                    when (readInt()) {
                        0 -> null
                        else -> readInt() != 0
                    }
                },
                with(parcel) {
                    when (readInt()) {
                        0 -> null
                        else -> readInt() != 0
                    }
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PreLoginResponse>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        // Null writes one int 0; true writes 1,1 and false writes 1,0.
        needSmsOtp?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        needEmailOtp?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        needTotp?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
    }
}
