package io.nordadex.stadroid.more.model

import androidx.annotation.Keep
import java.util.Date

/**
 * A support ticket as TicketApi returns it; lastMessage is the newest message of its thread.
 */
@Keep
data class Ticket(
    var id: Long,
    var title: String?,
    var department: TicketDepartment?,
    var status: String?,
    var isClosed: Boolean,
    var rate: Int?,
    var lastMessage: TicketMessage?,
    var createdAt: Date?,
    var modifiedAt: Date?
)
