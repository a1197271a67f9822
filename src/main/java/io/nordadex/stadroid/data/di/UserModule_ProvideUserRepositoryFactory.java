/*
 * Builds a UserRepository from five dependencies by resolving each from its own provider and
 * passing them to UserModule.INSTANCE.provideUserRepository. The dependencies are a
 * StemeraldDatabase, a CoroutineDispatcher, UserSettings and the remote and local user data
 * sources. The providers are held, not their values, so nothing is resolved until get() runs. A
 * null result from the module method is rejected with an exception.
 */
package io.nordadex.stadroid.data.di;

import app.profile.data.UserLocalDataSource;
import app.profile.data.UserRemoteDataSource;
import app.profile.repository.UserRepository;

import io.nordadex.stadroid.data.StemeraldDatabase;
import io.nordadex.stadroid.util.UserSettings;

import java.util.Objects;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UserModule_ProvideUserRepositoryFactory implements Provider<UserRepository> {
  /**
   * All five provider fields are set once in the constructor and never reassigned; each is read
   * only inside get().
   */
  private final Provider<StemeraldDatabase> stemeraldDatabaseProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<UserRemoteDataSource> remoteDataSourceProvider;

  private final Provider<UserLocalDataSource> localDataSourceProvider;

  /**
   * Parameter order here matches create() and the module method, so arguments must be passed in
   * the same order when wiring this by hand.
   */
  public UserModule_ProvideUserRepositoryFactory(
      Provider<StemeraldDatabase> stemeraldDatabaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<UserRemoteDataSource> remoteDataSourceProvider,
      Provider<UserLocalDataSource> localDataSourceProvider) {
    this.stemeraldDatabaseProvider = stemeraldDatabaseProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public UserRepository get() {
    // Java evaluates the arguments left to right, so the providers are resolved in order:
    // database, dispatcher, settings, remote, local. If one of them throws, the ones after it are
    // not called and the module method does not run. Every call repeats all five lookups.
    return provideUserRepository(stemeraldDatabaseProvider.get(), coroutineDispatcherProvider.get(), userSettingsProvider.get(), remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static UserModule_ProvideUserRepositoryFactory create(
      Provider<StemeraldDatabase> stemeraldDatabaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<UserRemoteDataSource> remoteDataSourceProvider,
      Provider<UserLocalDataSource> localDataSourceProvider) {
    // A plain forwarding to the constructor; the caller's provider order is kept unchanged.
    return new UserModule_ProvideUserRepositoryFactory(stemeraldDatabaseProvider, coroutineDispatcherProvider, userSettingsProvider, remoteDataSourceProvider, localDataSourceProvider);
  }

  /**
   * Callable directly with ready values instead of providers; requireNonNull throws
   * NullPointerException with the message below if the module method yields null.
   */
  public static UserRepository provideUserRepository(StemeraldDatabase stemeraldDatabase,
      CoroutineDispatcher coroutineDispatcher, UserSettings userSettings,
      UserRemoteDataSource remoteDataSource, UserLocalDataSource localDataSource) {
    UserRepository userRepository = UserModule.INSTANCE.provideUserRepository(stemeraldDatabase, coroutineDispatcher, userSettings, remoteDataSource, localDataSource);
    Objects.requireNonNull(userRepository, "Cannot return null from a non-@Nullable @Provides method");
    return userRepository;
  }
}
