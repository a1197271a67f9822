package app.security

/**
 * With no stored JWT the request still goes out, with an empty Authorization value.
 */
internal suspend fun SessionClearer.getSecurityLogs(
    skip: Int,
    take: Int,
    type: String,
    createdAt: String
) =
    apiService.fetchSecurityLogs(settings.getJwtToken() ?: "", skip, take, type, createdAt)
