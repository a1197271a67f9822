/*
 * Holds a city with its state id and state object; printing it shows only the name.
 */
package io.nordadex.stadroid.data.model

import androidx.annotation.Keep

@Keep
data class City(
    val id: Long,
    val name: String,
    val stateId: Long,
    val state: State,
) {
    override fun toString(): String {
        return name
    }
}
