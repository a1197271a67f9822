/*
 * Immutable holder for one banner's settings, with its call-to-action text nested as a
 * BannerActionTextModel.
 */
package io.nordadex.stadroid.main.data

import androidx.annotation.Keep

@Keep
data class AppsBannersConfig(
    val platform: String,
    val type: String,
    val clientState: Int,
    val priority: Int,
    val icon: String,
    val content: String,
    val cta: BannerActionTextModel,
    val pages: List<String>
)
