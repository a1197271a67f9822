/*
 * Describes one session; only sessionId is non-null, and every other field, lastActivity included,
 * may be null.
 */
package io.nordadex.stadroid.profile.data.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class Session(
    val app: String?,
    val agent: String?,
    val os: String?,
    val sessionId: String,
    val type: String?,
    val platform: String?,
    val machine: String?,
    val client: String?,
    val lastActivity: Date?,
    val model: String?,
    val id: String?,
    val remoteAddress: String?,
)
