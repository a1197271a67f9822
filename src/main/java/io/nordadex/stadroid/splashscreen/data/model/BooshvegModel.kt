/*
 * Carries device and app details as strings, such as id, time, language, theme, network and
 * versions, with an optional user id that defaults to null.
 */
package io.nordadex.stadroid.splashscreen.data.model

import androidx.annotation.Keep

@Keep
data class BooshvegModel(
    val androidId: String,
    val dateTime: String,
    val language: String,
    val buildType: String,
    val theme: String,
    val networkType: String,
    val version: String,
    val brand: String,
    val appVersion: String,
    val userId: Long? = null
)
