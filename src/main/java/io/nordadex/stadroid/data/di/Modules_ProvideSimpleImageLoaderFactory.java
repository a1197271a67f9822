package io.nordadex.stadroid.data.di;

import android.content.Context;

import java.util.Objects;

import mv.a_2;

import app.chain.d_2;

import xy.z_2;

/**
 * Every get() resolves the context and z_2 dependencies and requests a loader from Modules. No
 * instance is stored here.
 */
public final class Modules_ProvideSimpleImageLoaderFactory implements a_2<d_2> {
  private final a_2<Context> contextProvider;

  private final a_2<z_2> okHttpClientProvider;

  public Modules_ProvideSimpleImageLoaderFactory(a_2<Context> contextProvider,
      a_2<z_2> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public d_2 get() {
    return provideSimpleImageLoader(contextProvider.get(), okHttpClientProvider.get());
  }

  public static Modules_ProvideSimpleImageLoaderFactory create(
      a_2<Context> contextProvider, a_2<z_2> okHttpClientProvider) {
    return new Modules_ProvideSimpleImageLoaderFactory(contextProvider, okHttpClientProvider);
  }

  public static d_2 provideSimpleImageLoader(Context context, z_2 okHttpClient) {
    d_2 imageLoader = Modules.INSTANCE.provideSimpleImageLoader(context, okHttpClient);
    // A null loader throws NullPointerException with this message instead of being injected.
    Objects.requireNonNull(imageLoader, "Cannot return null from a non-@Nullable @Provides method");
    return imageLoader;
  }
}
