/*
 * Sends one picked image as a single multipart part through the evidence endpoint, wrapped in
 * remoteDataSource.parseResult.
 */
package app.kyc.async

import app.profile.repository.UserRepository
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** Birth-certificate step: SUBMIT apiv2/clients/verifications/evidence-ir/1 with the picked image as part "birthCertificate". */
suspend fun UserRepository.submitBirthCertificate(path: String) = remoteDataSource.parseResult {
    // The path is not checked here; OkHttp's asRequestBody reads the file only when the body is
    // written.
    val file = File(path)
    // With no stored JWT, an empty token is sent instead of failing early.
    remoteDataSource.apiService.submitEvidence(remoteDataSource.userSettings.getJwtToken() ?: "", null, null,
        MultipartBody.Part.createFormData("birthCertificate", file.name, file.asRequestBody("image/*".toMediaTypeOrNull())), null, null)
}
