/*
 * Sends address and postal code as optional multipart form fields to the evidence endpoint; a null
 * argument becomes a null part, and the last three parts are always null.
 */
package app.profile.data

import io.nordadex.stadroid.profile.data.model.User
import okhttp3.MultipartBody

suspend fun UserRemoteDataSource.submitUserAddress(address: String?, postalCode: String?): User = apiService.submitEvidence(
            userSettings.getJwtToken() ?: "",
            address?.let { MultipartBody.Part.createFormData("address", it) },
            postalCode?.let { MultipartBody.Part.createFormData("postalCode", it) },
    null,
    null,
    null
        )
