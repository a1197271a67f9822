package io.nordadex.stadroid.data.di;

import app.referral.ReferralApi;

import java.util.Objects;

import mv.a_2;

import v00.x_2;

/**
 * Nothing is cached here. Each get() resolves retrofitProvider and calls RemoteDataSource again.
 */
public final class RemoteDataSource_ProvideReferralDataServiceFactory implements a_2<ReferralApi> {
    private final a_2<x_2> retrofitProvider;

    public RemoteDataSource_ProvideReferralDataServiceFactory(a_2<x_2> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ReferralApi get() {
        return provideReferralDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideReferralDataServiceFactory create(
            a_2<x_2> retrofitProvider) {
        return new RemoteDataSource_ProvideReferralDataServiceFactory(retrofitProvider);
    }

    public static ReferralApi provideReferralDataService(x_2 retrofit) {
        // A null ReferralApi is rejected with NullPointerException instead of being returned.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideReferralDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
