/*
 * Supplies a StemeraldV2ApiClient built by RemoteDataSource.INSTANCE from the Retrofit that the
 * stored provider returns, repeating the lookup on each get().
 */
package io.nordadex.stadroid.data.di;

import io.nordadex.stadroid.data.StemeraldV2ApiClient;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RemoteDataSource_ProvideStermeraldApiClientFactory implements Provider<StemeraldV2ApiClient> {
    private final Provider<Retrofit> retrofitProvider;

    public RemoteDataSource_ProvideStermeraldApiClientFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public StemeraldV2ApiClient get() {
        return provideStermeraldApiClient(retrofitProvider.get());
    }

    /**
     * Static counterpart of the constructor. The Retrofit provider is stored, not called, so
     * construction here never builds a Retrofit.
     */
    public static RemoteDataSource_ProvideStermeraldApiClientFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new RemoteDataSource_ProvideStermeraldApiClientFactory(retrofitProvider);
    }

    /**
     * If RemoteDataSource yields null, this throws a NullPointerException with the fixed message.
     */
    public static StemeraldV2ApiClient provideStermeraldApiClient(Retrofit retrofit) {
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideStermeraldApiClient(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
