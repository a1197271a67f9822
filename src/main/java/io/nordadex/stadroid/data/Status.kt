/*
 * Three status values: one running state and two end results.
 */
package io.nordadex.stadroid.data

enum class Status {
    RUNNING, SUCCESS, FAILED
}
