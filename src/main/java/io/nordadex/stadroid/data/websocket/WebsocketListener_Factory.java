/*
 * Creates a WebsocketListener by resolving a StemeraldDatabase, a StemeraldV2WebsocketClient and
 * UserSettings from their providers and passing them straight to the WebsocketListener
 * constructor. No module object sits in between, and no null check is needed because a constructor
 * call cannot yield null.
 */
package io.nordadex.stadroid.data.websocket;

import io.nordadex.stadroid.data.StemeraldDatabase;
import io.nordadex.stadroid.util.UserSettings;

import javax.inject.Provider;

public final class WebsocketListener_Factory implements Provider<WebsocketListener> {
  private final Provider<StemeraldDatabase> stemeraldDatabaseProvider;

  private final Provider<StemeraldV2WebsocketClient> websocketClientProvider;

  private final Provider<UserSettings> userSettingsProvider;

  /**
   * Only the providers are stored; the values are looked up when get() runs, not when the factory
   * is built.
   */
  public WebsocketListener_Factory(Provider<StemeraldDatabase> stemeraldDatabaseProvider,
      Provider<StemeraldV2WebsocketClient> websocketClientProvider,
      Provider<UserSettings> userSettingsProvider) {
    this.stemeraldDatabaseProvider = stemeraldDatabaseProvider;
    this.websocketClientProvider = websocketClientProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public WebsocketListener get() {
    // The providers are resolved left to right as database, client, settings, and each call builds
    // a new listener, so nothing is shared unless a provider shares it.
    return newInstance(stemeraldDatabaseProvider.get(), websocketClientProvider.get(), userSettingsProvider.get());
  }

  public static WebsocketListener_Factory create(
      Provider<StemeraldDatabase> stemeraldDatabaseProvider,
      Provider<StemeraldV2WebsocketClient> websocketClientProvider,
      Provider<UserSettings> userSettingsProvider) {
    return new WebsocketListener_Factory(stemeraldDatabaseProvider, websocketClientProvider, userSettingsProvider);
  }

  /**
   * The argument order must match the WebsocketListener constructor: database first, then the web
   * socket client, then the settings.
   */
  public static WebsocketListener newInstance(StemeraldDatabase stemeraldDatabase,
      StemeraldV2WebsocketClient websocketClient, UserSettings userSettings) {
    return new WebsocketListener(stemeraldDatabase, websocketClient, userSettings);
  }
}
