package io.nordadex.stadroid.data.di;

import io.nordadex.stadroid.util.UserSettings;

import mv.a_2;

/**
 * Each get() builds a new AuthUserComponentManager. Nothing is cached by this factory.
 */
public final class AuthUserComponentManager_Factory implements a_2<AuthUserComponentManager> {
  private final a_2<UserSettings> userSettingsProvider;

  private final a_2<AuthUserComponent.Builder> userComponentProvider;

  public AuthUserComponentManager_Factory(a_2<UserSettings> userSettingsProvider,
      a_2<AuthUserComponent.Builder> userComponentProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.userComponentProvider = userComponentProvider;
  }

  @Override
  public AuthUserComponentManager get() {
    // UserSettings is resolved now, but the builder provider is passed through unresolved.
    // AuthUserComponentManager decides when, and how often, to obtain builders.
    return newInstance(userSettingsProvider.get(), userComponentProvider);
  }

  public static AuthUserComponentManager_Factory create(
      a_2<UserSettings> userSettingsProvider,
      a_2<AuthUserComponent.Builder> userComponentProvider) {
    return new AuthUserComponentManager_Factory(userSettingsProvider, userComponentProvider);
  }

  public static AuthUserComponentManager newInstance(UserSettings userSettings,
      a_2<AuthUserComponent.Builder> userComponentProvider) {
    return new AuthUserComponentManager(userSettings, userComponentProvider);
  }
}
