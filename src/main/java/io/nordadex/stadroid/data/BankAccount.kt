/*
 * Defines the Room bankAccount row, keyed by id, carrying the BankId fields plus IBAN, owner and
 * an optional BIC.
 */
package io.nordadex.stadroid.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "bankAccount")
@TypeConverters(Converters::class)
data class BankAccount(
    @PrimaryKey
    override val id: Int,
    override val clientId: Int,
    override val isVerified: Boolean,
    override val error: String?,
    override val fiatSymbol: String,
    override val type: String,

    val iban: String,
    val owner: String,
    val bic: String?
) : BankId
