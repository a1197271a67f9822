/*
 * Supplies an EvidenceApi by passing a resolved Retrofit to
 * RemoteDataSource.provideAlphaRealityDataService and rejecting a null result. create() only wraps
 * the constructor.
 */
package io.nordadex.stadroid.data.di;

import java.util.Objects;

import kyc.EvidenceApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each get() resolves the Retrofit provider and asks RemoteDataSource for an EvidenceApi again. No
 * instance is kept here.
 */
public final class RemoteDataSource_ProvideAlphaRealityDataServiceFactory implements Provider<EvidenceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RemoteDataSource_ProvideAlphaRealityDataServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EvidenceApi get() {
    return provideAlphaRealityDataService(retrofitProvider.get());
  }

  public static RemoteDataSource_ProvideAlphaRealityDataServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RemoteDataSource_ProvideAlphaRealityDataServiceFactory(retrofitProvider);
  }

  /**
   * Static so a caller that holds a Retrofit can obtain the service without a Provider.
   */
  public static EvidenceApi provideAlphaRealityDataService(Retrofit retrofit) {
    EvidenceApi service = RemoteDataSource.INSTANCE.provideAlphaRealityDataService(retrofit);
    // Throws NullPointerException with this message if RemoteDataSource returns null, so get()
    // never yields null.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
