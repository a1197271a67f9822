/*
 * One security event record: client, device, event type, details, time, IP address, platform and
 * country; only id is non-null.
 */
package io.nordadex.stadroid.more.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class SecurityLog(
    var id: Long,
    var clientId: Long?,
    var deviceUid: String?,
    var type: String?,
    var details: String?,
    var createdAt: Date?,
    var ipAddress: String?,
    var platform: String?,
    var countryCode: String?
)
