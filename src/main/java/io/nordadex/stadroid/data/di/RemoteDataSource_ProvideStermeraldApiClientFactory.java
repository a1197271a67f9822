package io.nordadex.stadroid.data.di;

import io.nordadex.stadroid.data.StemeraldV2ApiClient;

import java.util.Objects;

import mv.a_2;

import v00.x_2;

/**
 * Returns a StemeraldV2ApiClient. No instance is kept here, so each get() resolves
 * retrofitProvider and asks RemoteDataSource again.
 */
public final class RemoteDataSource_ProvideStermeraldApiClientFactory implements a_2<StemeraldV2ApiClient> {
    private final a_2<x_2> retrofitProvider;

    public RemoteDataSource_ProvideStermeraldApiClientFactory(a_2<x_2> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public StemeraldV2ApiClient get() {
        return provideStermeraldApiClient(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideStermeraldApiClientFactory create(
            a_2<x_2> retrofitProvider) {
        return new RemoteDataSource_ProvideStermeraldApiClientFactory(retrofitProvider);
    }

    public static StemeraldV2ApiClient provideStermeraldApiClient(x_2 retrofit) {
        // A null client throws NullPointerException with this message.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideStermeraldApiClient(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
