/*
 * Describes one swap from a source price to a destination price, with both amounts and a creation
 * time, and flattens itself into an Android Parcel. writeToParcel and ParcelCreator must handle
 * the fields in the same order, or restored values land in the wrong fields.
 */
package io.nordadex.stadroid.more.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import io.nordadex.stadroid.wallet.data.model.Price
import java.math.BigDecimal
import java.util.Date

@Keep
data class SwapTransaction(
    var id: Long,
    var sourcePrice: Price?,
    var destPrice: Price?,
    var sourceAmount: BigDecimal?,
    var destAmount: BigDecimal?,
    var createdAt: Date
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // Each nullable Price is preceded by an int flag, 0 for null and 1 for present, so the
        // reader knows whether Price data follows.
        if (sourcePrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sourcePrice!!.writeToParcel(out, flags)
        }
        if (destPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            destPrice!!.writeToParcel(out, flags)
        }
        // The amounts and the date use Java serialization. createdAt is read back with a non-null
        // cast to Date.
        out.writeSerializable(sourceAmount)
        out.writeSerializable(destAmount)
        out.writeSerializable(createdAt)
    }

    class ParcelCreator : Parcelable.Creator<SwapTransaction> {
        override fun createFromParcel(parcel: Parcel): SwapTransaction {
            // Reads fields in exactly the write order: id, then flag and optional source Price,
            // then flag and optional destination Price, then both amounts and the date.
            return SwapTransaction(
                parcel.readLong(),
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

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SwapTransaction> = ParcelCreator()
    }

}
