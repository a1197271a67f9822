/*
 * Fetches the ticket departments from the API service with the stored JWT token.
 */
package support.ticketing.datasource

suspend fun ParseApiRepository.refreshTicketDepartments()
        = apiService.getDepartments(userSettings.getJwtToken() ?: "")
