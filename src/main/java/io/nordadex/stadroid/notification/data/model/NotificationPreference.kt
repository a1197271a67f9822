/*
 * Pairs a topic with its switch state; only value is mutable, so toggles edit it in place.
 */
package io.nordadex.stadroid.notification.data.model

import androidx.annotation.Keep

@Keep
data class NotificationPreference(
    val topic: String,
    var value: Boolean
)
