/*
 * Declares a marker annotation that is stored in class files but is not visible through
 * reflection.
 */
package io.nordadex.stadroid.data.di

@Retention(AnnotationRetention.BINARY)
annotation class WebSocketOkHttpClient
