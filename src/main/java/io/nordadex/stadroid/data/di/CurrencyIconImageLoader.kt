/*
 * Qualifier that tells the SVG-capable currency icon ImageLoader apart from the other loaders.
 */
package io.nordadex.stadroid.data.di

@Retention(AnnotationRetention.BINARY)
annotation class CurrencyIconImageLoader
