/*
 * City linked to its State; toString yields only the name.
 */
package io.nordadex.stadroid.data

data class City(
    val id: Int,
    val name: String,
    val stateId: Int,
    val state: State
) {
    override fun toString(): String {
        return name
    }
}
