/*
 * Supplies a CharityApi from the Retrofit given by the stored provider, delegating the
 * construction to RemoteDataSource.INSTANCE each time get() is called.
 */
package io.nordadex.stadroid.data.di;

import charity.remote.CharityApi;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RemoteDataSource_ProvideCharityDataServiceFactory implements Provider<CharityApi> {
    private final Provider<Retrofit> retrofitProvider;

    public RemoteDataSource_ProvideCharityDataServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CharityApi get() {
        return provideCharityDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideCharityDataServiceFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new RemoteDataSource_ProvideCharityDataServiceFactory(retrofitProvider);
    }

    /**
     * Requires a non-null result: if RemoteDataSource hands back null, a NullPointerException with
     * the fixed message below is thrown.
     */
    public static CharityApi provideCharityDataService(Retrofit retrofit) {
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideCharityDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
