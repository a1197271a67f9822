/*
 * Same mutable shape as ShebaAddress: optional client id, verification flag, address, error and
 * creation time.
 */
package io.nordadex.stadroid.data

import java.util.Date

data class ShetabAddress(
    var id: Int,
    var clientId: Int?,
    var isVerified: Boolean,
    var address: String?,
    var error: String?,
    var createdAt: Date?
)
