/*
 * Mutable address record with an optional client id, verification flag, error text and creation
 * time.
 */
package io.nordadex.stadroid.data

import java.util.Date

data class ShebaAddress(
    var id: Int,
    var clientId: Int?,
    var isVerified: Boolean,
    var address: String?,
    var error: String?,
    var createdAt: Date?
)
