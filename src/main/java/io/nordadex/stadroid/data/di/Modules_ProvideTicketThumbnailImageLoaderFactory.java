/*
 * Provider that builds a coil ImageLoader through Modules.provideTicketThumbnailImageLoader from a
 * resolved Context and OkHttpClient each time get() runs. It holds only the two providers.
 */
package io.nordadex.stadroid.data.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import coil.ImageLoader;

import okhttp3.OkHttpClient;

public final class Modules_ProvideTicketThumbnailImageLoaderFactory implements Provider<ImageLoader> {
  /**
   * Stored as a provider, not a value, so the Context is looked up again on each get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public Modules_ProvideTicketThumbnailImageLoaderFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ImageLoader get() {
    // Resolves the Context provider first, then the OkHttpClient provider, and keeps neither
    // result.
    return provideTicketThumbnailImageLoader(contextProvider.get(), okHttpClientProvider.get());
  }

  public static Modules_ProvideTicketThumbnailImageLoaderFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new Modules_ProvideTicketThumbnailImageLoaderFactory(contextProvider, okHttpClientProvider);
  }

  public static ImageLoader provideTicketThumbnailImageLoader(Context context,
      OkHttpClient okHttpClient) {
    ImageLoader imageLoader = Modules.INSTANCE.provideTicketThumbnailImageLoader(context, okHttpClient);
    // A null loader from Modules throws NullPointerException with this message, so callers never
    // receive null.
    Objects.requireNonNull(imageLoader, "Cannot return null from a non-@Nullable @Provides method");
    return imageLoader;
  }
}
