/*
 * Runs as a WorkManager job that sends three files and seven text fields, all read from
 * RegistrationStore, to the API in one multipart call to submitMyEvidences. It first checks the
 * stored attempt count, then builds the file parts, then makes the call inside a blocking
 * coroutine. The outcome becomes the job's result: failure, success or retry.
 */
package io.nordadex.stadroid.util

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.nordadex.stadroid.data.getStemeraldApiClient
import io.nordadex.stadroid.data.mimeType
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody
import timber.log.Timber

class EvidenceUploadWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // Once more than 5 attempts are recorded, failure stops WorkManager from scheduling this
        // job again.
        if (RegistrationStore.uploadAttempts > 5) return Result.failure()
        val idCardFile = File(RegistrationStore.fields.read(""))
        // RequestBody.create streams the file when the request is written, so a missing file shows
        // up during the upload, not here.
        val idCardRequestBody = idCardFile.run {
            RequestBody.create(mimeType(this), this)
        }
        val idCard =
            MultipartBody.Part.createFormData("idCard", idCardFile.name, idCardRequestBody)

        val idCardSecondaryFile = File(RegistrationStore.fields.read(""))
        val idCardSecondaryRequestBody = idCardSecondaryFile.run {
            RequestBody.create(mimeType(this), this)
        }
        val idCardSecondary =
            MultipartBody.Part.createFormData(
                "idCardSecondary",
                idCardSecondaryFile.name,
                idCardSecondaryRequestBody

            )

        val idCardTertiaryFile = File(RegistrationStore.fields.read(""))
        val idCardTertiaryRequestBody = idCardTertiaryFile.run {
            RequestBody.create(mimeType(this), this)
        }
        val idCardTertiary =
            MultipartBody.Part.createFormData("idCardTertiary", idCardTertiaryFile.name, idCardTertiaryRequestBody)


        // doWork is synchronous on WorkManager's background thread, so runBlocking waits for the
        // suspend API call before returning a Result.
        return runBlocking {
            try {
                // A null field is sent as an empty form value rather than being left out.
                val firstName = MultipartBody.Part.createFormData("firstName", RegistrationStore.fields.read("") ?: "")
                val lastName = MultipartBody.Part.createFormData("lastName", RegistrationStore.fields.read("") ?: "")

                val address = MultipartBody.Part.createFormData("address", RegistrationStore.fields.read("") ?: "")
                val birthday = MultipartBody.Part.createFormData("birthday", RegistrationStore.fields.read("") ?: "")
                val cityId = MultipartBody.Part.createFormData("cityId", RegistrationStore.fields.read("") ?: "")
                val gender = MultipartBody.Part.createFormData("gender", RegistrationStore.fields.read("") ?: "")
                val nationalCode = MultipartBody.Part.createFormData("nationalCode", RegistrationStore.fields.read("") ?: "")
                getStemeraldApiClient().submitMyEvidences(
                    null,
                    firstName,
                    lastName,
                    gender,
                    birthday,
                    cityId,
                    nationalCode,
                    address,
                    idCard,
                    idCardSecondary,
                    idCardTertiary
                )
                // Success is reported only when submitMyEvidences returns without throwing.
                Result.success()
            } catch (e: Exception) {
                Timber.e(e)
                // Any exception from the text parts or the call is logged and triggers a retry,
                // which counts against the attempt limit only if something updates uploadAttempts.
                Result.retry()
            }
        }
    }
}
