/*
 * Builds a flow of active-order events from the repository's websocket client. It passes the raw
 * event flow through an order filter and then a mapper, and returns the outer wrapper.
 */
package app.data.provider;

import io.nordadex.stadroid.data.websocket.BaseEvent;

import app.market.repository.ActiveOrderEventMapper;
import app.market.repository.OrderEventFilter;

public final class ActiveOrderEventsProvider {
    public final app.market.repository.MarketRepository repository;

    @org.jetbrains.annotations.NotNull()
    public final kotlinx.coroutines.flow.Flow<io.nordadex.stadroid.more.model.ActiveOrderEvent> activeOrderEvents() {
        // Nothing is collected inside this method; each call simply wraps the flow that
        // receiveEvent returns.
        kotlinx.coroutines.flow.Flow<BaseEvent> events = repository.websocketClient.receiveEvent();
        OrderEventFilter orderEvents = new OrderEventFilter(events);
        // The order matters: the mapper receives only the events that OrderEventFilter lets
        // through.
        return new ActiveOrderEventMapper(orderEvents);
    }

    public ActiveOrderEventsProvider(@org.jetbrains.annotations.NotNull()
    app.market.repository.MarketRepository repository) {
        super();
        this.repository = repository;
    }
}
