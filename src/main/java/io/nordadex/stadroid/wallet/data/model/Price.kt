/*
 * Holds one price record and makes it Parcelable, so it can pass between Android components; the
 * parcel constructor and writeToParcel must keep the same field order.
 */
package io.nordadex.stadroid.wallet.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal
import java.util.Date

@Keep
data class Price constructor(
    var id: Long,
    var currencySymbol: String,
    var criterionCurrencySymbol: String?,
    var ticker: BigDecimal,
    var swing: BigDecimal,
    var createdAt: Date
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them; a null currencySymbol throws here,
     * and the BigDecimal and Date values travel as Serializable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as Date
    )

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeLong(this.id)
        out.writeString(this.currencySymbol)
        out.writeString(this.criterionCurrencySymbol)
        out.writeSerializable(this.ticker)
        out.writeSerializable(this.swing)
        out.writeSerializable(this.createdAt)
    }

    override fun describeContents(): Int = 0

    /**
     * Android uses this named companion to rebuild Price objects and arrays from a parcel.
     */
    companion object CREATOR : android.os.Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel) = Price(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Price>(size)
    }
}
