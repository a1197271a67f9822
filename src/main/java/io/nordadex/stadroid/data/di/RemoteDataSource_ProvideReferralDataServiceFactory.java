/*
 * Supplies a ReferralApi built by RemoteDataSource.INSTANCE from the Retrofit the provider returns
 * on each get().
 */
package io.nordadex.stadroid.data.di;

import app.referral.ReferralApi;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RemoteDataSource_ProvideReferralDataServiceFactory implements Provider<ReferralApi> {
    private final Provider<Retrofit> retrofitProvider;

    public RemoteDataSource_ProvideReferralDataServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ReferralApi get() {
        return provideReferralDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideReferralDataServiceFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new RemoteDataSource_ProvideReferralDataServiceFactory(retrofitProvider);
    }

    /**
     * Checks the result for null and throws a NullPointerException if it is missing, so get()
     * never yields null.
     */
    public static ReferralApi provideReferralDataService(Retrofit retrofit) {
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideReferralDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
