/*
 * Groups the integer icon, background, text and border values a toast is drawn with, where only
 * layoutBackground is optional.
 */
package io.nordadex.stadroid.component.toastnotification

import androidx.annotation.Keep

@Keep
data class ToastNotificationStyle(
    var toastIcon: Int,
    var layoutBackground: Int? = null,
    var backgroundColor: Int,
    var titleTextColor: Int,
    var descriptionTextColor: Int,
    var borderColor: Int
)
