/*
 * Carries a single unread count as a plain, non-nullable Int value.
 */
package io.nordadex.stadroid.data.websocket.model

import androidx.annotation.Keep

@Keep
data class NotificationCount(
    val unreadCount: Int
)
