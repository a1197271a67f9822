/*
 * Holds one toast's type, optional title and description, and a duration that defaults to 7000;
 * @JvmOverloads lets Java omit trailing arguments.
 */
package io.nordadex.stadroid.component.toastnotification

import androidx.annotation.Keep
import app.toast.ToastType

@Keep
data class ToastNotificationModel @JvmOverloads constructor(
    var toastType: ToastType,
    var titleText: String? = null,
    var descriptionText: String? = null,
    var duration: Int? = 7000
)
