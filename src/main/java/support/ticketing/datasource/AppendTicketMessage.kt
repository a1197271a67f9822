package support.ticketing.datasource

import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Sends the message as multipart, plus the file at attachment when given; a missing token goes out
 * empty.
 */
suspend fun TicketingRemoteDataSource.appendMessage(ticketId: Long, message: String, attachment: String?): Ticket {
        val token = userSettings.token ?: ""

        val messagePart = MultipartBody.Part.createFormData("message", message)
        val attachmentPart = attachment?.let {
            val photoFile = File(it)
            val mediaTypeString = getMimeType(photoFile)
            // The file is read when the request is written.
            val photoRequestBody: RequestBody = photoFile.asRequestBody(mediaTypeString)
            MultipartBody.Part.createFormData("attachment", photoFile.name, photoRequestBody)
        }

        return apiService.appendTicketMessage(token, ticketId, messagePart, attachmentPart)
    }
