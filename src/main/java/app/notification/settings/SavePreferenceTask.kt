/*
 * A coroutine body object that, once launched, sends one notification preference through the
 * settings view model. The completion argument is accepted but never stored.
 */
package app.notification.settings

import io.nordadex.stadroid.more.setting.notifications.NotificationSettingsViewModel
import io.nordadex.stadroid.notification.data.model.NotificationPreference
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine a notification switch starts: PUT apiv2/notifications/preferences with the one preference. */
class SavePreferenceTask(
    private val viewModel: NotificationSettingsViewModel,
    private val preference: NotificationPreference,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope goes unused, and the call suspends until the view model's update finishes.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateNotificationPreferences(preference)
}
