/*
 * Price row stored by Room and passed between Android components as a Parcelable. writeToParcel
 * and the CREATOR must handle the six fields in the same order, or values end up in the wrong
 * properties.
 */
package io.nordadex.stadroid.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.math.BigDecimal
import java.util.Date

@Entity
data class Price(
    @PrimaryKey
    var id: Int,
    var currencySymbol: String,
    var criterionCurrencySymbol: String,
    @TypeConverters(Converters::class)
    var ticker: BigDecimal,
    @TypeConverters(Converters::class)
    var swing: BigDecimal,
    @TypeConverters(Converters::class)
    var createdAt: Date,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(currencySymbol)
        out.writeString(criterionCurrencySymbol)
        // BigDecimal and Date go through Java serialization and are cast back when read.
        out.writeSerializable(ticker)
        out.writeSerializable(swing)
        out.writeSerializable(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this named companion
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            return Price(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }

}
