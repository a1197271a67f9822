/*
 * Supplies a NotificationApi: get() resolves the Retrofit provider and hands the result to
 * RemoteDataSource.INSTANCE through the static method below.
 */
package io.nordadex.stadroid.data.di;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

import notification.remote.NotificationApi;

public final class RemoteDataSource_ProvideNotificationDataServiceFactory implements Provider<NotificationApi> {
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Keeps only the provider, not a Retrofit, so the Retrofit is looked up again on each get().
     */
    public RemoteDataSource_ProvideNotificationDataServiceFactory(
            Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NotificationApi get() {
        return provideNotificationDataService(retrofitProvider.get());
    }

    public static RemoteDataSource_ProvideNotificationDataServiceFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new RemoteDataSource_ProvideNotificationDataServiceFactory(retrofitProvider);
    }

    /**
     * A null NotificationApi from RemoteDataSource is turned into a NullPointerException with the
     * fixed message.
     */
    public static NotificationApi provideNotificationDataService(Retrofit retrofit) {
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideNotificationDataService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
