/*
 * Room row in the announcement table, keyed by id; the DAO's loadAll shows only rows both active
 * and visible.
 */
package io.nordadex.stadroid.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "announcement")
data class Announcement(
    @PrimaryKey val id: Int,
    val text: String,
    val redirectLink: String,
    val type: String?,
    val modifiedAt: Date?,
    val createdAt: Date?,
    val removedAt: Date?,
    val isActive: Boolean,
    val isVisible: Boolean
)
