/*
 * Holds a deposit address that Gson reads from the JSON field address.
 */
package io.nordadex.stadroid.data

import com.google.gson.annotations.SerializedName

data class DepositAddress(@SerializedName("address") var address: String)
