package io.nordadex.stadroid.data.di;

import java.util.Objects;

import mv.a_2;

import xy.z_2;

/**
 * Same shape as the upload client factory but calls provideWebSocketOkHttpClient; each get fetches
 * its own builder from okhttpBuilderProvider.
 */
public final class RemoteDataSource_ProvideWebSocketOkHttpClientFactory implements a_2<z_2> {
  private final a_2<z_2.a_2> okhttpBuilderProvider;

  public RemoteDataSource_ProvideWebSocketOkHttpClientFactory(
      a_2<z_2.a_2> okhttpBuilderProvider) {
    this.okhttpBuilderProvider = okhttpBuilderProvider;
  }

  @Override
  public z_2 get() {
    return provideWebSocketOkHttpClient(okhttpBuilderProvider.get());
  }

  public static RemoteDataSource_ProvideWebSocketOkHttpClientFactory create(
      a_2<z_2.a_2> okhttpBuilderProvider) {
    return new RemoteDataSource_ProvideWebSocketOkHttpClientFactory(okhttpBuilderProvider);
  }

  public static z_2 provideWebSocketOkHttpClient(
      z_2.a_2 okhttpBuilder) {
    z_2 client = RemoteDataSource.INSTANCE.provideWebSocketOkHttpClient(okhttpBuilder);
    // Null from RemoteDataSource throws NullPointerException with the message given here.
    Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
