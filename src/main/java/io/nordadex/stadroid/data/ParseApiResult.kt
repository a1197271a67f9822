package io.nordadex.stadroid.data

import errors.isUnauthorizedError
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

abstract class ParseApiResult {
    /**
     * A null result still becomes Success. Every non-HTTP Exception, except CancellationException
     * which is rethrown, is returned as NetworkException.
     */
    suspend fun <T : Any> parseResult(
        logTag: String? = null, call: suspend () -> T?
    ): ApiResult<T> {
        try {
            val result = call()
            return ApiResult.Success(result as T)
        } catch (e: HttpException) {
            // The check is evaluated but its result is not acted on here
            e.isUnauthorizedError()
            return ApiResult.HttpException(e)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return ApiResult.NetworkException(e)
        }
    }

    abstract suspend fun clearSession()
}
