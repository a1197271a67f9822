/*
 * Four states a content load can be in, from LOADING to FAILED.
 */
package io.nordadex.stadroid.data

enum class ContentStatus {
    LOADING,
    LOADED,
    COMPLETED,
    FAILED
}
