/*
 * Wraps one deposit address; SerializedName fixes its Gson JSON key as "address".
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DepositAddress(@SerializedName("address") var address: String)
