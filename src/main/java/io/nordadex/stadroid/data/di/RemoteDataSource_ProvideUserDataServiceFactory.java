package io.nordadex.stadroid.data.di;

import java.util.Objects;

import mv.a_2;

import app.network2.AuthApi;

import v00.x_2;

/**
 * Supplies AuthApi through RemoteDataSource.INSTANCE.provideUserDataService, fetching retrofit
 * from its provider on each get call.
 */
public final class RemoteDataSource_ProvideUserDataServiceFactory implements a_2<AuthApi> {
  private final a_2<x_2> retrofitProvider;

  public RemoteDataSource_ProvideUserDataServiceFactory(a_2<x_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    return provideUserDataService(retrofitProvider.get());
  }

  public static RemoteDataSource_ProvideUserDataServiceFactory create(
      a_2<x_2> retrofitProvider) {
    return new RemoteDataSource_ProvideUserDataServiceFactory(retrofitProvider);
  }

  public static AuthApi provideUserDataService(x_2 retrofit) {
    AuthApi authApi = RemoteDataSource.INSTANCE.provideUserDataService(retrofit);
    // Throws NullPointerException if RemoteDataSource returns null.
    Objects.requireNonNull(authApi, "Cannot return null from a non-@Nullable @Provides method");
    return authApi;
  }
}
