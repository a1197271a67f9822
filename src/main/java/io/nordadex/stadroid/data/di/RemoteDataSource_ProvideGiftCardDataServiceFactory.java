/*
 * Supplies a GiftCardApi by asking RemoteDataSource.INSTANCE to build one from the Retrofit the
 * provider yields. No instance is kept between calls.
 */
package io.nordadex.stadroid.data.di;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

import app.session6.GiftCardApi;

public final class RemoteDataSource_ProvideGiftCardDataServiceFactory implements Provider<GiftCardApi> {
    private final Provider<Retrofit> retrofitProvider;

    public RemoteDataSource_ProvideGiftCardDataServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public GiftCardApi get() {
        return provideGiftCardDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideGiftCardDataServiceFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new RemoteDataSource_ProvideGiftCardDataServiceFactory(retrofitProvider);
    }

    /**
     * Can be called directly with a Retrofit. A null return from RemoteDataSource throws a
     * NullPointerException with the message below.
     */
    public static GiftCardApi provideGiftCardDataService(Retrofit retrofit) {
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideGiftCardDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
