/*
 * Submits a national card image and a selfie for classic verification. The outer class passes the
 * request to uploadSession.parseResult under the label "classic". The inner request sends both
 * files as multipart parts with the stored token.
 */
package app.kyc.verification

import io.nordadex.stadroid.profile.data.model.User
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ClassicVerificationCoroutine(
    private val uploadSession: UploadSession,
    private val nationalCardPath: File,
    private val selfiePath: File
) {

    suspend operator fun invoke() = uploadSession.parseResult("classic",
        ClassicVerificationRequestCoroutine(nationalCardPath, selfiePath, uploadSession))

    class ClassicVerificationRequestCoroutine(
        private val nationalCardPath: File,
        private val selfiePath: File,
        private val uploadSession: UploadSession
    ) : suspend () -> User {
        override suspend operator fun invoke(): User {
            // Both files share one generic binary media type, unlike the liveness upload, and keep
            // their own file names as part file names.
            val mediaType = "application/octet-stream".toMediaTypeOrNull()
            val nationalCard = MultipartBody.Part.createFormData(
                "nationalCard",
                nationalCardPath.getName(),
                RequestBody.create(
                    mediaType,
                    nationalCardPath
                )
            )
            val selfie = MultipartBody.Part.createFormData(
                "selfie",
                selfiePath.getName(),
                RequestBody.create(
                    mediaType,
                    selfiePath
                )
            )
            // A missing token is sent as an empty string.
            return uploadSession.dataService.submitNationalCardWithSelfie(uploadSession.settings.getToken() ?: "",
                nationalCard, selfie)
        }
    }
}
