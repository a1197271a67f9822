/*
 * Callback contract: onError takes a failure, and onSuccess turns a result into the caller-chosen
 * type T.
 */
package io.nordadex.stadroid.data

interface ResponseTest {
    fun onError(throwable: Throwable)
    fun <T> onSuccess(any: Any): T
}
