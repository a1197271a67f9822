/*
 * Posts a fixed phone number to the evidence endpoint using the saved JWT.
 */
package app.profile.data

suspend fun UserRemoteDataSource.submitUserFixedPhone(phone: String) {
        apiService.scheduleEvidenceIr(userSettings.getJwtToken() ?: "", phone)
    }
