package io.nordadex.stadroid.wallet.presentation.fiat

import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction
import java.math.BigDecimal

/** The commission of a cash-out quote, zero when the server gives none (read by FiatPayInfoFragment). */
val BankingTransaction.depositCommission: BigDecimal get() = commission ?: BigDecimal.ZERO

// The receipt screen's name for the transaction's commission
val BankingTransaction.totalCommissionCost: BigDecimal? get() = commission
