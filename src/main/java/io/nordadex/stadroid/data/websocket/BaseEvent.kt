/*
 * Common shape of incoming messages; each channel's subclass narrows body.
 */
package io.nordadex.stadroid.data.websocket

abstract class BaseEvent() {
    abstract val event: String
    abstract val channel: String?
    abstract val body: Any?
    abstract val reason: String?
}
