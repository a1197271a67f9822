/*
 * Turns incoming push messages into system notifications and saves refreshed push tokens. For each
 * received message, its notification title and body become a notification on the "general"
 * channel. Tapping it opens MainActivity, with the data payload's "link" as the intent data when
 * that key is present. A new token goes into the injected settings' secure preferences under
 * "fbToken". The two callbacks share only userSettings, which only onNewToken reads.
 */
package io.nordadex.stadroid.notification

import app.messaging.BaseNotificationService
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.exbito.app.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import timber.log.Timber
import androidx.core.app.NotificationManagerCompat

class NotificationService : BaseNotificationService() {

    /**
     * Must be injected before onNewToken runs, since reading an unset lateinit property throws.
     */
    @Inject
    lateinit var userSettings: UserSettings

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Any exception, including the !! on a null sender, is caught and logged below,
        // and the message then shows nothing.
        try {
            Timber.d("From: ${remoteMessage.from!!}")

            // Check if message contains a data payload.
            if (remoteMessage.data.isNotEmpty()) {
                Timber.d("Message data payload: ${remoteMessage.data}")
            }

            // Check if message contains a notification payload.
            remoteMessage.notification?.let {
                Timber.d("Message Notification Body: ${it.body}")
            }

            val title = remoteMessage.notification?.title
            val message = remoteMessage.notification?.body

            val objectId = remoteMessage.data["object_id"]
            val objectType = remoteMessage.data["objectType"]

            // A local function, so it can read remoteMessage's data for the link; it is called
            // exactly once, below.
            fun buildNotification(title: String?, message: String?) {

                val notificationBuilder =
                    NotificationCompat.Builder(this, "general")

                notificationBuilder.setContentTitle(title)
                notificationBuilder.setContentText(message)

                val intent = Intent(this, MainActivity::class.java)
                // The link string is parsed into a Uri and set as the intent data, so MainActivity
                // can read it; without the key the intent only opens the activity.
                remoteMessage.data["link"]?.let { link -> intent.data = Uri.parse(link) }
                // Request code 0 is the same for every message; on API 23 and later the
                // PendingIntent is immutable, otherwise FLAG_UPDATE_CURRENT lets an existing
                // matching one take this intent's extras.
                val pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    })
                notificationBuilder.setContentIntent(pendingIntent)
                notificationBuilder.setSmallIcon(R.drawable.ic_notification_small)
                notificationBuilder.setColor(resources.getColor(R.color.colorSecondary))

                // Content text alone shows as a single line; the big-text style shows the whole
                // body when the notification is expanded.
                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.bigText(message)
                notificationBuilder.setStyle(bigTextStyle)
                // The id comes from the current millisecond cut to an Int, so each message posts a
                // new notification instead of replacing the last; two posted in the same
                // millisecond share an id.
                NotificationManagerCompat.from(this).notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
            }

            buildNotification(title, message)

        } catch (e: Exception) {
            Timber.e(e, "Failed to show notification")
        }
    }

    override fun onNewToken(token: String) {
        Timber.d("Refreshed token")
        userSettings.securePrefs.edit().putString("fbToken", token).apply()
    }
}
