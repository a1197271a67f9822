/*
 * Builds an OkHttpClient from three parts, an OkHttpClient.Builder, an AuthInterceptor and a
 * CookieJar, each taken from its own provider and handed to RemoteDataSource.INSTANCE. Only the
 * providers are stored, and all three are resolved on every get() in argument order: builder, then
 * interceptor, then cookie jar. A null result is rejected with a NullPointerException, so
 * consumers always receive a client.
 */
package io.nordadex.stadroid.data.di;

import java.util.Objects;

import javax.inject.Provider;

import app.ui4.AuthInterceptor;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public final class RemoteDataSource_ProvideRetrofitOkHttpClientFactory implements Provider<OkHttpClient> {
    private final Provider<OkHttpClient.Builder> okhttpBuilderProvider;

    /**
     * Supplies the AuthInterceptor that provideRetrofitOkHttpClient receives as its
     * authInterceptor parameter.
     */
    private final Provider<AuthInterceptor> stemeraldInterceptorProvider;

    private final Provider<CookieJar> cookieJarProvider;

    public RemoteDataSource_ProvideRetrofitOkHttpClientFactory(
            Provider<OkHttpClient.Builder> okhttpBuilderProvider,
            Provider<AuthInterceptor> stemeraldInterceptorProvider,
            Provider<CookieJar> cookieJarProvider) {
        this.okhttpBuilderProvider = okhttpBuilderProvider;
        this.stemeraldInterceptorProvider = stemeraldInterceptorProvider;
        this.cookieJarProvider = cookieJarProvider;
    }

    @Override
    public OkHttpClient get() {
        // Left-to-right evaluation fixes the resolution order: the builder provider runs first,
        // the cookie jar provider runs last.
        return provideRetrofitOkHttpClient(okhttpBuilderProvider.get(), stemeraldInterceptorProvider.get(), cookieJarProvider.get());
    }

    /**
     * Takes the providers in the same order as the constructor. Swapping any two would not
     * compile, because their generic types differ.
     */
    public static RemoteDataSource_ProvideRetrofitOkHttpClientFactory create(
            Provider<OkHttpClient.Builder> okhttpBuilderProvider,
            Provider<AuthInterceptor> stemeraldInterceptorProvider,
            Provider<CookieJar> cookieJarProvider) {
        return new RemoteDataSource_ProvideRetrofitOkHttpClientFactory(okhttpBuilderProvider, stemeraldInterceptorProvider, cookieJarProvider);
    }

    public static OkHttpClient provideRetrofitOkHttpClient(OkHttpClient.Builder okhttpBuilder,
            AuthInterceptor authInterceptor, CookieJar cookieJar) {
        // Throws a NullPointerException with the fixed message if RemoteDataSource returns null
        // for the combined builder, interceptor and cookie jar.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideRetrofitOkHttpClient(okhttpBuilder, authInterceptor, cookieJar), "Cannot return null from a non-@Nullable @Provides method");
    }
}
