/*
 * Wraps the outcome of a request as one sealed type: Loading, Success with the response,
 * HttpException holding a retrofit2 error, or NetworkException holding any other exception, and
 * toString gives a short label for each case.
 */
package io.nordadex.stadroid.data

import util.describeError

sealed class ApiResult<out R> {
    object Loading : ApiResult<Nothing>()
    data class Success<T>(val response: T) : ApiResult<T>()
    data class HttpException(val exception: retrofit2.HttpException) : ApiResult<Nothing>()
    data class NetworkException(val exception: Exception) : ApiResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$response]"
            is HttpException -> "HttpError[exception=${exception.describeError()}]"
            is NetworkException -> "NetworkError[exception=${exception.message}]"
            Loading -> "Loading"
        }
    }
}
