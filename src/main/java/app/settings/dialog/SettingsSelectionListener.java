/*
 * Callback contract that applies settings to a given settings fragment.
 */
package app.settings.dialog;

import io.nordadex.stadroid.more.setting.SettingFragment;

public interface SettingsSelectionListener {
    void applySettings(SettingFragment settingFragment);
}
