/*
 * Holds one security log entry, with the entry's client, device, event type, details, timestamp
 * and origin.
 */
package io.nordadex.stadroid.data

import java.util.Date

data class SecurityLog(
    var id: Int,
    var clientId: Int?,
    var deviceUid: String?,
    var type: String?,
    var details: String?,
    var createdAt: Date?,
    var ipAddress: String?,
    var platform: String?,
    var countryCode: String?
)
