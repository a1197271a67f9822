/*
 * Supplies a SwapApi by resolving the Retrofit provider on each get() and passing the result to
 * RemoteDataSource.INSTANCE. No value is kept between calls.
 */
package io.nordadex.stadroid.data.di;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

import swaps.api.SwapApi;

public final class RemoteDataSource_ProvideSwapDataServiceFactory implements Provider<SwapApi> {
    private final Provider<Retrofit> retrofitProvider;

    public RemoteDataSource_ProvideSwapDataServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SwapApi get() {
        return provideSwapDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideSwapDataServiceFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new RemoteDataSource_ProvideSwapDataServiceFactory(retrofitProvider);
    }

    /**
     * Can be called directly with a Retrofit. A null SwapApi is turned into a NullPointerException
     * with the message below.
     */
    public static SwapApi provideSwapDataService(Retrofit retrofit) {
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideSwapDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
