/*
 * Produces the OkHttpClient used for the web socket by passing an OkHttpClient.Builder from the
 * injected provider to RemoteDataSource.INSTANCE.provideWebSocketOkHttpClient. A null client is
 * refused before it is returned.
 */
package io.nordadex.stadroid.data.di;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RemoteDataSource_ProvideWebSocketOkHttpClientFactory implements Provider<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> okhttpBuilderProvider;

  public RemoteDataSource_ProvideWebSocketOkHttpClientFactory(
      Provider<OkHttpClient.Builder> okhttpBuilderProvider) {
    this.okhttpBuilderProvider = okhttpBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call takes a builder from the provider and calls the module method again; no client is
    // held by this class.
    return provideWebSocketOkHttpClient(okhttpBuilderProvider.get());
  }

  public static RemoteDataSource_ProvideWebSocketOkHttpClientFactory create(
      Provider<OkHttpClient.Builder> okhttpBuilderProvider) {
    return new RemoteDataSource_ProvideWebSocketOkHttpClientFactory(okhttpBuilderProvider);
  }

  /**
   * Callable directly with an explicit builder; requireNonNull turns a null result from the module
   * method into a NullPointerException carrying the message below.
   */
  public static OkHttpClient provideWebSocketOkHttpClient(
      OkHttpClient.Builder okhttpBuilder) {
    OkHttpClient client = RemoteDataSource.INSTANCE.provideWebSocketOkHttpClient(okhttpBuilder);
    Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
