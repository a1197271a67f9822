/*
 * Immutable banner record with a source link, alt tag, description, redirect link, type,
 * timestamps and active and visible flags; @Keep shields it from code shrinking.
 */
package io.nordadex.stadroid.dashboard.data.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class Banner(
    val id: Int,
    val sourceLink: String?,
    val altTag: String?,
    val description: String?,
    val redirectLink: String?,
    val type: String?,
    val modifiedAt: Date?,
    val createdAt: Date?,
    val removedAt: Date?,
    val isActive: Boolean,
    val isVisible: Boolean

)
