package app.session3;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.data.websocket.StemeraldV2WebsocketClient;
import io.nordadex.stadroid.data.websocket.WebsocketListener;

import notification.remote.NotificationRemoteDataSource;

import nv.m_2;

import py.b0_2;
import py.x_2;

import rv.d_2;

/**
 * Holds the notification data source, the websocket listener and client, and an x_2 value, all
 * final and set only in this constructor.
 */
public final class WebsocketSessionRepository extends ParseApiResult {

    public final NotificationRemoteDataSource remoteDataSource;

    public final WebsocketListener websocketListener;

    public final StemeraldV2WebsocketClient websocketClient;

    public final x_2 ioDispatcher;

    public WebsocketSessionRepository(
            NotificationRemoteDataSource remoteDataSource,
            WebsocketListener websocketListener,
            StemeraldV2WebsocketClient websocketClient,
            x_2 ioDispatcher
    ) {
        super();
        // Every argument goes through b0_2.h with its own parameter name before any field is
        // assigned.
        b0_2.h( remoteDataSource , "remoteDataSource");
        b0_2.h( websocketListener , "websocketListener");
        b0_2.h( websocketClient , "websocketClient");
        b0_2.h( ioDispatcher , "ioDispatcher");
        this.remoteDataSource = remoteDataSource;
        this.websocketListener = websocketListener;
        this.websocketClient = websocketClient;
        this.ioDispatcher = ioDispatcher;
    }

    @Override
    public final Object clearSession(d_2<? super m_2> $completion) {
        return m_2.a;
    }

}
