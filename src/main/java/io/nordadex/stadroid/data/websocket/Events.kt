/*
 * Holds the event-type strings that websocket messages use, as shared constants.
 */
package io.nordadex.stadroid.data.websocket

object Events {
    const val EVENT_INIT = "init"
    const val EVENT_UPDATE = "update"
    const val EVENT_INSERT = "insert"
    const val EVENT_CANCEL = "cancel"
    const val EVENT_READ = "read"
}
