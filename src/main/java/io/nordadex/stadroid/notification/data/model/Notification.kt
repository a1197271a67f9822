package io.nordadex.stadroid.notification.data.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class Notification(
    @cj.b_2("id")
    var id: Long,

    @cj.b_2("memberId")
    var memberId: Long,

    @cj.b_2("template")
    var template: String?,

    @cj.b_2("thumbnail")
    var thumbnail: String?,

    @cj.b_2("title")
    var title: String,

    @cj.b_2("isRead")
    var isRead: Boolean,

    @cj.b_2("target")
    var target: String?,

    @cj.b_2("createdAt")
    var createdAt: Date,

    @cj.b_2("readAt")
    var readAt: Date?,

    @cj.b_2("terminatedAt")
    var terminatedAt: Date?,

    @cj.b_2("removedAt")
    var removedAt: Date?,

    @cj.b_2("startedAt")
    var startedAt: Date?,

    @cj.b_2("priority")
    var priority: Long?,

    @cj.b_2("severity")
    var severity: Long?,

    @cj.b_2("description")
    var description: String,

    @cj.b_2("topic")
    var topic: String?,

    @cj.b_2("body")
    var body: Any?,

    @cj.b_2("contentType")
    var contentType: String?,

    @cj.b_2("reason")
    var reason: String?,

    @cj.b_2("type")
    var type: String?,

    @cj.b_2("link")
    var link: String?,

    @cj.b_2("status")
    var status: String?,
)
