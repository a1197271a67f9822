/*
 * Builds two multipart file parts, posts both in a single dataService call, and has parseResult
 * labelled "vr" turn the response into an ApiResult of User.
 */
package app.kyc.verification

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.User
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * VR verification step. Submits the national card file and the speech
 * file together in one multipart call.
 */
internal class VrVerificationWork(
    private val uploadSession: UploadSession,
    private val nationalCardFile: File,
    private val speechFile: File,
) {

    suspend fun vrVerification(): ApiResult<User> = uploadSession.parseResult("vr") {
        // Each part's content type comes from resolveMediaType for its own file, and OkHttp reads
        // the file content only when the request body is written.
        val cardVideoPart = MultipartBody.Part
            .createFormData(
                "nationalCard",
                nationalCardFile.name,
                RequestBody.create(uploadSession.resolveMediaType(nationalCardFile), nationalCardFile)
            )

        val speechPart = MultipartBody.Part
            .createFormData(
                "speechFile",
                speechFile.name,
                RequestBody.create(uploadSession.resolveMediaType(speechFile), speechFile)
            )

        // When settings has no token, an empty string is sent in its place instead of stopping the
        // upload.
        uploadSession.dataService.submitNationalCardWithSpeech(
            uploadSession.settings.getToken() ?: "", cardVideoPart, speechPart
        )
    }
}
