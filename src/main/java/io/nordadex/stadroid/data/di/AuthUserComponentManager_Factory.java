/*
 * Provider that builds a new AuthUserComponentManager on each get(), from a resolved UserSettings
 * and the AuthUserComponent.Builder provider itself. create() and the constructor only store the
 * two providers.
 */
package io.nordadex.stadroid.data.di;

import io.nordadex.stadroid.util.UserSettings;

import javax.inject.Provider;

public final class AuthUserComponentManager_Factory implements Provider<AuthUserComponentManager> {
  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<AuthUserComponent.Builder> userComponentProvider;

  public AuthUserComponentManager_Factory(Provider<UserSettings> userSettingsProvider,
      Provider<AuthUserComponent.Builder> userComponentProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.userComponentProvider = userComponentProvider;
  }

  @Override
  public AuthUserComponentManager get() {
    // userSettings is resolved at this point, but the Builder provider is handed over as it is, so
    // a builder is obtained only when the manager calls get on it.
    return newInstance(userSettingsProvider.get(), userComponentProvider);
  }

  public static AuthUserComponentManager_Factory create(
      Provider<UserSettings> userSettingsProvider,
      Provider<AuthUserComponent.Builder> userComponentProvider) {
    return new AuthUserComponentManager_Factory(userSettingsProvider, userComponentProvider);
  }

  public static AuthUserComponentManager newInstance(UserSettings userSettings,
      Provider<AuthUserComponent.Builder> userComponentProvider) {
    return new AuthUserComponentManager(userSettings, userComponentProvider);
  }
}
