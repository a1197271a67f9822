/*
 * Saves a notification preference each time a switch is toggled. The listener joins the switch's
 * tag and the key it was built with into a "tag:key" identifier. It pairs that identifier with the
 * new checked state and launches a SavePreferenceTask in the settings ViewModel's scope.
 */
package app.notification.settings;

import android.widget.CompoundButton;

import io.nordadex.stadroid.more.setting.notifications.NotificationSettingsFragment;
import io.nordadex.stadroid.more.setting.notifications.NotificationSettingsViewModel;
import io.nordadex.stadroid.notification.data.model.NotificationPreference;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationSettingsFragment fragment;
    public final String key;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        NotificationSettingsFragment settingsFragment = this.fragment;
        String preferenceKey = this.key;
        int DEFAULT_INDEX = NotificationSettingsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        Intrinsics.checkNotNullParameter(preferenceKey, "$key");
        NotificationSettingsViewModel viewModel = settingsFragment.getViewModel();
        // The tag is joined by string concatenation. Tag "email" with key "deposit" gives
        // "email:deposit", and a null tag gives "null:deposit".
        Object tag = button.getTag();
        // viewModelScope is cancelled when the ViewModel is cleared, not when the fragment's view
        // is destroyed.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SavePreferenceTask(viewModel, new NotificationPreference(tag + ":" + preferenceKey, isChecked), null));
    }

    public NotificationSwitchListener(NotificationSettingsFragment settingsFragment, String preferenceKey) {
        this.fragment = settingsFragment;
        this.key = preferenceKey;
    }
}
