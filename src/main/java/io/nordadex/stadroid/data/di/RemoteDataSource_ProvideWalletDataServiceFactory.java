package io.nordadex.stadroid.data.di;

import java.util.Objects;

import mv.a_2;

import app.wallet.api.WalletApi;

import v00.x_2;

/**
 * Supplies WalletApi; each get call asks retrofitProvider again and passes the result to
 * RemoteDataSource.INSTANCE.
 */
public final class RemoteDataSource_ProvideWalletDataServiceFactory implements a_2<WalletApi> {
  private final a_2<x_2> retrofitProvider;

  public RemoteDataSource_ProvideWalletDataServiceFactory(a_2<x_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WalletApi get() {
    return provideWalletDataService(retrofitProvider.get());
  }

  public static RemoteDataSource_ProvideWalletDataServiceFactory create(
      a_2<x_2> retrofitProvider) {
    return new RemoteDataSource_ProvideWalletDataServiceFactory(retrofitProvider);
  }

  public static WalletApi provideWalletDataService(x_2 retrofit) {
    WalletApi walletApi = RemoteDataSource.INSTANCE.provideWalletDataService(retrofit);
    // A null WalletApi from RemoteDataSource ends in NullPointerException here rather than failing
    // later.
    Objects.requireNonNull(walletApi, "Cannot return null from a non-@Nullable @Provides method");
    return walletApi;
  }
}
