package io.nordadex.stadroid.data.di;

import app.session2.SplashApi;

import java.util.Objects;

import mv.a_2;

import v00.x_2;

/**
 * Keeps no SplashApi. Every get() resolves retrofitProvider and delegates to RemoteDataSource
 * again.
 */
public final class RemoteDataSource_ProvideSplashlDataServiceFactory implements a_2<SplashApi> {
    private final a_2<x_2> retrofitProvider;

    public RemoteDataSource_ProvideSplashlDataServiceFactory(a_2<x_2> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SplashApi get() {
        return provideSplashlDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideSplashlDataServiceFactory create(
            a_2<x_2> retrofitProvider) {
        return new RemoteDataSource_ProvideSplashlDataServiceFactory(retrofitProvider);
    }

    public static SplashApi provideSplashlDataService(x_2 retrofit) {
        // A null SplashApi fails here with NullPointerException instead of being injected.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideSplashlDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
