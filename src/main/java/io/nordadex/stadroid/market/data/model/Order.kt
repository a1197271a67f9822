/*
 * Carries one order's identity, timestamps, market, type, side, amounts and fill totals, and moves
 * it through Android Parcels with hand-written Parcelable code. writeToParcel writes the fields in
 * a fixed order, and ParcelCreator.createFromParcel reads them back in that same order, so the two
 * must always change together. Dates and BigDecimals travel as Serializable values, while strings
 * and longs use plain Parcel entries. CREATOR publishes the creator under the static name the
 * Parcelable framework looks for.
 */
package io.nordadex.stadroid.market.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal
import java.util.Date

@Keep
data class Order(
    val id: Long,
    val createdAt: Date?,
    val modifiedAt: Date?,
    val finishedAt: Date?,
    val market: String,
    val user: Long,
    val type: String,
    val side: String,
    val amount: BigDecimal,
    val price: BigDecimal?,
    val takerFeeRate: String?,
    val makerFeeRate: String?,
    val source: String?,
    val filledMoney: BigDecimal?,
    val filledStock: BigDecimal?,
    val filledFee: BigDecimal?,
    val loadStatus: String?
) : Parcelable {

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the wire format; if createFromParcel reads in any other order, values
     * shift into the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)

        // writeSerializable accepts null, so an absent date round-trips as null.
        out.writeSerializable(createdAt)
        out.writeSerializable(modifiedAt)
        out.writeSerializable(finishedAt)

        out.writeString(market)
        out.writeLong(user)

        out.writeString(type)
        out.writeString(side)

        out.writeSerializable(amount)
        out.writeSerializable(price)

        out.writeString(takerFeeRate)
        out.writeString(makerFeeRate)

        out.writeString(source)

        out.writeSerializable(filledMoney)
        out.writeSerializable(filledStock)
        out.writeSerializable(filledFee)

        out.writeString(loadStatus)
    }

    class ParcelCreator : android.os.Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            // market, type and side use !! and amount uses a non-null cast, so a null in any of
            // those slots throws while reading.
            return Order(
                id = parcel.readLong(),

                createdAt = parcel.readSerializable() as Date?,
                modifiedAt = parcel.readSerializable() as Date?,
                finishedAt = parcel.readSerializable() as Date?,

                market = parcel.readString()!!,
                user = parcel.readLong(),

                type = parcel.readString()!!,
                side = parcel.readString()!!,

                amount = parcel.readSerializable() as BigDecimal,
                price = parcel.readSerializable() as BigDecimal?,

                takerFeeRate = parcel.readString(),
                makerFeeRate = parcel.readString(),

                source = parcel.readString(),

                filledMoney = parcel.readSerializable() as BigDecimal?,
                filledStock = parcel.readSerializable() as BigDecimal?,
                filledFee = parcel.readSerializable() as BigDecimal?,

                loadStatus = parcel.readString()
            )
        }

        /**
         * Returns a null-filled array of the requested size, as the Creator contract expects.
         */
        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = ParcelCreator()
    }

}
