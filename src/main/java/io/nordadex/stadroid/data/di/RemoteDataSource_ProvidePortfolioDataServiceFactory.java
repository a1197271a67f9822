/*
 * Supplies a PortfolioApi by passing the Retrofit from the stored provider to
 * RemoteDataSource.INSTANCE. Each get() repeats that lookup, and nothing is cached.
 */
package io.nordadex.stadroid.data.di;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

import app.auth.PortfolioApi;

public final class RemoteDataSource_ProvidePortfolioDataServiceFactory implements Provider<PortfolioApi> {
    private final Provider<Retrofit> retrofitProvider;

    public RemoteDataSource_ProvidePortfolioDataServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PortfolioApi get() {
        return providePortfolioDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvidePortfolioDataServiceFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new RemoteDataSource_ProvidePortfolioDataServiceFactory(retrofitProvider);
    }

    /**
     * Can also be called without a factory instance. If RemoteDataSource returns null, a
     * NullPointerException with the message below is thrown.
     */
    public static PortfolioApi providePortfolioDataService(Retrofit retrofit) {
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.providePortfolioDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
