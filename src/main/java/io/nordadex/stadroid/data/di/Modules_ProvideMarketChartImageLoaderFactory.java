/*
 * Provider that resolves a Context and an OkHttpClient on each get() and passes both to
 * Modules.provideMarketChartImageLoader. Apart from the two providers, nothing is stored.
 */
package io.nordadex.stadroid.data.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import coil.ImageLoader;

import okhttp3.OkHttpClient;

public final class Modules_ProvideMarketChartImageLoaderFactory implements Provider<ImageLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public Modules_ProvideMarketChartImageLoaderFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ImageLoader get() {
    // Left-to-right evaluation means the Context provider runs before the OkHttpClient provider.
    return provideMarketChartImageLoader(contextProvider.get(), okHttpClientProvider.get());
  }

  public static Modules_ProvideMarketChartImageLoaderFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new Modules_ProvideMarketChartImageLoaderFactory(contextProvider, okHttpClientProvider);
  }

  public static ImageLoader provideMarketChartImageLoader(Context context,
      OkHttpClient okHttpClient) {
    ImageLoader imageLoader = Modules.INSTANCE.provideMarketChartImageLoader(context, okHttpClient);
    // A null loader from Modules ends in NullPointerException here rather than later at the
    // caller.
    Objects.requireNonNull(imageLoader, "Cannot return null from a non-@Nullable @Provides method");
    return imageLoader;
  }
}
