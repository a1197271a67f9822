package io.nordadex.stadroid.data.di;

import java.util.Objects;

import mv.a_2;

import v00.x_2;

import notification.remote.NotificationApi;

/**
 * Stores only the provider. Each get() resolves retrofitProvider and asks RemoteDataSource again.
 */
public final class RemoteDataSource_ProvideNotificationDataServiceFactory implements a_2<NotificationApi> {
    private final a_2<x_2> retrofitProvider;

    public RemoteDataSource_ProvideNotificationDataServiceFactory(
            a_2<x_2> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NotificationApi get() {
        return provideNotificationDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideNotificationDataServiceFactory create(
            a_2<x_2> retrofitProvider) {
        return new RemoteDataSource_ProvideNotificationDataServiceFactory(retrofitProvider);
    }

    public static NotificationApi provideNotificationDataService(x_2 retrofit) {
        // A null NotificationApi fails here with NullPointerException rather than reaching
        // callers.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideNotificationDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
