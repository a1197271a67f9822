package io.nordadex.stadroid.profile.banking.data.model

import androidx.annotation.Keep
import cj.b_2
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.wallet.data.model.PaymentMethod
import java.math.BigDecimal
import java.util.Date

@Keep
data class BankingTransaction(
    @b_2("id")
    var id: Long,

    @b_2("memberId")
    var userId: Long,

    @b_2("member")
    var user: User,

    @b_2("referenceId")
    var referenceId: String?,

    @b_2("amount")
    var amount: BigDecimal?,

    @b_2("commission")
    var commission: BigDecimal?,

    @b_2("createdAt")
    var createdAt: Date?,

    @b_2("modifiedAt")
    var modifiedAt: Date?,

    @b_2("bankingId")
    var bankingId: GenericBankingId?,

    @b_2("paymentMethod")
    var paymentMethod: PaymentMethod,

    @b_2("paymentMethodId")
    var paymentMethodId: Long,

    @b_2("error")
    var error: String?,

    @b_2("type")
    var type: String,

    @b_2("paymentUrl")
    var paymentUrl: String?,

    @b_2("transactionId")
    var transactionId: String?,

    @b_2("paymentId")
    var paymentId: String?,

    @b_2("paymentInstruction")
    var paymentInstruction: Map<String, Any>?,

    @b_2("paymentClaim")
    var paymentClaim: Map<String, Any>?
)
