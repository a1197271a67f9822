/*
 * Uploads liveness evidence for verification. The outer class passes the request to
 * uploadSession.parseResult under the label "ar". The inner request builds multipart parts from
 * the three files and the card serial, then sends them with the stored token.
 */
package app.kyc.verification

import io.nordadex.stadroid.profile.data.model.User
import java.io.File
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ArVerificationCoroutine(private val uploadSession: UploadSession,
                              private val liveFaceFile: File,
                              private val livenessFile: File,
                              private val speechFile: File,
                              private val nationalCardSerial: String
) {
    suspend operator fun invoke() = uploadSession.parseResult("ar",
        ArVerificationRequestCoroutine(uploadSession, liveFaceFile, livenessFile, speechFile, nationalCardSerial))

    class ArVerificationRequestCoroutine(
        private val uploadSession: UploadSession,
        private val liveFaceFile: File,
        private val livenessFile: File,
        private val speechFile: File,
        private val nationalCardSerial: String
    ) : suspend () -> User {
        override suspend operator fun invoke(): User {
            // Each file's media type comes from resolveMediaType, but the part file names are
            // fixed. The server therefore sees liveFace.jpeg, livenessFile.gif and speechFile.mp4
            // whatever the local files are called.
            val liveFaceBody = RequestBody.create(uploadSession.resolveMediaType(liveFaceFile), liveFaceFile)
            val liveFaceBodyPart = MultipartBody.Part.createFormData("liveFace", "liveFace.jpeg", liveFaceBody)
            val livenessFileBody = RequestBody.create(uploadSession.resolveMediaType(livenessFile), livenessFile)
            val livenessFileBodyPart = MultipartBody.Part.createFormData("livenessFile", "livenessFile.gif", livenessFileBody)
            val speechFileBody = RequestBody.create(uploadSession.resolveMediaType(speechFile), speechFile)
            val speechFileBodyPart = MultipartBody.Part.createFormData("speechFile", "speechFile.mp4", speechFileBody)
            val textPlain = "text/plain".toMediaTypeOrNull()
            // Locale.ROOT makes the upper-casing independent of the device locale, so "ab12"
            // becomes "AB12" on every device.
            val serialBody = nationalCardSerial.uppercase(Locale.ROOT).toRequestBody(textPlain)
            // If no token is stored, the request still goes out, carrying an empty token value
            // instead of failing here.
            return uploadSession.dataService.submitLivenessEvidence(
                uploadSession.settings.getToken() ?: "",
                liveFaceBodyPart, livenessFileBodyPart, speechFileBodyPart, serialBody
            )
        }
    }
}
