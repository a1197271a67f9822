/*
 * Posts a message, with an optional file attachment, to an existing ticket as a multipart request
 * carrying the stored JWT token.
 */
package support.ticketing.datasource

import io.nordadex.stadroid.more.model.TicketMessage
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun ParseApiRepository.appendMessage(ticketId: Long, message: String, attachment: String?): TicketMessage {
        val token = userSettings.getJwtToken() ?: ""

        val messagePart = MultipartBody.Part.createFormData("message", message)
        // A null path adds no attachment part; otherwise the file is sent under its own name with
        // the media type resolveMediaType picks.
        val attachmentPart = attachment?.let {
            val photoFile = File(it)
            val mediaTypeString = resolveMediaType(photoFile)
            val photoRequestBody: RequestBody = photoFile.asRequestBody(mediaTypeString)
            MultipartBody.Part.createFormData("attachment", photoFile.name, photoRequestBody)
        }

        return apiService.appendTicketMessage(token, ticketId, messagePart, attachmentPart)
    }
