/*
 * A donation record that is Parcelable by hand. writeToParcel writes the fields in declaration
 * order, and CREATOR reads them back in that same order, so both must change together. The date
 * and the amounts travel as Serializable.
 */
package io.nordadex.stadroid.more.charity.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal
import java.util.Date

@Keep
data class DonationResponse(
    val createdAt: Date,
    val criterionTotalAmount: BigDecimal,
    val clientId: Long,
    val criterionNetAmount: BigDecimal,
    val netAmount: BigDecimal,
    val charityId: Long,
    var charityName: String?,
    val currencySymbol: String,
    val id: Long,
    val isActive: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel carries no field names, so swapping two writeLong calls here would silently put
     * clientId into charityId on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(createdAt)
        out.writeSerializable(criterionTotalAmount)
        out.writeLong(clientId)
        out.writeSerializable(criterionNetAmount)
        out.writeSerializable(netAmount)
        out.writeLong(charityId)
        // The name may be null; writeString accepts null and readString returns it.
        out.writeString(charityName)
        out.writeString(currencySymbol)
        out.writeLong(id)
        // The Boolean is stored as 1 or 0; the reader treats any nonzero value as true.
        out.writeInt(if (isActive) 1 else 0)
    }

    /**
     * Android looks this object up by the name CREATOR, so it must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<DonationResponse> {
        /**
         * currencySymbol is read with !!, so a null there throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): DonationResponse {
            return DonationResponse(
                parcel.readSerializable() as Date,
                parcel.readSerializable() as BigDecimal,
                parcel.readLong(),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DonationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
