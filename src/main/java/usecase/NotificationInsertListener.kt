/*
 * Wraps a notification callback as a function object that forwards each notification unchanged.
 */
package usecase

import io.nordadex.stadroid.notification.data.model.Notification

class NotificationInsertListener(private val onInsert: (Notification) -> Unit) : (Notification) -> Unit {
    override fun invoke(notification: Notification) = onInsert(notification)
}
