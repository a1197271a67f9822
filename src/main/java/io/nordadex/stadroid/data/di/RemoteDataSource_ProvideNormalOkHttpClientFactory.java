package io.nordadex.stadroid.data.di;

import java.util.Objects;

import mv.a_2;

import xy.z_2;

/**
 * Turns the builder from okhttpBuilderProvider into a client. Nothing is kept here, so each get()
 * resolves the builder and calls RemoteDataSource again.
 */
public final class RemoteDataSource_ProvideNormalOkHttpClientFactory implements a_2<z_2> {
    private final a_2<z_2.a_2> okhttpBuilderProvider;

    public RemoteDataSource_ProvideNormalOkHttpClientFactory(
            a_2<z_2.a_2> okhttpBuilderProvider) {
        this.okhttpBuilderProvider = okhttpBuilderProvider;
    }

    @Override
    public z_2 get() {
        return provideNormalOkHttpClient(okhttpBuilderProvider.get());
    }

    public static RemoteDataSource_ProvideNormalOkHttpClientFactory create(
            a_2<z_2.a_2> okhttpBuilderProvider) {
        return new RemoteDataSource_ProvideNormalOkHttpClientFactory(okhttpBuilderProvider);
    }

    public static z_2 provideNormalOkHttpClient(z_2.a_2 okhttpBuilder) {
        // A null client throws NullPointerException with this message.
        return Objects.requireNonNull(RemoteDataSource.INSTANCE.provideNormalOkHttpClient(okhttpBuilder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
