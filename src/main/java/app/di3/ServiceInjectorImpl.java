/*
 * Fills Android services with user settings and further application bindings: NotificationService
 * gets settings only, FloatingWindowService also gets a market repository, a websocket factory and
 * an HTTP client, and TickerWidgetService also gets ticker and trade-history bindings.
 */
package app.di3;

import io.nordadex.stadroid.data.websocket.WebSocketFactory;
import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowService;
import io.nordadex.stadroid.more.ticker.widget.TickerWidgetService;
import io.nordadex.stadroid.notification.NotificationService;

public final class ServiceInjectorImpl extends ServiceEntryPointBase {
    public final AppComponent component;

    public ServiceInjectorImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(NotificationService notificationService) {
        // provideUserSettings is called in each of the three inject methods of this class.
        notificationService.userSettings = component.provideUserSettings();
    }

    /**
     * Each injection creates a fresh WebSocketFactory, while the HTTP client comes from the shared
     * webSocketClientFactory binding. stateStore is built by the static newMarketRepository using this
     * component.
     */
    @Override
    public void inject(FloatingWindowService floatingWindowService) {
        floatingWindowService.stateStore = AppComponent.newMarketRepository(component);
        floatingWindowService.userSettings = component.provideUserSettings();
        floatingWindowService.websocketFactory = new WebSocketFactory();
        floatingWindowService.okHttpClient = component.webSocketClientFactory.get();
    }

    @Override
    public void inject(TickerWidgetService tickerWidgetService) {
        tickerWidgetService.tickerProvider = component.tickerProvider.get();
        // The field getBatchMarketImmediatelyUseCase is filled from the tradeHistoryProvider
        // binding; because the names differ, search by the binding name when changing either.
        tickerWidgetService.getBatchMarketImmediatelyUseCase = component.tradeHistoryProvider.get();
        tickerWidgetService.userSettings = component.provideUserSettings();
    }
}
