/*
 * Supplies an okhttp3 CookieJar by resolving an Android Context and passing it to
 * RemoteDataSource.INSTANCE. Each get() repeats both steps.
 */
package io.nordadex.stadroid.data.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.CookieJar;

public final class RemoteDataSource_ProvideCookiejarFactory implements Provider<CookieJar> {
    private final Provider<Context> contextProvider;

    public RemoteDataSource_ProvideCookiejarFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CookieJar get() {
        return provideCookiejar(contextProvider.get());
    }

    public static RemoteDataSource_ProvideCookiejarFactory create(
            Provider<Context> contextProvider) {
        return new RemoteDataSource_ProvideCookiejarFactory(contextProvider);
    }

    /**
     * Can be used without a provider when a Context is already at hand. A null jar becomes a
     * NullPointerException carrying the message below.
     */
    public static CookieJar provideCookiejar(Context context) {
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideCookiejar(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
