/*
 * Holds a banner action's text; all three link fields may be null.
 */
package io.nordadex.stadroid.main.data

import androidx.annotation.Keep

@Keep
data class BannerActionTextModel(
    val text: String,
    val webappLink: String?,
    val androidLink: String?,
    val androidLinkType: String?
)
