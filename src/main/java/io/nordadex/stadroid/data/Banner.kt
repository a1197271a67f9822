/*
 * Room entity for one banner row, keyed by id.
 */
package io.nordadex.stadroid.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Room cannot store Date itself, so the Date fields need a registered converter such as the
 * timestamp pair in Converters.
 */
@Entity(tableName = "Banner")
data class Banner(
    @PrimaryKey val id: Int,
    val sourceLink: String,
    val altTag: String,
    val description: String?,
    val redirectLink: String?,
    val type: String?,
    val modifiedAt: Date?,
    val createdAt: Date?,
    val removedAt: Date?,
    val isActive: Boolean,
    val isVisible: Boolean
)
