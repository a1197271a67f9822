/*
 * Holds a status, card number and phone as three strings and parcels them by hand.
 */
package io.nordadex.stadroid.more.giftcard.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RequestCodeRedeemGiftCardResponse(
    val status: String,
    val cardNumber: String,
    val phone: String
) : Parcelable {
    /**
     * The write order must match the reads in createFromParcel, because the parcel stores values
     * by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(cardNumber)
        parcel.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestCodeRedeemGiftCardResponse> {
        override fun createFromParcel(parcel: Parcel): RequestCodeRedeemGiftCardResponse {
            // Each !! would throw on a null string, which writeToParcel never produces because all
            // three properties are non-null.
            return RequestCodeRedeemGiftCardResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RequestCodeRedeemGiftCardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
