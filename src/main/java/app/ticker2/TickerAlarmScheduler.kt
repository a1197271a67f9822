/*
 * Schedules a one-shot exact alarm that broadcasts to the ticker widget receiver after an
 * interval. The pending intent is built once per scheduler with a fixed request code, so each
 * schedule call replaces the pending alarm instead of adding another. The interval starts at four
 * seconds and switches to the user's update frequency after the first call with isDefaultInterval
 * false.
 */
package app.ticker2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.format.DateUtils
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.more.ticker.widget.TickerWidgetReceiver
import io.nordadex.stadroid.util.UserSettings

class TickerAlarmScheduler(private val settings: UserSettings) {
    val alarmManager =
        Application.instance?.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Kept between calls, so once a non-default call sets it, later default calls reuse that value
     * instead of four seconds.
     */
    private var intervalMillis = (4 * DateUtils.SECOND_IN_MILLIS)
    val pendingIntent: PendingIntent = run {
        // From Android 12 a mutability flag is required; FLAG_UPDATE_CURRENT reuses a matching
        // intent and refreshes its extras.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val intent = Intent(Application.instance, TickerWidgetReceiver::class.java)
        PendingIntent.getBroadcast(Application.instance, 107, intent, flag)
    }

    fun schedule(isDefaultInterval: Boolean) {
        // On Android 12+ without exact alarm permission no alarm is set, so the widget gets no
        // further scheduled broadcast from this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            // Alarm permission was not granted!
            return
        }

        if (!isDefaultInterval) {
            // The setting is in seconds; for example 30 becomes 30,000 ms.
            intervalMillis = settings.tickerUpdateFrequency * DateUtils.SECOND_IN_MILLIS
        }

        // RTC uses wall-clock time and does not wake the device, so a broadcast due while asleep
        // waits until the device wakes.
        alarmManager.setExact(
            AlarmManager.RTC,
            System.currentTimeMillis() + intervalMillis,
            pendingIntent
        )
    }
}
