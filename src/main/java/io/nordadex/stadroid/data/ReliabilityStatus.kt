/*
 * Lists three reliability levels; being private, the enum is visible only inside this file.
 */
package io.nordadex.stadroid.data

private enum class ReliabilityStatus {
    LIVE,
    CACHE,
    NONE
}
