/*
 * Supplies a MarketApi from a Retrofit taken from the provider. get() delegates to
 * RemoteDataSource.INSTANCE each time, and the factory caches nothing.
 */
package io.nordadex.stadroid.data.di;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

import market.api.MarketApi;

public final class RemoteDataSource_ProvideMarketDataServiceFactory implements Provider<MarketApi> {
    private final Provider<Retrofit> retrofitProvider;

    public RemoteDataSource_ProvideMarketDataServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MarketApi get() {
        return provideMarketDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideMarketDataServiceFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new RemoteDataSource_ProvideMarketDataServiceFactory(retrofitProvider);
    }

    /**
     * Rejects a null MarketApi with a NullPointerException, so callers of get() can rely on a
     * non-null value.
     */
    public static MarketApi provideMarketDataService(Retrofit retrofit) {
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideMarketDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
