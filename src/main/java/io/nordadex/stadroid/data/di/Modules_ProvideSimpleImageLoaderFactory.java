/*
 * Supplies a coil ImageLoader made by Modules.provideSimpleImageLoader from a Context and an
 * OkHttpClient. create() is a plain wrapper around the constructor, and the static method can be
 * used on its own.
 */
package io.nordadex.stadroid.data.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import coil.ImageLoader;

import okhttp3.OkHttpClient;

/**
 * Every get() resolves the context and OkHttpClient dependencies and requests a loader from Modules. No
 * instance is stored here.
 */
public final class Modules_ProvideSimpleImageLoaderFactory implements Provider<ImageLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public Modules_ProvideSimpleImageLoaderFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ImageLoader get() {
    // Both providers are asked for a value on each call, the Context first.
    return provideSimpleImageLoader(contextProvider.get(), okHttpClientProvider.get());
  }

  public static Modules_ProvideSimpleImageLoaderFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new Modules_ProvideSimpleImageLoaderFactory(contextProvider, okHttpClientProvider);
  }

  public static ImageLoader provideSimpleImageLoader(Context context, OkHttpClient okHttpClient) {
    ImageLoader imageLoader = Modules.INSTANCE.provideSimpleImageLoader(context, okHttpClient);
    // If Modules returns null, this throws NullPointerException with the message, so get() never
    // yields null.
    Objects.requireNonNull(imageLoader, "Cannot return null from a non-@Nullable @Provides method");
    return imageLoader;
  }
}
