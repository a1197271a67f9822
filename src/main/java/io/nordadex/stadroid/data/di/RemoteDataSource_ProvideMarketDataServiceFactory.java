package io.nordadex.stadroid.data.di;

import java.util.Objects;

import mv.a_2;

import v00.x_2;

import market.api.MarketApi;

/**
 * Keeps no MarketApi. Each get() resolves retrofitProvider and delegates to RemoteDataSource
 * again.
 */
public final class RemoteDataSource_ProvideMarketDataServiceFactory implements a_2<MarketApi> {
    private final a_2<x_2> retrofitProvider;

    public RemoteDataSource_ProvideMarketDataServiceFactory(a_2<x_2> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MarketApi get() {
        return provideMarketDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideMarketDataServiceFactory create(
            a_2<x_2> retrofitProvider) {
        return new RemoteDataSource_ProvideMarketDataServiceFactory(retrofitProvider);
    }

    public static MarketApi provideMarketDataService(x_2 retrofit) {
        // A null result throws NullPointerException with this message.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideMarketDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
