/*
 * Qualifier for the ImageLoader without SVG decoding or a placeholder.
 */
package io.nordadex.stadroid.data.di

@Retention(AnnotationRetention.BINARY)
annotation class SimpleImageLoader
