/*
 * Supplies a UserRepository by taking an AuthUserComponentManager from the injected provider and
 * passing it to UserEntryBridge.INSTANCE. Any null returned by that bridge method is turned into
 * an exception.
 */
package io.nordadex.stadroid.data.di;

import app.profile.repository.UserRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class UserEntryBridge_ProvideUserRepository$app_exbitoReleaseFactory implements Provider<UserRepository> {
  private final Provider<AuthUserComponentManager> authUserComponentManagerProvider;

  public UserEntryBridge_ProvideUserRepository$app_exbitoReleaseFactory(
      Provider<AuthUserComponentManager> authUserComponentManagerProvider) {
    // Only the provider is stored; the manager itself is fetched when get() runs, not when this
    // factory is built.
    this.authUserComponentManagerProvider = authUserComponentManagerProvider;
  }

  @Override
  public UserRepository get() {
    // Each call resolves the manager provider afresh and calls the bridge again, so this class
    // caches no repository.
    return provideUserRepository$app_exbitoRelease(authUserComponentManagerProvider.get());
  }

  public static UserEntryBridge_ProvideUserRepository$app_exbitoReleaseFactory create(
      Provider<AuthUserComponentManager> authUserComponentManagerProvider) {
    return new UserEntryBridge_ProvideUserRepository$app_exbitoReleaseFactory(authUserComponentManagerProvider);
  }

  /**
   * Callable directly with an explicit manager; if the bridge returns null, requireNonNull throws
   * NullPointerException with the message below.
   */
  public static UserRepository provideUserRepository$app_exbitoRelease(
      AuthUserComponentManager authUserComponentManager) {
    UserRepository userRepository = UserEntryBridge.INSTANCE.provideUserRepository$app_exbitoRelease(authUserComponentManager);
    Objects.requireNonNull(userRepository, "Cannot return null from a non-@Nullable @Provides method");
    return userRepository;
  }
}
