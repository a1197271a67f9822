/*
 * Turns an OkHttpClient.Builder from its provider into an OkHttpClient through
 * RemoteDataSource.INSTANCE, taking a fresh result from the provider on every get().
 */
package io.nordadex.stadroid.data.di;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RemoteDataSource_ProvideNormalOkHttpClientFactory implements Provider<OkHttpClient> {
    private final Provider<OkHttpClient.Builder> okhttpBuilderProvider;

    public RemoteDataSource_ProvideNormalOkHttpClientFactory(
            Provider<OkHttpClient.Builder> okhttpBuilderProvider) {
        this.okhttpBuilderProvider = okhttpBuilderProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideNormalOkHttpClient(okhttpBuilderProvider.get());
    }

    /**
     * Stores the builder provider without calling it, so no builder is requested until get() runs.
     */
    public static RemoteDataSource_ProvideNormalOkHttpClientFactory create(
            Provider<OkHttpClient.Builder> okhttpBuilderProvider) {
        return new RemoteDataSource_ProvideNormalOkHttpClientFactory(okhttpBuilderProvider);
    }

    /**
     * Only the builder is passed in, so this client's setup is whatever that builder holds plus
     * whatever RemoteDataSource adds. A null client throws a NullPointerException.
     */
    public static OkHttpClient provideNormalOkHttpClient(OkHttpClient.Builder okhttpBuilder) {
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideNormalOkHttpClient(okhttpBuilder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
