/*
 * Models a favoritable bank card that travels through Android Parcels the same way as BankAccount,
 * with pan, holder and an isNewbie flag instead of the account fields. writeToParcel and
 * BankCardParcelCreator must keep the same ten-field order.
 */
package io.nordadex.stadroid.profile.banking.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.model.Favoritable

@Keep
data class BankCard(
    override val id: Long,
    override val clientId: Long,
    override val isVerified: Boolean,
    override val error: String?,
    override val fiatSymbol: String,
    override val type: String,
    override val isFavorite: Int,
    val pan: String,
    val holder: String,
    val isNewbie: Boolean
) : Favoritable, Parcelable {
    override fun describeContents() = 0

    // The issuing country, when the server sends it (OnlineDepositFiatFragment keeps Iranian cards)
    val metadata: CardMetadata? = null
    /**
     * Both levels are nullable, so a card may carry metadata with no country, or a country with no
     * value.
     */
    @Keep data class CardMetadata(val country: Country?) { @Keep data class Country(val value: String?) }

    /**
     * metadata is not written here, so a card rebuilt from a Parcel has null metadata; because it
     * sits outside the constructor, equals, hashCode and copy ignore it too.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(clientId)
        out.writeInt(if (isVerified) 1 else 0)
        out.writeString(error)
        out.writeString(fiatSymbol)
        out.writeString(type)
        out.writeInt(isFavorite)
        out.writeString(pan)
        out.writeString(holder)
        out.writeInt(if (isNewbie) 1 else 0)
    }

    class BankCardParcelCreator : Parcelable.Creator<BankCard> {

        /**
         * Reads fields in write order and ends with isNewbie as a nonzero-int check; the four
         * strings unwrapped with !! throw if null.
         */
        override fun createFromParcel(parcel: Parcel): BankCard =
            BankCard(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<BankCard?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankCard> = BankCardParcelCreator()
    }
}
