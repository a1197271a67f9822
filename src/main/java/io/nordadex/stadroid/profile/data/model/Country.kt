/*
 * Holds a country's id, name, phone prefix and code; toString yields only the name.
 */
package io.nordadex.stadroid.profile.data.model

import androidx.annotation.Keep

@Keep
data class Country(
    val id: Long,
    val name: String,
    val phonePrefix: String,
    val code: String
) {
    override fun toString(): String {
        return name
    }
}
