/*
 * Holds the unread total; @Keep preserves the unreadCount name under shrinking.
 */
package io.nordadex.stadroid.notification.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class NotificationCount(val unreadCount: BigDecimal)
