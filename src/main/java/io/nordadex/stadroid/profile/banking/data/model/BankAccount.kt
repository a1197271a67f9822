/*
 * Models a favoritable bank account that Android can pass between components as a Parcel.
 * writeToParcel writes all ten constructor fields in declaration order, and
 * BankAccountParcelCreator, exposed as CREATOR, reads them back in that same order, so adding,
 * removing or reordering a field means changing both methods together.
 */
package io.nordadex.stadroid.profile.banking.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.model.Favoritable

@Keep
data class BankAccount(
    override val id: Long,
    override val clientId: Long,
    override val isVerified: Boolean,
    override val error: String?,
    override val fiatSymbol: String,
    override val type: String,
    override val isFavorite: Int,
    val iban: String,
    val owner: String,
    val bic: String?
) : Favoritable, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(clientId)
        // Booleans go in as an int, 1 or 0, and the creator reads any nonzero int back as true.
        out.writeInt(if (isVerified) 1 else 0)
        out.writeString(error)
        out.writeString(fiatSymbol)
        out.writeString(type)
        out.writeInt(isFavorite)
        out.writeString(iban)
        out.writeString(owner)
        out.writeString(bic)
    }

    class BankAccountParcelCreator : Parcelable.Creator<BankAccount> {

        /**
         * Reads fields in write order; fiatSymbol, type, iban and owner are unwrapped with !!, so
         * a null there throws, while error and bic stay nullable.
         */
        override fun createFromParcel(parcel: Parcel): BankAccount =
            BankAccount(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )

        override fun newArray(size: Int): Array<BankAccount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankAccount> = BankAccountParcelCreator()
    }
}
