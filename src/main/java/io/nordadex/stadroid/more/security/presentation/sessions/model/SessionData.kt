/*
 * Holds one entry of the sessions list: an optional title, an integer type and an optional
 * Session, with @Keep stopping code shrinking from removing or renaming it.
 */
package io.nordadex.stadroid.more.security.presentation.sessions.model

import androidx.annotation.Keep
import io.nordadex.stadroid.profile.data.model.Session

@Keep
data class SessionData(
    val title: String? = null,
    val type: Int,
    val data: Session? = null
)
