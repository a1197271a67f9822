/*
 * Holds one client's identity and contact evidence as an immutable value, pairing each document
 * field such as idCard, proofOfAddress or liveness_file with a matching ApprovalStatus field. The
 * nested EvidenceUser carries the user part, and extraData carries loose string flags keyed by
 * name.
 */
package io.nordadex.stadroid.profile.data.model

import androidx.annotation.Keep
import app.common.status.ApprovalStatus
import java.util.Date

/**
 * Keep stops code shrinking from removing or renaming this class. Only clientId and type are
 * required, and every other field is nullable. user and extraData default to null, so callers may
 * leave them out. Because this is a data class, equality and copy cover every constructor field,
 * including the nested user.
 */
@Keep
data class Evidence(
    val clientId: Long,
    val cityId: Long?,
    val type: String,
    val gender: String?,
    val birthday: Date?,
    val mobilePhone: String?,
    val fixedPhone: String?,
    val address: String?,
    val createdAt : Date?,
    val modifiedAt : Date?,
    val firstName: String?,
    val lastName: String?,
    val nationalCode: String?,
    val error: String?,
    val idCard: String?,
    val idCardSecondary: String?,
    val idCardTertiary: String?,
    val proofOfAddress: String?,
    val idCardStatus: ApprovalStatus?,
    val idCardSecondaryStatus: ApprovalStatus?,
    val idCardTertiaryStatus: ApprovalStatus?,
    val proofOfAddressStatus: ApprovalStatus?,
    val fatherName: String?,
    val motherName: String?,
    val city: String?,
    val isForeigner: Boolean?,
    val nationalityCountryId: String?,
    val passportIssuer: String?,
    val passportNumber: String?,
    val passportExpiration: String?,
    val nationalIdentityNumber: String?,
    val nationalIdentitySerie: String?,
    val nationalIdentityExpiration: String?,
    val postalCode: String?,
    val kycMethod: String?,
    val nationalCardSerial: String?,
    val nationalCardSerialStatus: ApprovalStatus?,
    val liveFaceStatus: ApprovalStatus?,
    val livenessFileStatus: ApprovalStatus?,
    val speechFileStatus: ApprovalStatus?,
    val fullName: String?,
    val live_face: String?,
    val liveness_file: String?,
    val speech_file: String?,
    val user: EvidenceUser? = null,
    /** The server's per-level flags (the add-card screen reads "level1"); null when not sent. */
    val extraData: Map<String, String>? = null
) {
    /** The evidence's user part: the level's start date (the profile shows it). */
    @Keep
    data class EvidenceUser(val startDate: String?)
}
