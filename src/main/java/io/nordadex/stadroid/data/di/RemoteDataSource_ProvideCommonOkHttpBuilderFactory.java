package io.nordadex.stadroid.data.di;

import io.nordadex.stadroid.util.UserSettings;

import java.util.Objects;

import mv.a_2;

import app.ui4.FailoverInterceptor;

import xy.z_2;

/**
 * Builds the shared builder from two inputs. No instance is kept here, so each get() asks both
 * providers and RemoteDataSource again.
 */
public final class RemoteDataSource_ProvideCommonOkHttpBuilderFactory implements a_2<z_2.a_2> {
    private final a_2<UserSettings> userSettingsProvider;

    private final a_2<FailoverInterceptor> requestFailureInterceptorProvider;

    public RemoteDataSource_ProvideCommonOkHttpBuilderFactory(
            a_2<UserSettings> userSettingsProvider,
            a_2<FailoverInterceptor> requestFailureInterceptorProvider) {
        this.userSettingsProvider = userSettingsProvider;
        this.requestFailureInterceptorProvider = requestFailureInterceptorProvider;
    }

    @Override
    public z_2.a_2 get() {
        // Arguments resolve left to right: userSettingsProvider before
        // requestFailureInterceptorProvider.
        return provideCommonOkHttpBuilder(userSettingsProvider.get(), requestFailureInterceptorProvider.get());
    }

    public static RemoteDataSource_ProvideCommonOkHttpBuilderFactory create(
            a_2<UserSettings> userSettingsProvider,
            a_2<FailoverInterceptor> requestFailureInterceptorProvider) {
        return new RemoteDataSource_ProvideCommonOkHttpBuilderFactory(userSettingsProvider, requestFailureInterceptorProvider);
    }

    public static z_2.a_2 provideCommonOkHttpBuilder(UserSettings userSettings,
            FailoverInterceptor requestFailureInterceptor) {
        // A null builder throws NullPointerException with this message, which stops every client
        // built from it from being created.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideCommonOkHttpBuilder(userSettings, requestFailureInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
