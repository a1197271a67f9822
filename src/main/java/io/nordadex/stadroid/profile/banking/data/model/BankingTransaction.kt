/*
 * Holds one banking transaction as parsed from JSON, and links it to its member, its payment
 * method and a nested banking identifier record.
 */
package io.nordadex.stadroid.profile.banking.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.wallet.data.model.PaymentMethod
import java.math.BigDecimal
import java.util.Date

@Keep
data class BankingTransaction(
    @SerializedName("id")
    var id: Long,

    @SerializedName("memberId")
    var userId: Long,

    @SerializedName("member")
    var user: User,

    @SerializedName("referenceId")
    var referenceId: String?,

    @SerializedName("amount")
    var amount: BigDecimal?,

    @SerializedName("commission")
    var commission: BigDecimal?,

    @SerializedName("createdAt")
    var createdAt: Date?,

    @SerializedName("modifiedAt")
    var modifiedAt: Date?,

    @SerializedName("bankingId")
    var bankingId: GenericBankingId?,

    @SerializedName("paymentMethod")
    var paymentMethod: PaymentMethod,

    @SerializedName("paymentMethodId")
    var paymentMethodId: Long,

    @SerializedName("error")
    var error: String?,

    @SerializedName("type")
    var type: String,

    @SerializedName("paymentUrl")
    var paymentUrl: String?,

    @SerializedName("transactionId")
    var transactionId: String?,

    @SerializedName("paymentId")
    var paymentId: String?,

    @SerializedName("paymentInstruction")
    var paymentInstruction: Map<String, Any>?,

    @SerializedName("paymentClaim")
    var paymentClaim: Map<String, Any>?
)
