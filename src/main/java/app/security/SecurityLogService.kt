/*
 * Retrofit interface for the logs endpoint.
 */
package app.security

import io.nordadex.stadroid.more.model.SecurityLog
import retrofit2.http.Header
import retrofit2.http.HTTP
import retrofit2.http.Query

interface SecurityLogService {
    /**
     * A null type or createdAt is left out of the query string.
     */
    @HTTP(method = "GET", hasBody = false, path = "apiv2/logs")
    suspend fun fetchSecurityLogs(
        @Header("Authorization") jwtToken: String,
        @Query("skip") skip: Int,
        @Query("take") take: Int,
        @Query("type") type: String?,
        @Query("createdAt") createdAt: String?,
    ): List<SecurityLog>
}
