/*
 * Qualifier for the client with the cookie jar and AuthInterceptor that backs Retrofit.
 */
package io.nordadex.stadroid.data.di

@Retention(AnnotationRetention.BINARY)
annotation class RetrofitOkHttpClient
