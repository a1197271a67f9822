/*
 * Enumerates the two connection states: connected and disconnected.
 */
package io.nordadex.stadroid.data.model

enum class ConnectionStatus {
    connected,
    disconnected
}
