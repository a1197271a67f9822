/*
 * Holds one user's account record: contact details, verification and activation flags, timestamps,
 * tier, referral data, state and country.
 */
package io.nordadex.stadroid.profile.data.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class User(
    val id: Long,
    val email: String?,
    val phone: String?,
    val type: String,
    val isEmailVerified: Boolean,
    val isEvidenceVerified: Boolean,
    val hasSecondFactor: Boolean,
    val isPhoneVerified: Boolean,
    val isActive: Boolean,
    val isOnboardingCompleted: Boolean,
    val invitationCode: String?,
    val createdAt: Date?,
    val modifiedAt: Date?,
    val tierName: String?,
    val referralCode: String?,
    val state: Int?,
    val country: Country?
) {
    /**
     * Evidence and token are declared in the body, so equals, hashCode, toString and copy ignore
     * them, and only this class can assign them.
     */
    var evidence: Evidence? = null
        private set

    var token: String? = null
        private set

}
