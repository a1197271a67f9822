package io.nordadex.stadroid.more.model

import androidx.annotation.Keep
import java.util.Date

/**
 * One message of a ticket thread; isAnswer marks support's replies.
 */
@Keep
data class TicketMessage(
    var id: Long,
    var ticketId: Long?,
    var text: String,
    var isAnswer: Boolean,
    var attachmentUrl: String?,
    var attachmentThumbnailUrl: String?,
    var createdAt: Date?,
    var modifiedAt: Date?
)
