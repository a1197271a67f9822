package app.session3;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.data.websocket.StemeraldV2WebsocketClient;
import io.nordadex.stadroid.data.websocket.WebsocketListener;

import notification.remote.NotificationRemoteDataSource;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.coroutines.Continuation;

/**
 * Holds the notification data source, the websocket listener and client, and an CoroutineDispatcher value, all
 * final and set only in this constructor.
 */
public final class WebsocketSessionRepository extends ParseApiResult {

    public final NotificationRemoteDataSource remoteDataSource;

    public final WebsocketListener websocketListener;

    public final StemeraldV2WebsocketClient websocketClient;

    public final CoroutineDispatcher ioDispatcher;

    public WebsocketSessionRepository(
            NotificationRemoteDataSource remoteDataSource,
            WebsocketListener websocketListener,
            StemeraldV2WebsocketClient websocketClient,
            CoroutineDispatcher ioDispatcher
    ) {
        super();
        // Every argument goes through Intrinsics.h with its own parameter name before any field is
        // assigned.
        Intrinsics.checkNotNullParameter( remoteDataSource , "remoteDataSource");
        Intrinsics.checkNotNullParameter( websocketListener , "websocketListener");
        Intrinsics.checkNotNullParameter( websocketClient , "websocketClient");
        Intrinsics.checkNotNullParameter( ioDispatcher , "ioDispatcher");
        this.remoteDataSource = remoteDataSource;
        this.websocketListener = websocketListener;
        this.websocketClient = websocketClient;
        this.ioDispatcher = ioDispatcher;
    }

    @Override
    public final Object clearSession(Continuation<? super Unit> $completion) {
        return Unit.INSTANCE;
    }

}
