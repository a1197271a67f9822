/*
 * Qualifier for the chart ImageLoader, whose memory cache policy is disabled.
 */
package io.nordadex.stadroid.data.di

@Retention(AnnotationRetention.BINARY)
annotation class MarketChartImageLoader
