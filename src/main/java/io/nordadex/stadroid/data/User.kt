/*
 * Maps a user account to one Room table row. Id is the primary key, Date fields pass through
 * Converters, and the Country fields are flattened into the same row.
 */
package io.nordadex.stadroid.data

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import io.nordadex.stadroid.profile.data.model.Evidence
import java.util.Date

@Entity
@TypeConverters(Converters::class)
data class User(
    @PrimaryKey val id: Int,
    val email: String,
    val type: String,
    val isEmailVerified: Boolean,
    val isEvidenceVerified: Boolean,
    val hasSecondFactor: Boolean,
    val isActive: Boolean,
    val isOnboardingCompleted: Boolean,
    val invitationCode: String?,
    val createdAt: Date?,
    val modifiedAt: Date?,
    val tierName: String?,
    val referralCode: String?,
    @Embedded val country: Country?,
) {
    @Ignore var evidence: Evidence? = null
        private set
}
