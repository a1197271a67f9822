package io.nordadex.stadroid.data.di;

import java.util.Objects;

import mv.a_2;

import v00.x_2;

import swaps.api.SwapApi;

/**
 * Stores only the provider. Each get() resolves retrofitProvider and calls RemoteDataSource again.
 */
public final class RemoteDataSource_ProvideSwapDataServiceFactory implements a_2<SwapApi> {
    private final a_2<x_2> retrofitProvider;

    public RemoteDataSource_ProvideSwapDataServiceFactory(a_2<x_2> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SwapApi get() {
        return provideSwapDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideSwapDataServiceFactory create(
            a_2<x_2> retrofitProvider) {
        return new RemoteDataSource_ProvideSwapDataServiceFactory(retrofitProvider);
    }

    public static SwapApi provideSwapDataService(x_2 retrofit) {
        // A null SwapApi is rejected with NullPointerException rather than returned.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideSwapDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
