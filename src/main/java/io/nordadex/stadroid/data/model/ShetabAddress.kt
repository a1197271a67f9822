/*
 * Same shape as ShebaAddress: mutable, with only id and isVerified non-null.
 */
package io.nordadex.stadroid.data.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class ShetabAddress(
    var id: Long,
    var clientId: Long?,
    var isVerified: Boolean,
    var address: String?,
    var error: String?,
    var createdAt: Date?,
)
