/*
 * Sends the password and second-factor code to the API to turn that factor off; the response is
 * discarded.
 */
package app.profile.data

suspend fun UserRemoteDataSource.disableSecondFactor(password: String, secondFactorCode: String) {
        apiService.disableSecondFactor(
            userSettings.getJwtToken() ?: "", password, secondFactorCode
        )
    }
