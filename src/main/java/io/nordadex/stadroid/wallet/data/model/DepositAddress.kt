package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep
import cj.b_2

@Keep
data class DepositAddress(@b_2("address") var address: String)
