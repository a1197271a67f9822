/*
 * Immutable announcement record with text, an optional link and type, timestamps and flags; @Keep
 * stops code shrinking from renaming or removing it.
 */
package io.nordadex.stadroid.dashboard.data.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class Announcement(
    val id: Int,
    val text: String?,
    val redirectLink: String?,
    val type: String?,
    val modifiedAt: Date?,
    val createdAt: Date?,
    val removedAt: Date?,
    val isActive: Boolean,
    val isVisible: Boolean
)
