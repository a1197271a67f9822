/*
 * Supplies a StemeraldV2WebsocketClient by taking a WebSocketFactory and an OkHttpClient from
 * their providers and handing both to RemoteDataSource.INSTANCE. Only the two providers are
 * stored, and nothing is cached, so each get() resolves both dependencies again and asks
 * RemoteDataSource again.
 */
package io.nordadex.stadroid.data.di;

import io.nordadex.stadroid.data.websocket.StemeraldV2WebsocketClient;
import io.nordadex.stadroid.data.websocket.WebSocketFactory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RemoteDataSource_ProvideApplicationWebsocketClientFactory implements Provider<StemeraldV2WebsocketClient> {
    private final Provider<WebSocketFactory> webSocketFactoryProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public RemoteDataSource_ProvideApplicationWebsocketClientFactory(
            Provider<WebSocketFactory> webSocketFactoryProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        this.webSocketFactoryProvider = webSocketFactoryProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public StemeraldV2WebsocketClient get() {
        // Java evaluates arguments left to right, so the WebSocketFactory provider is resolved
        // before the OkHttpClient provider.
        return provideApplicationWebsocketClient(webSocketFactoryProvider.get(), okHttpClientProvider.get());
    }

    /**
     * Does the same as the constructor: it stores the providers without resolving them, so no
     * dependency is built until get() runs.
     */
    public static RemoteDataSource_ProvideApplicationWebsocketClientFactory create(
            Provider<WebSocketFactory> webSocketFactoryProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        return new RemoteDataSource_ProvideApplicationWebsocketClientFactory(webSocketFactoryProvider, okHttpClientProvider);
    }

    public static StemeraldV2WebsocketClient provideApplicationWebsocketClient(WebSocketFactory webSocketFactory,
            OkHttpClient okHttpClient) {
        // If RemoteDataSource returns null, this throws a NullPointerException with the message
        // below, so get() never returns null.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideApplicationWebsocketClient(webSocketFactory, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
