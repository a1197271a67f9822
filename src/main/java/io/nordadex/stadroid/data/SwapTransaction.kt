/*
 * Records one swap, with source and destination prices, their amounts and a creation time, as an
 * Android Parcelable. writeToParcel and CREATOR must keep the same field order: id, source price,
 * destination price, source amount, destination amount, createdAt. Each nullable price goes after
 * an int flag that is 0 when absent and 1 when present.
 */
package io.nordadex.stadroid.data

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.Date

data class SwapTransaction(
    var id: Int,
    var sourcePrice: Price?,
    var destPrice: Price?,
    var sourceAmount: BigDecimal?,
    var destAmount: BigDecimal?,
    var createdAt: Date
) : Parcelable {

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(id)
        // Without the flag, createFromParcel could not tell whether Price data follows.
        if (sourcePrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sourcePrice!!.writeToParcel(out, i)
        }
        if (destPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            destPrice!!.writeToParcel(out, i)
        }
        // writeSerializable accepts null, so a missing amount reads back as null.
        out.writeSerializable(sourceAmount)
        out.writeSerializable(destAmount)
        out.writeSerializable(createdAt)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SwapTransaction> = object : Parcelable.Creator<SwapTransaction> {
            override fun createFromParcel(parcel: Parcel): SwapTransaction {
                // Each readInt flag of 0 yields null; otherwise Price.CREATOR reads the next
                // price.
                return SwapTransaction(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as Date
                )
            }

            override fun newArray(size: Int): Array<SwapTransaction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
