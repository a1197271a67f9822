/*
 * Shows notification preferences. On view creation it sets the toolbar title, launches
 * fetchNotificationPreferences on the view model and prepares the sections container. Preference
 * results go to a FragmentObserver2 bound to this fragment and view. One-off events pass through
 * an EventObserver to a NotificationResultHandler. Both observers use the view lifecycle, so they
 * stop when the view is destroyed.
 */
package io.nordadex.stadroid.more.setting.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import app.ui.EventObserver
import androidx.lifecycle.viewModelScope
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.notification.settings.fetchNotificationPreferences
import app.notification.settings.NotificationResultHandler
import app.observers.FragmentObserver2

@AndroidEntryPoint
class NotificationSettingsFragment : Hilt_NotificationSettingsFragment() {
    val viewModel: NotificationSettingsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.notification_settings))
        // Launched in viewModelScope, the fetch is cancelled only when the view model is cleared,
        // not with the view, and it starts again on every view creation.
        viewModel.viewModelScope.launch { viewModel.fetchNotificationPreferences() }
        val contentView = view.findViewById<LinearLayoutCompat>(R.id.sections_content)
        contentView.prepareContent()

        viewModel.preferences.observe(
            viewLifecycleOwner,
            FragmentObserver2(this, view, 4)
        )
        viewModel.preferenceEvents.observe(
            viewLifecycleOwner,
            EventObserver(
                NotificationResultHandler(this@NotificationSettingsFragment)
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_notification_settings, container, false)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
