/*
 * Supplies a Retrofit instance that RemoteDataSource.INSTANCE builds around an OkHttpClient from
 * the provider. The API factories in this package take Retrofit providers as their only input.
 */
package io.nordadex.stadroid.data.di;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class RemoteDataSource_ProvideRetrofitFactory implements Provider<Retrofit> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    public RemoteDataSource_ProvideRetrofitFactory(
            Provider<OkHttpClient> okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(okHttpClientProvider.get());
    }

    public static RemoteDataSource_ProvideRetrofitFactory create(
            Provider<OkHttpClient> okHttpClientProvider) {
        return new RemoteDataSource_ProvideRetrofitFactory(okHttpClientProvider);
    }

    /**
     * Requires a non-null Retrofit. A null from RemoteDataSource becomes a NullPointerException
     * carrying the message below.
     */
    public static Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
