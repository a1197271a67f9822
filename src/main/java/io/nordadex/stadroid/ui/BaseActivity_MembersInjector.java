package io.nordadex.stadroid.ui;

import io.nordadex.stadroid.util.UserSettings;

/**
 * Sets BaseActivity's protected injected field from outside its package.
 */
public final class BaseActivity_MembersInjector {
  private BaseActivity_MembersInjector() {
  }

  public static void injectUserSettings(BaseActivity instance, UserSettings userSettings) {
    instance.userSettings = userSettings;
  }
}
