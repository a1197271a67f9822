package io.nordadex.stadroid.data.model

/**
 * Declared from live data through cache to nothing; reordering changes ordinal values.
 */
enum class ReliabilityStatus {
    /**
     * Data retrieved was live
     */
    LIVE,

    /**
     * There was a problem retrieving the data and we used some cache.
     */
    CACHE,

    /**
     * We got nothing
     */
    NONE
}
