package io.nordadex.stadroid.data.di;

import java.util.Objects;

import kyc.EvidenceApi;

import mv.a_2;

import v00.x_2;

/**
 * Each get() resolves the x_2 provider and asks RemoteDataSource for an EvidenceApi again. No
 * instance is kept here.
 */
public final class RemoteDataSource_ProvideAlphaRealityDataServiceFactory implements a_2<EvidenceApi> {
  private final a_2<x_2> retrofitProvider;

  public RemoteDataSource_ProvideAlphaRealityDataServiceFactory(
      a_2<x_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EvidenceApi get() {
    return provideAlphaRealityDataService(retrofitProvider.get());
  }

  public static RemoteDataSource_ProvideAlphaRealityDataServiceFactory create(
      a_2<x_2> retrofitProvider) {
    return new RemoteDataSource_ProvideAlphaRealityDataServiceFactory(retrofitProvider);
  }

  public static EvidenceApi provideAlphaRealityDataService(x_2 retrofit) {
    EvidenceApi service = RemoteDataSource.INSTANCE.provideAlphaRealityDataService(retrofit);
    // A null service throws NullPointerException with this message instead of being injected.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
