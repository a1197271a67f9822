package io.nordadex.stadroid.data.di;

import java.util.Objects;

import mv.a_2;

import v00.x_2;

import app.session6.GiftCardApi;

/**
 * Nothing is cached here. Each get() resolves retrofitProvider and asks RemoteDataSource again.
 */
public final class RemoteDataSource_ProvideGiftCardDataServiceFactory implements a_2<GiftCardApi> {
    private final a_2<x_2> retrofitProvider;

    public RemoteDataSource_ProvideGiftCardDataServiceFactory(a_2<x_2> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public GiftCardApi get() {
        return provideGiftCardDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideGiftCardDataServiceFactory create(
            a_2<x_2> retrofitProvider) {
        return new RemoteDataSource_ProvideGiftCardDataServiceFactory(retrofitProvider);
    }

    public static GiftCardApi provideGiftCardDataService(x_2 retrofit) {
        // A null GiftCardApi is rejected with NullPointerException rather than returned.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideGiftCardDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
