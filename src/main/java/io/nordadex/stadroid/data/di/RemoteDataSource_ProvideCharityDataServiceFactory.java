package io.nordadex.stadroid.data.di;

import charity.remote.CharityApi;

import java.util.Objects;

import mv.a_2;

import v00.x_2;

/**
 * Holds no result of its own. Every get() resolves retrofitProvider and asks RemoteDataSource
 * again.
 */
public final class RemoteDataSource_ProvideCharityDataServiceFactory implements a_2<CharityApi> {
    private final a_2<x_2> retrofitProvider;

    public RemoteDataSource_ProvideCharityDataServiceFactory(a_2<x_2> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CharityApi get() {
        return provideCharityDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideCharityDataServiceFactory create(
            a_2<x_2> retrofitProvider) {
        return new RemoteDataSource_ProvideCharityDataServiceFactory(retrofitProvider);
    }

    public static CharityApi provideCharityDataService(x_2 retrofit) {
        // A null CharityApi fails here with NullPointerException instead of being returned.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideCharityDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
