package io.nordadex.stadroid.data.di;

import java.util.Objects;

import mv.a_2;

import v00.x_2;

import app.dashboard.DashboardApi;

/**
 * Stores only the provider. Every get() resolves retrofitProvider and calls RemoteDataSource
 * again.
 */
public final class RemoteDataSource_ProvideDashboardDataServiceFactory implements a_2<DashboardApi> {
    private final a_2<x_2> retrofitProvider;

    public RemoteDataSource_ProvideDashboardDataServiceFactory(a_2<x_2> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DashboardApi get() {
        return provideDashboardDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideDashboardDataServiceFactory create(
            a_2<x_2> retrofitProvider) {
        return new RemoteDataSource_ProvideDashboardDataServiceFactory(retrofitProvider);
    }

    public static DashboardApi provideDashboardDataService(x_2 retrofit) {
        // A null DashboardApi throws NullPointerException with this message.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideDashboardDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
