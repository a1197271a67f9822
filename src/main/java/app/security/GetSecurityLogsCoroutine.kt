/*
 * Fetches one page of security logs, using skip and take, with the stored token.
 */
package app.security

suspend fun SecurityRemoteDataSource.getSecurityLogs(
    skip: Int,
    take: Int,
    type: String?,
    createdAt: String?
) =
    apiService.fetchSecurityLogs(settings.getJwtToken() ?: "", skip, take, type, createdAt)
