/*
 * Qualifier for the client with 30-second connect and read and one-minute write timeouts.
 */
package io.nordadex.stadroid.data.di

@Retention(AnnotationRetention.BINARY)
annotation class UploadServiceOkHttpClient
