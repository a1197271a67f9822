/*
 * Supplies a SplashApi. get() fetches a Retrofit from the provider and passes it to
 * RemoteDataSource.INSTANCE via provideSplashlDataService.
 */
package io.nordadex.stadroid.data.di;

import app.session2.SplashApi;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RemoteDataSource_ProvideSplashlDataServiceFactory implements Provider<SplashApi> {
    private final Provider<Retrofit> retrofitProvider;

    public RemoteDataSource_ProvideSplashlDataServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SplashApi get() {
        return provideSplashlDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideSplashlDataServiceFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new RemoteDataSource_ProvideSplashlDataServiceFactory(retrofitProvider);
    }

    /**
     * The requireNonNull wrapper makes a null SplashApi fail right here, with the message below,
     * instead of later at the point of use.
     */
    public static SplashApi provideSplashlDataService(Retrofit retrofit) {
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideSplashlDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
