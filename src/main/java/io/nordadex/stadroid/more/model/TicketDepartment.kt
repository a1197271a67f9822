package io.nordadex.stadroid.more.model

import androidx.annotation.Keep

/**
 * Both id and title are non-null.
 */
@Keep
data class TicketDepartment(
    var id: Long,
    var title: String
) {
    /** The department list's dropdown shows and matches departments by this text. */
    override fun toString() = title
}
