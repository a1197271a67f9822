/*
 * Gson model of one entry in the bundled bank list: names and an icon, plus the IBAN bank code and
 * card prefixes used to match a number to its bank.
 */
package io.nordadex.stadroid.ui

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BankIIN(
    @SerializedName("country")
    val country: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("name_localized")
    val nameLocalized: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("iban_nbc")
    val ibanNBC: String,
    @SerializedName("pan_iin")
    val panIIN: List<String>,
)
