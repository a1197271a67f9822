package io.nordadex.stadroid.data.di;

import io.nordadex.stadroid.data.websocket.StemeraldV2WebsocketClient;
import io.nordadex.stadroid.data.websocket.WebSocketFactory;

import java.util.Objects;

import mv.a_2;

import xy.z_2;

/**
 * Supplies the websocket client through RemoteDataSource. Nothing is cached here, so every get()
 * resolves both providers and builds the result again.
 */
public final class RemoteDataSource_ProvideApplicationWebsocketClientFactory implements a_2<StemeraldV2WebsocketClient> {
    private final a_2<WebSocketFactory> webSocketFactoryProvider;

    private final a_2<z_2> okHttpClientProvider;

    public RemoteDataSource_ProvideApplicationWebsocketClientFactory(
            a_2<WebSocketFactory> webSocketFactoryProvider,
            a_2<z_2> okHttpClientProvider) {
        this.webSocketFactoryProvider = webSocketFactoryProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public StemeraldV2WebsocketClient get() {
        // Java evaluates arguments left to right, so the factory provider is always resolved
        // before the HTTP client provider.
        return provideApplicationWebsocketClient(webSocketFactoryProvider.get(), okHttpClientProvider.get());
    }

    public static RemoteDataSource_ProvideApplicationWebsocketClientFactory create(
            a_2<WebSocketFactory> webSocketFactoryProvider,
            a_2<z_2> okHttpClientProvider) {
        return new RemoteDataSource_ProvideApplicationWebsocketClientFactory(webSocketFactoryProvider, okHttpClientProvider);
    }

    public static StemeraldV2WebsocketClient provideApplicationWebsocketClient(WebSocketFactory webSocketFactory,
            z_2 okHttpClient) {
        // A null from RemoteDataSource throws NullPointerException with this message at injection
        // time instead of being handed on.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideApplicationWebsocketClient(webSocketFactory, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
