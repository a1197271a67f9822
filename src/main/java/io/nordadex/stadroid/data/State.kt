/*
 * Immutable state tied to a country; toString gives only its name.
 */
package io.nordadex.stadroid.data

data class State(
    val id: Int,
    val name: String,
    val countryId: Int,
    val country: Country
) {
    override fun toString(): String {
        return name
    }
}
