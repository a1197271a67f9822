/*
 * Supplies a NetworkFailureTracker to the injection graph by passing a Context from the wrapped
 * provider to the RemoteDataSource module method. Nothing is cached here; the static method can
 * also be called directly with a Context.
 */
package io.nordadex.stadroid.data.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.ui4.NetworkFailureTracker;

/**
 * This factory returns a NetworkFailureTracker. Each get() resolves the Context
 * and calls RemoteDataSource again.
 */
public final class RemoteDataSource_ProvideNetworkFailureTrackerFactory implements Provider<NetworkFailureTracker> {
    private final Provider<Context> contextProvider;

    public RemoteDataSource_ProvideNetworkFailureTrackerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkFailureTracker get() {
        return provideNetworkFailureTracker(contextProvider.get());
    }

    public static RemoteDataSource_ProvideNetworkFailureTrackerFactory create(
            Provider<Context> contextProvider) {
        return new RemoteDataSource_ProvideNetworkFailureTrackerFactory(contextProvider);
    }

    public static NetworkFailureTracker provideNetworkFailureTracker(Context context) {
        // A null from the module becomes a NullPointerException with this message, because the
        // provides method is not marked @Nullable.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideNetworkFailureTracker(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
