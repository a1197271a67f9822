/*
 * Room row for table assets, keyed by name, storing prec text.
 */
package io.nordadex.stadroid.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "assets")
data class Asset(
        @PrimaryKey var name: String,
        var prec: String
)
