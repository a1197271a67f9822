/*
 * Provides a WalletApi by getting a Retrofit from the injected provider and passing it to
 * RemoteDataSource.INSTANCE.provideWalletDataService. A null service is turned into an exception
 * rather than being returned.
 */
package io.nordadex.stadroid.data.di;

import java.util.Objects;

import javax.inject.Provider;

import app.wallet.api.WalletApi;

import retrofit2.Retrofit;

public final class RemoteDataSource_ProvideWalletDataServiceFactory implements Provider<WalletApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RemoteDataSource_ProvideWalletDataServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WalletApi get() {
    // The provider is asked for a Retrofit on each call, and no WalletApi is cached in this class.
    return provideWalletDataService(retrofitProvider.get());
  }

  public static RemoteDataSource_ProvideWalletDataServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RemoteDataSource_ProvideWalletDataServiceFactory(retrofitProvider);
  }

  /**
   * Usable without a provider by passing the Retrofit directly; requireNonNull throws
   * NullPointerException with the message below when the module method yields null.
   */
  public static WalletApi provideWalletDataService(Retrofit retrofit) {
    WalletApi walletApi = RemoteDataSource.INSTANCE.provideWalletDataService(retrofit);
    Objects.requireNonNull(walletApi, "Cannot return null from a non-@Nullable @Provides method");
    return walletApi;
  }
}
