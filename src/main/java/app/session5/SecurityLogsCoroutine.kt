/*
 * Loads a page of security logs, selected by skip, take, type and creation date, by passing a
 * GetSecurityLogsCoroutine to the remote data source's parseResult.
 */
package app.session5

import app.security.GetSecurityLogsCoroutine

class SecurityLogsCoroutine(
    private val securityRepository: SecurityRepository,
    private val skip: Int,
    private val take: Int,
    private val type: String,
    private val createdAt: String,
) {
    suspend fun getSecurityLogs() =
        securityRepository.remoteDataSource.parseResult(
            GetSecurityLogsCoroutine(
                remoteDataSource = securityRepository.remoteDataSource,
                skip = skip,
                take = take,
                type = type,
                createdDate = createdAt
            )
        )
}
