/*
 * Mutable address record; only id and isVerified are non-null, the rest may be absent.
 */
package io.nordadex.stadroid.data.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class ShebaAddress(
    var id: Long,
    var clientId: Long?,
    var isVerified: Boolean,
    var address: String?,
    var error: String?,
    var createdAt: Date?,
)
