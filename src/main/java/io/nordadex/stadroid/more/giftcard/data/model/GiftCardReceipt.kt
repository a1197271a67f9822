/*
 * Holds one gift card receipt and writes its Parcelable form by hand so it can be passed where
 * Android expects a Parcelable. A parcel keeps no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order with matching types.
 * Adding or reordering a constructor field means editing both.
 */
package io.nordadex.stadroid.more.giftcard.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import ticket.status.TicketStatus
import java.math.BigDecimal
import java.util.Date

@Keep
data class GiftCardReceipt(
    val patternId: Long,
    val isActive: Boolean,
    val createdAt: Date, val uniqueCode: String,
    val commission: BigDecimal,
    val id: Long, val paymentStatus: String,
    val amount: BigDecimal,
    val isPhysical: Boolean,
    val currencySymbol: String, val redeemedAt: Date?,
    val doneePhone: String,
    val doneeEmail: String,
    val shouldBeDeliveredAt: Date?,
    val isRedeemed: Boolean,
    val comment: String?,
    val cardNumber: String,
    val status: TicketStatus
) : Parcelable {
    // Not part of the constructor, so it is left out of equals, hashCode, toString and the parcel.
    var patternImageUrl: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(patternId)
        // Booleans are written as 1 or 0 ints, and the reader turns any nonzero value back into
        // true.
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeSerializable(createdAt)
        parcel.writeString(uniqueCode)
        parcel.writeSerializable(commission)
        parcel.writeLong(id)
        parcel.writeString(paymentStatus)
        parcel.writeSerializable(amount)
        parcel.writeInt(if (isPhysical) 1 else 0)
        parcel.writeString(currencySymbol)
        // writeSerializable accepts null, so the nullable dates redeemedAt and shouldBeDeliveredAt
        // come back as null.
        parcel.writeSerializable(redeemedAt)
        parcel.writeString(doneePhone)
        parcel.writeString(doneeEmail)
        parcel.writeSerializable(shouldBeDeliveredAt)
        parcel.writeInt(if (isRedeemed) 1 else 0)
        parcel.writeString(comment)
        parcel.writeString(cardNumber)
        // The enum is stored by name and rebuilt with valueOf, which throws if the reading side's
        // TicketStatus lacks that name.
        parcel.writeString(status.name)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftCardReceipt> {
        override fun createFromParcel(parcel: Parcel): GiftCardReceipt {
            // Reads follow writeToParcel's exact order; each !! relies on the matching property
            // being non-null when written, while comment stays nullable.
            return GiftCardReceipt(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readSerializable() as Date?,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date?,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                TicketStatus.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Parcel uses this to size arrays of this type, and every slot starts null.
         */
        override fun newArray(size: Int): Array<GiftCardReceipt?> {
            return arrayOfNulls(size)
        }
    }
}
