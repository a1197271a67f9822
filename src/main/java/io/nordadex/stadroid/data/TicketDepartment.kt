/*
 * Room entity keyed by integer id, holding a department title.
 */
package io.nordadex.stadroid.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TicketDepartment(
    @PrimaryKey var id: Int,
    var title: String
)
