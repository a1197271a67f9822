/*
 * Enumerates four content states: loading, loaded, completed and failed.
 */
package io.nordadex.stadroid.data.model

enum class ContentStatus {
    LOADING,
    LOADED,
    COMPLETED,
    FAILED
}
