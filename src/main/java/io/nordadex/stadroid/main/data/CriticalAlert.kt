/*
 * Holds an alert's title and text, both nullable.
 */
package io.nordadex.stadroid.main.data

import androidx.annotation.Keep

@Keep
data class CriticalAlert(
    val title: String?,
    val text: String?
)
