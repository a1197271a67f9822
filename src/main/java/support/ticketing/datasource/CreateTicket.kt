package support.ticketing.datasource

import android.os.Build
import io.nordadex.stadroid.more.model.Ticket
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun ParseApiRepository.createTicket(departmentId: Long?, title: String?, message: String?, attachment: String?): Ticket {
        val token = userSettings.getJwtToken() ?: ""

        val departmentIdPart = MultipartBody.Part.createFormData("departmentId", departmentId.toString())
        val titlePart = MultipartBody.Part.createFormData("title", title.toString())
        // The message is followed by a block describing the client device and app
        val messagePart = MultipartBody.Part.createFormData(
            "message",
            "%s$$$\n%s\n%s\n%s\n$$$".format(
                message.toString(),
                "Platform: Android",
                "OsVersion: ${Build.VERSION.RELEASE}",
                "AppVersion: 2.0.5"
            )
        )
        val attachmentPart = attachment?.let {
            val photoFile = File(it)
            val mediaTypeString = resolveMediaType(photoFile)
            val photoRequestBody: RequestBody = photoFile.asRequestBody(mediaTypeString)
            MultipartBody.Part.createFormData("attachment", photoFile.name, photoRequestBody)
        }
        return apiService.createTicket(
            token,
            departmentIdPart,
            titlePart,
            messagePart,
            attachmentPart
        )
    }
