/*
 * Action names placed in Action.action; Channel sends subscribe and unsubscribe.
 */
package io.nordadex.stadroid.data.websocket

object Actions {
    const val ACTION_AUTHENTICATE = "authenticate"
    const val ACTION_SUBSCRIBE = "subscribe"
    const val ACTION_UNSUBSCRIBE = "unsubscribe"
    const val ACTION_READ = "read"
}
