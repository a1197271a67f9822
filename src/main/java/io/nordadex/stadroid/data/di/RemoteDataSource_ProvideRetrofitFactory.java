package io.nordadex.stadroid.data.di;

import java.util.Objects;

import mv.a_2;

import v00.x_2;

import xy.z_2;

/**
 * Each get() resolves okHttpClientProvider and calls RemoteDataSource again. No instance is kept
 * here.
 */
public final class RemoteDataSource_ProvideRetrofitFactory implements a_2<x_2> {
    private final a_2<z_2> okHttpClientProvider;

    public RemoteDataSource_ProvideRetrofitFactory(
            a_2<z_2> okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public x_2 get() {
        return provideRetrofit(okHttpClientProvider.get());
    }

    public static RemoteDataSource_ProvideRetrofitFactory create(
            a_2<z_2> okHttpClientProvider) {
        return new RemoteDataSource_ProvideRetrofitFactory(okHttpClientProvider);
    }

    public static x_2 provideRetrofit(z_2 okHttpClient) {
        // A null result throws NullPointerException with this message.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
