package io.nordadex.stadroid.data.di;

import java.util.Objects;

import mv.a_2;

import xy.z_2;

/**
 * Builds the upload client from a builder fetched through okhttpBuilderProvider on each get call;
 * nothing is cached in this class.
 */
public final class RemoteDataSource_ProvideUploadServiceOkHttpClientFactory implements a_2<z_2> {
  private final a_2<z_2.a_2> okhttpBuilderProvider;

  public RemoteDataSource_ProvideUploadServiceOkHttpClientFactory(
      a_2<z_2.a_2> okhttpBuilderProvider) {
    this.okhttpBuilderProvider = okhttpBuilderProvider;
  }

  @Override
  public z_2 get() {
    return provideUploadServiceOkHttpClient(okhttpBuilderProvider.get());
  }

  public static RemoteDataSource_ProvideUploadServiceOkHttpClientFactory create(
      a_2<z_2.a_2> okhttpBuilderProvider) {
    return new RemoteDataSource_ProvideUploadServiceOkHttpClientFactory(okhttpBuilderProvider);
  }

  public static z_2 provideUploadServiceOkHttpClient(z_2.a_2 okhttpBuilder) {
    z_2 client = RemoteDataSource.INSTANCE.provideUploadServiceOkHttpClient(okhttpBuilder);
    // Null from RemoteDataSource throws NullPointerException here, so callers never receive a null
    // client.
    Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
