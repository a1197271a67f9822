/*
 * Country with dialing prefix and code; toString yields only the name.
 */
package io.nordadex.stadroid.data

data class Country(
    val id: Int,
    val name: String,
    val phonePrefix: String,
    val code: String
) {
    override fun toString(): String {
        return name
    }
}
