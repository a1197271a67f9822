/*
 * Kotlin factories over the Java ErrorStateViewModel and ActionButtonState classes. Alias
 * parameters collapse into one by taking the first non-null: description falls back to subtitle,
 * then message, and the click is the first of five callbacks, cast to Function0<Unit>. iconSize
 * defaults to 50 dp in pixels at the system density.
 */
package app.ui.errorstate

import android.content.res.Resources

// Kotlin callers build these states with named arguments (under the names each screen uses); the classes are Java.

@Suppress("UNCHECKED_CAST")
fun ErrorStateViewModel(
    title: String? = null,
    description: String? = null,
    icon: Int? = null,
    iconSize: Int = (50 * Resources.getSystem().displayMetrics.density).toInt(),
    actionButton: ActionButtonState? = null,
    actionButtonClick: Function0<*>? = null,
    backgroundColor: Int? = null,
    iconTint: Int? = null,
    subtitle: String? = null,
    message: String? = null,
    onActionClick: Function0<*>? = null,
    onAction: Function0<*>? = null,
    onClick: Function0<*>? = null,
    actionRunnable: Function0<*>? = null,
): ErrorStateViewModel = ErrorStateViewModel(
    title, description ?: subtitle ?: message, icon, iconSize, actionButton,
    (actionButtonClick ?: onActionClick ?: onAction ?: onClick ?: actionRunnable) as Function0<Unit>?, backgroundColor, iconTint
)

/**
 * Text is text, else title, else string. For example, text null with title "Retry" gives "Retry".
 * iconIsRight defaults to false.
 */
fun ActionButtonState(text: String? = null, icon: Int? = null, iconIsRight: Boolean = false, title: String? = null, string: String? = null): ActionButtonState =
    ActionButtonState(text ?: title ?: string, icon, iconIsRight)
