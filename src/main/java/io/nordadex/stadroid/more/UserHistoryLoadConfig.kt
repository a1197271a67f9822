/*
 * One shared constant, PAGE_SIZE, fixed at 20 items.
 */
package io.nordadex.stadroid.more

object UserHistoryLoadConfig {
    const val PAGE_SIZE = 20
}
