/*
 * Qualifier for the OkHttpClient built from the common builder with no additions; all four image
 * loaders take it.
 */
package io.nordadex.stadroid.data.di

@Retention(AnnotationRetention.BINARY)
annotation class NormalOkHttpClient
