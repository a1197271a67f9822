/*
 * Four connection states; their ordinal order follows declaration, REALTIME first.
 */
package io.nordadex.stadroid.data.model

enum class NetworkStatus {
    REALTIME,
    ONLINE,
    OFFLINE,
    ERROR
}
