/*
 * Provides an AuthApi by getting a Retrofit from its provider and passing it to
 * RemoteDataSource.INSTANCE.provideUserDataService. That call is the only step between the
 * injected Retrofit and the returned service.
 */
package io.nordadex.stadroid.data.di;

import java.util.Objects;

import javax.inject.Provider;

import app.network2.AuthApi;

import retrofit2.Retrofit;

public final class RemoteDataSource_ProvideUserDataServiceFactory implements Provider<AuthApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RemoteDataSource_ProvideUserDataServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    // Nothing is memoized: each get() resolves the Retrofit provider and calls the module method
    // again.
    return provideUserDataService(retrofitProvider.get());
  }

  public static RemoteDataSource_ProvideUserDataServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RemoteDataSource_ProvideUserDataServiceFactory(retrofitProvider);
  }

  /**
   * A null from the module method raises NullPointerException here, so a caller either receives an
   * AuthApi or sees the exception.
   */
  public static AuthApi provideUserDataService(Retrofit retrofit) {
    AuthApi authApi = RemoteDataSource.INSTANCE.provideUserDataService(retrofit);
    Objects.requireNonNull(authApi, "Cannot return null from a non-@Nullable @Provides method");
    return authApi;
  }
}
