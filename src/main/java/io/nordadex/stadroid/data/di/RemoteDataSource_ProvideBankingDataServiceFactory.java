/*
 * Supplies a BankingApi by resolving the Retrofit provider on each get() and passing that Retrofit
 * to RemoteDataSource.INSTANCE. Nothing is cached here.
 */
package io.nordadex.stadroid.data.di;

import app.banking.remote.BankingApi;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RemoteDataSource_ProvideBankingDataServiceFactory implements Provider<BankingApi> {
    private final Provider<Retrofit> retrofitProvider;

    public RemoteDataSource_ProvideBankingDataServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public BankingApi get() {
        return provideBankingDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideBankingDataServiceFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new RemoteDataSource_ProvideBankingDataServiceFactory(retrofitProvider);
    }

    /**
     * Can be called directly with a ready Retrofit. A null from RemoteDataSource fails at once
     * with a NullPointerException instead of spreading further.
     */
    public static BankingApi provideBankingDataService(Retrofit retrofit) {
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideBankingDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
