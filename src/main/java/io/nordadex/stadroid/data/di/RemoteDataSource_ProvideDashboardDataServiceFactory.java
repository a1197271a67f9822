/*
 * Supplies a DashboardApi. get() takes a Retrofit from the stored provider and passes it through
 * the static method below to RemoteDataSource.INSTANCE.
 */
package io.nordadex.stadroid.data.di;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

import app.dashboard.DashboardApi;

public final class RemoteDataSource_ProvideDashboardDataServiceFactory implements Provider<DashboardApi> {
    private final Provider<Retrofit> retrofitProvider;

    public RemoteDataSource_ProvideDashboardDataServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DashboardApi get() {
        return provideDashboardDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideDashboardDataServiceFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new RemoteDataSource_ProvideDashboardDataServiceFactory(retrofitProvider);
    }

    /**
     * The null check turns a missing DashboardApi into an immediate NullPointerException rather
     * than a later failure at the point of use.
     */
    public static DashboardApi provideDashboardDataService(Retrofit retrofit) {
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideDashboardDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
