package io.nordadex.stadroid.data.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.ui4.NetworkFailureTracker;

/**
 * Despite its name, this factory returns a NetworkFailureTracker. Each get() resolves the Context
 * and calls RemoteDataSource again.
 */
public final class RemoteDataSource_ProvideNetworkManagerFactory implements Provider<NetworkFailureTracker> {
    private final Provider<Context> contextProvider;

    public RemoteDataSource_ProvideNetworkManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkFailureTracker get() {
        return provideNetworkManager(contextProvider.get());
    }

    public static RemoteDataSource_ProvideNetworkManagerFactory create(
            Provider<Context> contextProvider) {
        return new RemoteDataSource_ProvideNetworkManagerFactory(contextProvider);
    }

    public static NetworkFailureTracker provideNetworkManager(Context context) {
        // A null tracker throws NullPointerException here instead of being injected.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideNetworkManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
