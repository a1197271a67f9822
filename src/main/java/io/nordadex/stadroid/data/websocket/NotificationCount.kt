/*
 * Wraps a single unread notification count as an Int.
 */
package io.nordadex.stadroid.data.websocket

data class NotificationCount(
    val unreadCount: Int,
)
