package io.nordadex.stadroid.data.di;

import android.content.Context;

import java.util.Objects;

import mv.a_2;

import xy.n_2;

/**
 * Each get() resolves the Context and calls RemoteDataSource again. No cookie jar is kept here.
 */
public final class RemoteDataSource_ProvideCookiejarFactory implements a_2<n_2> {
    private final a_2<Context> contextProvider;

    public RemoteDataSource_ProvideCookiejarFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public n_2 get() {
        return provideCookiejar(contextProvider.get());
    }

    public static RemoteDataSource_ProvideCookiejarFactory create(
            a_2<Context> contextProvider) {
        return new RemoteDataSource_ProvideCookiejarFactory(contextProvider);
    }

    public static n_2 provideCookiejar(Context context) {
        // A null result throws NullPointerException instead of being injected.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideCookiejar(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
