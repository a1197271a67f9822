package io.nordadex.stadroid.data.di;

import java.util.Objects;

import mv.a_2;

import v00.x_2;

import app.security.SecurityLogService;

/**
 * Returns a SecurityLogService. Nothing is cached here, so each get() resolves retrofitProvider
 * and calls RemoteDataSource again.
 */
public final class RemoteDataSource_ProvideSecurityDataServiceFactory implements a_2<SecurityLogService> {
    private final a_2<x_2> retrofitProvider;

    public RemoteDataSource_ProvideSecurityDataServiceFactory(a_2<x_2> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SecurityLogService get() {
        return provideSecurityDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideSecurityDataServiceFactory create(
            a_2<x_2> retrofitProvider) {
        return new RemoteDataSource_ProvideSecurityDataServiceFactory(retrofitProvider);
    }

    public static SecurityLogService provideSecurityDataService(x_2 retrofit) {
        // A null result throws NullPointerException with this message.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideSecurityDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
