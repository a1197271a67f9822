/*
 * Outgoing websocket request: action name, optional channel, optional parameter map.
 */
package io.nordadex.stadroid.data.websocket

import androidx.annotation.Keep

@Keep
data class Action(
    val action: String,
    val channel: String?,
    val params: Map<String, Any?>? = null,
)
