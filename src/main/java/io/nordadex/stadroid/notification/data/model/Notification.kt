/*
 * Describes one notification record as read from JSON, with each property bound to the key of the
 * same name through Gson's SerializedName. Timestamps arrive as Date values, and body holds
 * whatever shape the payload carries.
 */
package io.nordadex.stadroid.notification.data.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class Notification(
    @com.google.gson.annotations.SerializedName("id")
    var id: Long,

    @com.google.gson.annotations.SerializedName("memberId")
    var memberId: Long,

    @com.google.gson.annotations.SerializedName("template")
    var template: String?,

    @com.google.gson.annotations.SerializedName("thumbnail")
    var thumbnail: String?,

    @com.google.gson.annotations.SerializedName("title")
    var title: String,

    @com.google.gson.annotations.SerializedName("isRead")
    var isRead: Boolean,

    @com.google.gson.annotations.SerializedName("target")
    var target: String?,

    @com.google.gson.annotations.SerializedName("createdAt")
    var createdAt: Date,

    @com.google.gson.annotations.SerializedName("readAt")
    var readAt: Date?,

    @com.google.gson.annotations.SerializedName("terminatedAt")
    var terminatedAt: Date?,

    @com.google.gson.annotations.SerializedName("removedAt")
    var removedAt: Date?,

    @com.google.gson.annotations.SerializedName("startedAt")
    var startedAt: Date?,

    @com.google.gson.annotations.SerializedName("priority")
    var priority: Long?,

    @com.google.gson.annotations.SerializedName("severity")
    var severity: Long?,

    @com.google.gson.annotations.SerializedName("description")
    var description: String,

    @com.google.gson.annotations.SerializedName("topic")
    var topic: String?,

    @com.google.gson.annotations.SerializedName("body")
    var body: Any?,

    @com.google.gson.annotations.SerializedName("contentType")
    var contentType: String?,

    @com.google.gson.annotations.SerializedName("reason")
    var reason: String?,

    @com.google.gson.annotations.SerializedName("type")
    var type: String?,

    @com.google.gson.annotations.SerializedName("link")
    var link: String?,

    @com.google.gson.annotations.SerializedName("status")
    var status: String?,
)
