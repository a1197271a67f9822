package io.nordadex.stadroid.component.toastnotification

import app.toast.ToastType

/** The model under the argument names the Kotlin callers use (type, message, description, text, title). */
fun ToastNotificationModel(
    toastType: ToastType? = null,
    titleText: String? = null,
    descriptionText: String? = null,
    duration: Int? = 7000,
    type: ToastType? = null,
    errorType: ToastType? = null,
    title: String? = null,
    message: String? = null,
    description: String? = null,
    text: String? = null,
): ToastNotificationModel = ToastNotificationModel(
    (toastType ?: type ?: errorType)!!, titleText ?: title, descriptionText ?: message ?: description ?: text, duration
)
