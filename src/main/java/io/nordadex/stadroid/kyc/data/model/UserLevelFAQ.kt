/*
 * Holds one FAQ entry as a plain title and content string pair.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep

@Keep
data class UserLevelFAQ(
    val title: String,
    val content: String
)
