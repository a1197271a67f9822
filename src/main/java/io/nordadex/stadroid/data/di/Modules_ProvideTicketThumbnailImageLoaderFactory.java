package io.nordadex.stadroid.data.di;

import android.content.Context;

import java.util.Objects;

import mv.a_2;

import app.chain.d_2;

import xy.z_2;

/**
 * Both providers are resolved on every get(), and Modules is asked for a loader each time. Nothing
 * is cached in this class.
 */
public final class Modules_ProvideTicketThumbnailImageLoaderFactory implements a_2<d_2> {
  private final a_2<Context> contextProvider;

  private final a_2<z_2> okHttpClientProvider;

  public Modules_ProvideTicketThumbnailImageLoaderFactory(a_2<Context> contextProvider,
      a_2<z_2> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public d_2 get() {
    return provideTicketThumbnailImageLoader(contextProvider.get(), okHttpClientProvider.get());
  }

  public static Modules_ProvideTicketThumbnailImageLoaderFactory create(
      a_2<Context> contextProvider, a_2<z_2> okHttpClientProvider) {
    return new Modules_ProvideTicketThumbnailImageLoaderFactory(contextProvider, okHttpClientProvider);
  }

  public static d_2 provideTicketThumbnailImageLoader(Context context,
      z_2 okHttpClient) {
    d_2 imageLoader = Modules.INSTANCE.provideTicketThumbnailImageLoader(context, okHttpClient);
    // Null from Modules throws NullPointerException with this message, so no null loader reaches
    // injection.
    Objects.requireNonNull(imageLoader, "Cannot return null from a non-@Nullable @Provides method");
    return imageLoader;
  }
}
