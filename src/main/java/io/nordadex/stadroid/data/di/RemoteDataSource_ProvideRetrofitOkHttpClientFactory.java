package io.nordadex.stadroid.data.di;

import java.util.Objects;

import mv.a_2;

import app.ui4.AuthInterceptor;

import xy.n_2;
import xy.z_2;

/**
 * Combines three inputs into one client and keeps none of them, so every get() resolves all three
 * providers and RemoteDataSource again.
 */
public final class RemoteDataSource_ProvideRetrofitOkHttpClientFactory implements a_2<z_2> {
    private final a_2<z_2.a_2> okhttpBuilderProvider;

    /**
     * This field feeds the authInterceptor parameter of provideRetrofitOkHttpClient.
     */
    private final a_2<AuthInterceptor> stemeraldInterceptorProvider;

    private final a_2<n_2> cookieJarProvider;

    public RemoteDataSource_ProvideRetrofitOkHttpClientFactory(
            a_2<z_2.a_2> okhttpBuilderProvider,
            a_2<AuthInterceptor> stemeraldInterceptorProvider,
            a_2<n_2> cookieJarProvider) {
        this.okhttpBuilderProvider = okhttpBuilderProvider;
        this.stemeraldInterceptorProvider = stemeraldInterceptorProvider;
        this.cookieJarProvider = cookieJarProvider;
    }

    @Override
    public z_2 get() {
        // Arguments resolve left to right: builder, then interceptor, then cookie jar.
        return provideRetrofitOkHttpClient(okhttpBuilderProvider.get(), stemeraldInterceptorProvider.get(), cookieJarProvider.get());
    }

    public static RemoteDataSource_ProvideRetrofitOkHttpClientFactory create(
            a_2<z_2.a_2> okhttpBuilderProvider,
            a_2<AuthInterceptor> stemeraldInterceptorProvider,
            a_2<n_2> cookieJarProvider) {
        return new RemoteDataSource_ProvideRetrofitOkHttpClientFactory(okhttpBuilderProvider, stemeraldInterceptorProvider, cookieJarProvider);
    }

    public static z_2 provideRetrofitOkHttpClient(z_2.a_2 okhttpBuilder,
            AuthInterceptor authInterceptor, n_2 cookieJar) {
        // A null client throws NullPointerException here, at injection, rather than later at first
        // use.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideRetrofitOkHttpClient(okhttpBuilder, authInterceptor, cookieJar), "Cannot return null from a non-@Nullable @Provides method");
    }
}
