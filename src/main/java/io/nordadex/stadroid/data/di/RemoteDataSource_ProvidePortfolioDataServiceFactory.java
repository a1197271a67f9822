package io.nordadex.stadroid.data.di;

import java.util.Objects;

import mv.a_2;

import v00.x_2;

import app.auth.PortfolioApi;

/**
 * Holds no instance. Every get() resolves retrofitProvider and delegates to RemoteDataSource
 * again.
 */
public final class RemoteDataSource_ProvidePortfolioDataServiceFactory implements a_2<PortfolioApi> {
    private final a_2<x_2> retrofitProvider;

    public RemoteDataSource_ProvidePortfolioDataServiceFactory(a_2<x_2> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PortfolioApi get() {
        return providePortfolioDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvidePortfolioDataServiceFactory create(
            a_2<x_2> retrofitProvider) {
        return new RemoteDataSource_ProvidePortfolioDataServiceFactory(retrofitProvider);
    }

    public static PortfolioApi providePortfolioDataService(x_2 retrofit) {
        // A null PortfolioApi throws NullPointerException with this message.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.providePortfolioDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
