/*
 * Supplies an OkHttpClient.Builder made by RemoteDataSource.INSTANCE from a UserSettings and a
 * FailoverInterceptor, each fetched from its provider whenever get() runs. The factory keeps no
 * builder of its own, so whether callers share one builder depends only on RemoteDataSource.
 */
package io.nordadex.stadroid.data.di;

import io.nordadex.stadroid.util.UserSettings;

import java.util.Objects;

import javax.inject.Provider;

import app.ui4.FailoverInterceptor;

import okhttp3.OkHttpClient;

public final class RemoteDataSource_ProvideCommonOkHttpBuilderFactory implements Provider<OkHttpClient.Builder> {
    private final Provider<UserSettings> userSettingsProvider;

    private final Provider<FailoverInterceptor> requestFailureInterceptorProvider;

    public RemoteDataSource_ProvideCommonOkHttpBuilderFactory(
            Provider<UserSettings> userSettingsProvider,
            Provider<FailoverInterceptor> requestFailureInterceptorProvider) {
        this.userSettingsProvider = userSettingsProvider;
        this.requestFailureInterceptorProvider = requestFailureInterceptorProvider;
    }

    @Override
    public OkHttpClient.Builder get() {
        // The settings provider is resolved before the interceptor provider, because call
        // arguments are evaluated left to right.
        return provideCommonOkHttpBuilder(userSettingsProvider.get(), requestFailureInterceptorProvider.get());
    }

    /**
     * Static counterpart of the constructor. The providers are only stored here, so a provider
     * that fails does so later, inside get().
     */
    public static RemoteDataSource_ProvideCommonOkHttpBuilderFactory create(
            Provider<UserSettings> userSettingsProvider,
            Provider<FailoverInterceptor> requestFailureInterceptorProvider) {
        return new RemoteDataSource_ProvideCommonOkHttpBuilderFactory(userSettingsProvider, requestFailureInterceptorProvider);
    }

    public static OkHttpClient.Builder provideCommonOkHttpBuilder(UserSettings userSettings,
            FailoverInterceptor requestFailureInterceptor) {
        // Throws a NullPointerException with the message below when RemoteDataSource returns null,
        // so any builder handed out here is non-null.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideCommonOkHttpBuilder(userSettings, requestFailureInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
