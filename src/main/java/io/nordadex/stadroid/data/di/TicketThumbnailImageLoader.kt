/*
 * Qualifier for the ImageLoader that decodes thumbnails at the exact requested size.
 */
package io.nordadex.stadroid.data.di

@Retention(AnnotationRetention.BINARY)
annotation class TicketThumbnailImageLoader
