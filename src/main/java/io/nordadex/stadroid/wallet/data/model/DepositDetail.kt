package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep

import cj.b_2

import java.math.BigDecimal
import java.util.Date

@Keep
data class DepositDetail(
    @b_2("id")var id: Long,
    @b_2("user")var user: String,
    @b_2("isConfirmed")var isConfirmed: Boolean?,
    @b_2("netAmount")var netAmount: BigDecimal,
    @b_2("grossAmount")var grossAmount: BigDecimal,
    @b_2("toAddress")var toAddress: DepositAddress,
    @b_2("status")var status: String,
    @b_2("txHash")var txHash: String,
    @b_2("blockHeight")var blockHeight: Long,
    @b_2("blockHash")var blockHash: String,
    @b_2("link")var link: String?,
    @b_2("confirmationsLeft")var confirmationsLeft: Long?,
    @b_2("confirmationsRequires")var confirmationsRequires: Long?,
    @b_2("error")var error: String?,
    @b_2("invoice")var invoice: DepositInvoice,
    @b_2("creation")var creation: Date?,
    @b_2("lastUpdate")var lastUpdate: Date?,
    @b_2("extra")var extra: String?,
    @b_2("isOffchain")var isOffChain: Boolean,
    @b_2("cryptocurrency")var cryptocurrency: String
)
