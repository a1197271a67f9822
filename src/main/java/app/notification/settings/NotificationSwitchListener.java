package app.notification.settings;

import android.widget.CompoundButton;

import androidx.activity.s_2;

import io.nordadex.stadroid.more.setting.notifications.NotificationSettingsFragment;
import io.nordadex.stadroid.more.setting.notifications.NotificationSettingsViewModel;
import io.nordadex.stadroid.notification.data.model.NotificationPreference;

import py.b0_2;

/**
 * Saves one notification preference each time a switch is toggled. The switch's tag supplies the
 * first half of the stored key.
 */
public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationSettingsFragment fragment;
    public final String key;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        NotificationSettingsFragment settingsFragment = this.fragment;
        String preferenceKey = this.key;
        int DEFAULT_INDEX = NotificationSettingsFragment.DEFAULT_INDEX;
        b0_2.h(settingsFragment, "this$0");
        b0_2.h(preferenceKey, "$key");
        NotificationSettingsViewModel viewModel = settingsFragment.getViewModel();
        Object tag = button.getTag();
        // The stored key is tag + ":" + key. For example, tag "email" and key "login" give
        // "email:login"; a null tag gives "null:login".
        s_2.O(a0.e.D(viewModel), null, null, new SavePreferenceTask(viewModel, new NotificationPreference(tag + ":" + preferenceKey, isChecked), null), 3);
    }

    public NotificationSwitchListener(NotificationSettingsFragment settingsFragment, String preferenceKey) {
        this.fragment = settingsFragment;
        this.key = preferenceKey;
    }
}
