package io.nordadex.stadroid.data.di;

import app.banking.remote.BankingApi;

import java.util.Objects;

import mv.a_2;

import v00.x_2;

/**
 * Keeps no instance. Each get() resolves retrofitProvider and calls RemoteDataSource again.
 */
public final class RemoteDataSource_ProvideBankingDataServiceFactory implements a_2<BankingApi> {
    private final a_2<x_2> retrofitProvider;

    public RemoteDataSource_ProvideBankingDataServiceFactory(a_2<x_2> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public BankingApi get() {
        return provideBankingDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideBankingDataServiceFactory create(
            a_2<x_2> retrofitProvider) {
        return new RemoteDataSource_ProvideBankingDataServiceFactory(retrofitProvider);
    }

    public static BankingApi provideBankingDataService(x_2 retrofit) {
        // A null BankingApi throws NullPointerException here rather than reaching callers.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideBankingDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
