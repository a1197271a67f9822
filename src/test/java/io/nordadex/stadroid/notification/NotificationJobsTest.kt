/*
 * Checks the notifications screen and the push handler against the server data in
 * Screens.server.st: listing and marking read, paging to the end without repeats, reloading when a
 * new notification is pushed over the hub, and opening a push's link. Rows are written into st
 * inside synchronized(st), since the app's requests use the same object from other threads, and
 * tests read it back under the same lock. The screen is then opened and the paused looper run
 * until the expected state shows, with the list's NotificationAdapter read for counts and titles.
 */
package io.nordadex.stadroid.notification

import android.app.NotificationManager
import android.content.Context
import androidx.core.os.bundleOf
import com.exbito.app.R
import com.google.firebase.messaging.RemoteMessage
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.kyc.presentation.KycActivity
import io.nordadex.stadroid.main.presentation.MainActivity
import app.notification.ui.NotificationAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NotificationJobsTest {
    @Test
    fun listShowsTheServersNotificationsAndMarksThemRead() {
        Screens.signIn("notes@example.com")
        // The deposit gives the user the notification whose title the list must show before its
        // screenshot is taken.
        Screens.server.deposit("notes@example.com", "BTC", "0.5")
        val st = Screens.server.st
        // The user's id is read under the data's lock and used below to pick only this user's
        // notifications.
        val uid = synchronized(st) { st.findUser("notes@example.com")!!.id }
        val main = Screens.openMain(R.id.notification)
        Screens.idleUntil { Screens.laidOut(main).contains("Deposit received") }
        val shown = Screens.show(main, "notifications")
        assertTrue(shown, shown.contains("0.5 BTC was deposited"))
        // Opening the list must lead to readAt being set on each of this user's notifications on
        // the server.
        assertTrue(Screens.idleUntil { synchronized(st) { st.notifs.filter { it.memberId == uid }.all { it.readAt != null } } })
    }

    @Test
    fun scrollingToTheEndShowsEachNotificationOnce() {
        Screens.signIn("many@example.com")
        val st = Screens.server.st
        // 65 notifications are more than one load holds; with a first load of 30, as
        // aNewNotificationReloadsTheListWithItFirst waits for, the list needs loads of 30, 30 and
        // 5.
        synchronized(st) { val uid = st.findUser("many@example.com")!!.id; for (i in 1..65) st.notify(uid, "Note $i", "Text $i", "transaction", null) }
        val main = Screens.openMain(R.id.notification)
        // The list's adapter is a ConcatAdapter; the single NotificationAdapter inside it holds
        // the items, and the other adapters in it are skipped.
        val notes = (main.findViewById<RecyclerView>(R.id.notification_list).adapter as ConcatAdapter).adapters.filterIsInstance<NotificationAdapter>().single()
        var count = -1
        // Each round swipes up and waits up to 3 for the count to differ from the last one seen;
        // count starts at -1 so the first round always succeeds, and the loop stops after a round
        // in which the count stayed the same.
        while (Screens.idleUntil(3) { Screens.swipe(main, 540f, 2000f, 300f); notes.itemCount != count }) count = notes.itemCount
        val titles = notes.snapshot().items.map { it.title }
        // Both the number of titles and the number of distinct titles must be 65, so a load shown
        // twice shows up as a larger total or a smaller distinct count.
        assertEquals("$titles", listOf(65, 65), listOf(titles.size, titles.toSet().size))
    }

    /** With 35 notifications listed, a new one arriving reloads the list from the top: it shows as the first row. */
    @Test
    fun aNewNotificationReloadsTheListWithItFirst() {
        Screens.signIn("arrives@example.com")
        val st = Screens.server.st
        // 35 notifications leave 5 beyond a first load of 30, so the list is not showing them all
        // when the new one arrives.
        val uid = synchronized(st) { st.findUser("arrives@example.com")!!.id.also { uid -> for (i in 1..35) st.notify(uid, "Note $i", "Text $i", "transaction", null) } }
        val main = Screens.openMain(R.id.notification)
        val notes = (main.findViewById<RecyclerView>(R.id.notification_list).adapter as ConcatAdapter).adapters.filterIsInstance<NotificationAdapter>().single()
        // The push is sent only once the app has subscribed to the user's self.notifications
        // channel on the hub, so it is not lost.
        assertTrue(Screens.idleUntil { notes.itemCount == 30 && Screens.server.hub.subscribed(uid, "self.notifications") })
        // The new notification is stored before the push so that a reload from the top finds it;
        // its id and texts are taken from the last stored row.
        val n = synchronized(st) { st.notify(uid, "Note 36", "Text 36", "transaction", null); st.notifs.last() }
        // The hub sends an insert event with the new row's fields on the channel the app
        // subscribed to.
        Screens.server.hub.push(uid, "self.notifications", "insert", mapOf("id" to n.id, "memberId" to uid, "title" to n.title, "description" to n.description))
        Screens.idleUntil { notes.snapshot().items.firstOrNull()?.title == "Note 36" }
        // The wait's own result is not asserted; this check reports the shown titles in its
        // message if the new one is not first.
        assertEquals("${notes.snapshot().items.map { it.title }}", "Note 36", notes.snapshot().items.firstOrNull()?.title)
    }

    @Test
    fun pushNotificationOpensItsLink() {
        Screens.signIn("push@example.com")
        val app = RuntimeEnvironment.getApplication()
        Screens.firebase(app)
        // The bundle carries the gcm.n.* notification keys of a Firebase message plus a link data
        // field; onMessageReceived must post exactly one system notification for it.
        Robolectric.setupService(NotificationService::class.java).onMessageReceived(RemoteMessage(bundleOf("from" to "fcm",
            "gcm.n.title" to "Verify your identity", "gcm.n.body" to "Finish your verification", "link" to "https://exchange.example/verification")))
        val note = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        // The notification's content intent is used as MainActivity's launching intent, as tapping
        // the notification would.
        val tap = shadowOf(note.contentIntent).savedIntent
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        Screens.answerDialog("main-dialog")
        // All activities MainActivity started are drained from its shadow; the link must have led
        // to KycActivity among them.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertTrue("$started", KycActivity::class.java.name in started)
    }
}
