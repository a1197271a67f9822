package io.nordadex.stadroid.data.di;

import android.content.Context;

import java.util.Objects;

import mv.a_2;

import app.chain.d_2;

import xy.z_2;

/**
 * Every get() resolves both the context and the z_2 value and requests a new loader from Modules.
 * No result is kept here.
 */
public final class Modules_ProvideCurrencyIconImageLoaderFactory implements a_2<d_2> {
  private final a_2<Context> contextProvider;

  private final a_2<z_2> okHttpClientProvider;

  public Modules_ProvideCurrencyIconImageLoaderFactory(a_2<Context> contextProvider,
      a_2<z_2> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public d_2 get() {
    return provideCurrencyIconImageLoader(contextProvider.get(), okHttpClientProvider.get());
  }

  public static Modules_ProvideCurrencyIconImageLoaderFactory create(
      a_2<Context> contextProvider, a_2<z_2> okHttpClientProvider) {
    return new Modules_ProvideCurrencyIconImageLoaderFactory(contextProvider, okHttpClientProvider);
  }

  public static d_2 provideCurrencyIconImageLoader(Context context,
      z_2 okHttpClient) {
    d_2 imageLoader = Modules.INSTANCE.provideCurrencyIconImageLoader(context, okHttpClient);
    // A null from Modules throws NullPointerException with this message rather than being
    // injected.
    Objects.requireNonNull(imageLoader, "Cannot return null from a non-@Nullable @Provides method");
    return imageLoader;
  }
}
