/*
 * A charity's data; description, url and active state may be absent.
 */
package io.nordadex.stadroid.more.charity.data.model

import androidx.annotation.Keep

@Keep
data class Charity(
    val id: Long,
    val logo: String,
    val name: String,
    val description: String?,
    val url: String?,
    val isActive: Boolean? = null
)
