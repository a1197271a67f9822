/*
 * Supplies a SecurityLogService by resolving the Retrofit provider and asking
 * RemoteDataSource.INSTANCE to build the service from it, on each get().
 */
package io.nordadex.stadroid.data.di;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

import app.security.SecurityLogService;

public final class RemoteDataSource_ProvideSecurityDataServiceFactory implements Provider<SecurityLogService> {
    private final Provider<Retrofit> retrofitProvider;

    public RemoteDataSource_ProvideSecurityDataServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SecurityLogService get() {
        return provideSecurityDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideSecurityDataServiceFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new RemoteDataSource_ProvideSecurityDataServiceFactory(retrofitProvider);
    }

    /**
     * Can be called directly with a Retrofit. A null service is rejected with a
     * NullPointerException rather than returned.
     */
    public static SecurityLogService provideSecurityDataService(Retrofit retrofit) {
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideSecurityDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
