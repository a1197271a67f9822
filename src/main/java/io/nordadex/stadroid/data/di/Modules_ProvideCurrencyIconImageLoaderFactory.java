/*
 * Supplies a coil ImageLoader built by Modules.provideCurrencyIconImageLoader from a Context and
 * an OkHttpClient. create() and the constructor only store the two providers, and the static
 * method can be called without a factory instance.
 */
package io.nordadex.stadroid.data.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import coil.ImageLoader;

import okhttp3.OkHttpClient;

/**
 * Every get() resolves both the context and the OkHttpClient value and requests a new loader from Modules.
 * No result is kept here.
 */
public final class Modules_ProvideCurrencyIconImageLoaderFactory implements Provider<ImageLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public Modules_ProvideCurrencyIconImageLoaderFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ImageLoader get() {
    // Java evaluates arguments left to right, so the Context provider is asked before the
    // OkHttpClient provider.
    return provideCurrencyIconImageLoader(contextProvider.get(), okHttpClientProvider.get());
  }

  public static Modules_ProvideCurrencyIconImageLoaderFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new Modules_ProvideCurrencyIconImageLoaderFactory(contextProvider, okHttpClientProvider);
  }

  public static ImageLoader provideCurrencyIconImageLoader(Context context,
      OkHttpClient okHttpClient) {
    ImageLoader imageLoader = Modules.INSTANCE.provideCurrencyIconImageLoader(context, okHttpClient);
    // Throws NullPointerException with this message when Modules returns null, so get() never
    // yields null.
    Objects.requireNonNull(imageLoader, "Cannot return null from a non-@Nullable @Provides method");
    return imageLoader;
  }
}
