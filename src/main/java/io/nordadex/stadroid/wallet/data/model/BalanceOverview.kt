package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Only assetName has a SerializedName key. The available and freeze fields go by their own names.
 */
@Keep
data class BalanceOverview(
    @SerializedName("name") var assetName: String,
    var available: BigDecimal,
    var freeze: BigDecimal,
)
