/*
 * Produces the OkHttpClient used for uploads by obtaining an OkHttpClient.Builder from the
 * injected provider and passing it to RemoteDataSource.INSTANCE.provideUploadServiceOkHttpClient.
 * A null client is refused before it is returned.
 */
package io.nordadex.stadroid.data.di;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RemoteDataSource_ProvideUploadServiceOkHttpClientFactory implements Provider<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> okhttpBuilderProvider;

  public RemoteDataSource_ProvideUploadServiceOkHttpClientFactory(
      Provider<OkHttpClient.Builder> okhttpBuilderProvider) {
    this.okhttpBuilderProvider = okhttpBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call pulls a builder from the provider and runs the module method again; this class
    // keeps no client of its own.
    return provideUploadServiceOkHttpClient(okhttpBuilderProvider.get());
  }

  public static RemoteDataSource_ProvideUploadServiceOkHttpClientFactory create(
      Provider<OkHttpClient.Builder> okhttpBuilderProvider) {
    return new RemoteDataSource_ProvideUploadServiceOkHttpClientFactory(okhttpBuilderProvider);
  }

  /**
   * Callable directly with an explicit builder; if the module method yields null, requireNonNull
   * throws NullPointerException instead of returning null.
   */
  public static OkHttpClient provideUploadServiceOkHttpClient(OkHttpClient.Builder okhttpBuilder) {
    OkHttpClient client = RemoteDataSource.INSTANCE.provideUploadServiceOkHttpClient(okhttpBuilder);
    Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
