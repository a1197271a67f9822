/*
 * Holds one session's identifiers, device and client details, remote address and last activity
 * time, with only sessionId non-null.
 */
package io.nordadex.stadroid.data

import java.util.Date

data class Session(
    val app: String?,
    val agent: String?,
    val os: String?,
    val sessionId: String,
    val type: String?,
    val platform: String?,
    val machine: String?,
    val client: String?,
    val lastActivity: Date?,
    val model: String?,
    val id: String?,
    val remoteAddress: String?
)
