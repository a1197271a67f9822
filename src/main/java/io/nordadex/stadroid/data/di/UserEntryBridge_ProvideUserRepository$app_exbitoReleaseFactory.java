package io.nordadex.stadroid.data.di;

import repository.UserRepository;

import java.util.Objects;

import mv.a_2;

/**
 * Gets UserRepository from UserEntryBridge.INSTANCE using the AuthUserComponentManager fetched on
 * each get call, so the result depends on whatever manager the provider returns at that moment.
 */
public final class UserEntryBridge_ProvideUserRepository$app_exbitoReleaseFactory implements a_2<UserRepository> {
  private final a_2<AuthUserComponentManager> authUserComponentManagerProvider;

  public UserEntryBridge_ProvideUserRepository$app_exbitoReleaseFactory(
      a_2<AuthUserComponentManager> authUserComponentManagerProvider) {
    this.authUserComponentManagerProvider = authUserComponentManagerProvider;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository$app_exbitoRelease(authUserComponentManagerProvider.get());
  }

  public static UserEntryBridge_ProvideUserRepository$app_exbitoReleaseFactory create(
      a_2<AuthUserComponentManager> authUserComponentManagerProvider) {
    return new UserEntryBridge_ProvideUserRepository$app_exbitoReleaseFactory(authUserComponentManagerProvider);
  }

  public static UserRepository provideUserRepository$app_exbitoRelease(
      AuthUserComponentManager authUserComponentManager) {
    UserRepository userRepository = UserEntryBridge.INSTANCE.provideUserRepository$app_exbitoRelease(authUserComponentManager);
    // Null from UserEntryBridge throws NullPointerException here instead of being returned.
    Objects.requireNonNull(userRepository, "Cannot return null from a non-@Nullable @Provides method");
    return userRepository;
  }
}
