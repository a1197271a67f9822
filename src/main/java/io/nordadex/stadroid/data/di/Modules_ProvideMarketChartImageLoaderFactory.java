package io.nordadex.stadroid.data.di;

import android.content.Context;

import java.util.Objects;

import mv.a_2;

import app.chain.d_2;

import xy.z_2;

/**
 * On every get(), both dependencies are resolved and Modules is asked for a loader. This factory
 * caches nothing.
 */
public final class Modules_ProvideMarketChartImageLoaderFactory implements a_2<d_2> {
  private final a_2<Context> contextProvider;

  private final a_2<z_2> okHttpClientProvider;

  public Modules_ProvideMarketChartImageLoaderFactory(a_2<Context> contextProvider,
      a_2<z_2> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public d_2 get() {
    return provideMarketChartImageLoader(contextProvider.get(), okHttpClientProvider.get());
  }

  public static Modules_ProvideMarketChartImageLoaderFactory create(
      a_2<Context> contextProvider, a_2<z_2> okHttpClientProvider) {
    return new Modules_ProvideMarketChartImageLoaderFactory(contextProvider, okHttpClientProvider);
  }

  public static d_2 provideMarketChartImageLoader(Context context,
      z_2 okHttpClient) {
    d_2 imageLoader = Modules.INSTANCE.provideMarketChartImageLoader(context, okHttpClient);
    // Null from Modules throws NullPointerException with this message instead of being handed to
    // callers.
    Objects.requireNonNull(imageLoader, "Cannot return null from a non-@Nullable @Provides method");
    return imageLoader;
  }
}
