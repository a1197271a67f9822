/*
 * Region record linked to a Country by both id and object.
 */
package io.nordadex.stadroid.data.model

import androidx.annotation.Keep
import io.nordadex.stadroid.profile.data.model.Country

@Keep
data class State(
    val id: Long,
    val name: String,
    val countryId: Long,
    val country: Country,
) {
    /**
     * String conversion yields just the name.
     */
    override fun toString(): String {
        return this.name
    }
}
