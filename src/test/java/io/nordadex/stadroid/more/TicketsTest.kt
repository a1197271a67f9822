/*
 * Tests for support tickets: the attachment viewer, opening a ticket with a department and an
 * image, the ticket list, replies, closing and rating, and a thread whose first load fails.
 * Tickets and messages are read from the stub server's tables, tickets by their _user column and
 * messages by ticketId. pickImage answers the image picker a screen started. It registers a cursor
 * for a content URI and returns that URI in the picker's result. Each step waits on server rows or
 * on the current fragment through Screens.idleUntil.
 */
package io.nordadex.stadroid.more

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.exbito.app.R
import com.nguyenhoanglam.imagepicker.model.Image
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.ui.widget.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TicketsTest {
    @Test
    fun attachmentViewerShowsTheImage() {
        // fileUrl stores a ten-byte part typed as PNG and returns its address, which the viewer
        // gets through the ATTACHMENT_ADDRESS extra.
        val url = Screens.server.st.fileUrl(stubs.server.Part("attachment", "a.png", "image/png", ByteArray(10)))
        val viewer = Robolectric.buildActivity(io.nordadex.stadroid.more.support.ticketing.TicketAttachmentViewerActivity::class.java,
            Intent().putExtra("ATTACHMENT_ADDRESS", url)).setup().get()
        Screens.show(viewer, "attachment-viewer")
        viewer.findViewById<View>(R.id.back).performClick()
        // The viewer's back button must finish the activity.
        assertTrue(viewer.isFinishing)
    }

    private fun tickets(email: String) = Screens.server.st.t("tickets").filter { it["_user"] == Screens.server.st.findUser(email)!!.id }
    private fun messages(id: Any?) = Screens.server.st.t("ticket-messages").filter { it["ticketId"] == id }
    /**
     * Calls tall so the list's rows are bound before it is read.
     */
    private fun list(main: MainActivity, id: Int) = main.findViewById<androidx.recyclerview.widget.RecyclerView>(id).also { MoreUi.tall(main) }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun ticketOpenedWithAnImageIsListedRepliedToClosedAndRated() {
        MoreUi.onboarded("tk@example.com")
        val main = MoreUi.moreTab().also { MoreUi.tap(it, it.getString(R.string.support)); MoreUi.tap(it, it.getString(R.string.ticket)) }
        // A newly onboarded user has no tickets, so the empty state's text is expected first.
        assertTrue(Screens.idleUntil { MoreUi.has(main, main.getString(R.string.empty_state_text)) })
        Screens.show(main, "ticket-list-empty")
        assertTrue(main.findViewById<View>(R.id.descriptionTextView).height > 0)  // the empty list's words take room on the screen
        Screens.tapOn(main, MoreUi.find(main.window.decorView, main.getString(R.string.add_ticket))!!)  // the button under the list, by its word
        assertTrue(Screens.idleUntil { MoreUi.fragment(main) == "NewTicketFragment" })
        val v = Screens.current(main)!!.requireView()
        val deps = v.findViewById<TextInputLayout>(R.id.departments).editText as android.widget.AutoCompleteTextView
        // Departments load from the server, so this waits until the adapter has any.
        assertTrue(Screens.idleUntil { (deps.adapter?.count ?: 0) > 0 })
        // setText with false skips filtering, and the item listener is called by hand because
        // setText alone does not report a pick; position 1 must be the financial department, as
        // checked below.
        deps.setText(deps.adapter.getItem(1).toString(), false); deps.onItemClickListener.onItemClick(null, null, 1, 1)
        v.findViewById<TextInputLayout>(R.id.ticket_title).editText!!.setText("Deposit missing")
        v.findViewById<TextInputLayout>(R.id.ticket_content).editText!!.setText("My deposit has not arrived")
        assertEquals(emptyList<String>(), MoreUi.unlabelled(v))
        Screens.tapOn(main, MoreUi.find(v, main.getString(R.string.add_attachment))!!)
        // The add-attachment tap started the picker, which pickImage answers.
        pickImage(main)
        Screens.show(main, "new-ticket")
        // Submit must be enabled once the department, title, content and image are set.
        assertTrue(v.findViewById<View>(R.id.submit_message).isEnabled)
        v.findViewById<View>(R.id.submit_message).performClick()
        assertTrue(Screens.idleUntil { tickets("tk@example.com").isNotEmpty() })
        val ticket = tickets("tk@example.com").single()
        assertEquals("financial", Screens.server.st.t("departments").first { it["id"] == ticket["departmentId"] }["title"])
        // The ticket's only message, the one it was opened with, must carry the image's URL.
        assertTrue(messages(ticket["id"]).single()["attachmentUrl"] != null)
        assertTrue(Screens.idleUntil { MoreUi.fragment(main) == "TicketDetailFragment" })
        // Support replies on the server while the detail screen is open.
        Screens.server.replyTicket(ticket["id"] as Long, "We are checking it")
        main.onBackPressedDispatcher.onBackPressed() // the new-ticket screen steps back by itself to a refreshed list
        assertTrue(Screens.idleUntil { MoreUi.has(main, "Deposit missing") })
        // the row reads its department and its status (answered: the last message is support's)
        assertTrue(MoreUi.shown(main, "ticket-list"), MoreUi.has(main, main.getString(R.string.departments_label, main.getString(R.string.ticket_department_financial))) && MoreUi.has(main, main.getString(R.string.new_)))
        MoreUi.tap(main, "Deposit missing")
        assertTrue(Screens.idleUntil { MoreUi.has(main, "We are checking it") })
        val d = Screens.current(main)!!.requireView()
        d.findViewById<EditText>(R.id.message_input).setText("Thanks, waiting")
        d.findViewById<View>(R.id.submit_message).performClick()
        assertTrue(Screens.idleUntil { messages(ticket["id"]).any { it["text"] == "Thanks, waiting" } })
        MoreUi.shown(main, "ticket-detail")
        // Finds the laid-out row holding support's reply; its Close ticket button is used below.
        val answer = (0 until list(main, R.id.ticket_messages_list).childCount).map { list(main, R.id.ticket_messages_list).getChildAt(it) }
            .first { MoreUi.find(it, "We are checking it") != null }
        Screens.show(main, "ticket-detail")
        MoreUi.find(answer, "Close ticket")!!.performClick()  // the button by its word
        // Waits for the close to reach the ticket row read earlier.
        assertTrue(Screens.idleUntil { ticket["isClosed"] == true })
        assertTrue(Screens.idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rate) != null })
        val rating = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val stars = rating.findViewById<com.iarcuschin.simpleratingbar.SimpleRatingBar>(R.id.rate)
        // The rating bar gets an explicit 500 by 100 layout so the touch's coordinates fall on
        // known stars.
        stars.measure(0, 0); stars.layout(0, 0, 500, 100)
        // A lift at x = 450 of 500 falls in the last fifth of the bar, so five stars are expected.
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 450f, 50f, 0))
        assertEquals(5f, stars.rating)
        assertTrue(rating.findViewById<View>(R.id.thanks_for_rate).isShown)
    }

    @Test  // at phone size, by touches: a touch on the Department field (it takes no typing) lists the departments; the one touched goes with the ticket; the thread shows its title
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun departmentPickedByTouchIsStoredWithTheTicket() {
        MoreUi.onboarded("tk-dep@example.com")
        // Opens the new-ticket screen straight at its destination, skipping the More hub.
        val main = Screens.openMain(R.id.newTicketFragment)
        val v = Screens.current(main)!!.requireView()
        val deps = v.findViewById<TextInputLayout>(R.id.departments).editText as android.widget.AutoCompleteTextView
        // More than one department and no key listener: the field can only be picked from, not
        // typed in.
        assertTrue("the field takes typing", Screens.idleUntil { (deps.adapter?.count ?: 0) > 1 } && deps.keyListener == null)
        Screens.tapOn(main, deps)
        val popup = shadowOf(main.application).latestPopupWindow
        assertTrue("no list of departments", popup?.isShowing == true)
        // The popup's content is either the ListView itself or a container whose first child it
        // is; child 1 is the second department.
        val row = (popup.contentView as? android.widget.ListView ?: (popup.contentView as android.view.ViewGroup).getChildAt(0) as android.widget.ListView).getChildAt(1)
        Screens.tapIn(popup.contentView.rootView, row)
        Screens.idleUntil(1) { false }
        // The field must show the adapter's item 1, the department touched.
        assertEquals(deps.adapter.getItem(1).toString(), deps.text.toString())
        v.findViewById<TextInputLayout>(R.id.ticket_title).editText!!.setText("Card payment")
        v.findViewById<TextInputLayout>(R.id.ticket_content).editText!!.setText("The payment is not shown")
        Screens.tapOn(main, v.findViewById(R.id.submit_message))
        assertTrue(Screens.idleUntil { tickets("tk-dep@example.com").isNotEmpty() })
        assertEquals("financial", Screens.server.st.t("departments").first { it["id"] == tickets("tk-dep@example.com").single()["departmentId"] }["title"])
        assertTrue(Screens.idleUntil { MoreUi.fragment(main) == "TicketDetailFragment" })
        // The thread's toolbar shows the generic ticket word.
        assertEquals(main.getString(R.string.ticket), main.findViewById<android.widget.TextView>(R.id.toolbar_title).text.toString())
    }

    @Test  // navigation_support, the support page the fiat receipt's Support opens: its Tickets opens the ticket list
    fun ticketsOpenFromTheReceiptsSupportPage() {
        MoreUi.onboarded("tk-receipt@example.com")
        val main = Screens.openMain(R.id.navigation_support)
        MoreUi.tap(main, main.getString(R.string.ticket))
        assertTrue(Screens.idleUntil { MoreUi.fragment(main) == "TicketListFragment" })
        Screens.show(main, "tickets-from-receipt-support")
    }

    /** The image picker the screen opened answers with a picked PNG. */
    private fun pickImage(main: MainActivity) {
        val pick = shadowOf(main).nextStartedActivityForResult
        // 2048 bytes counting upward, with toByte wrapping past 127, written to a temp file with a
        // .png suffix.
        val png = File.createTempFile("receipt", ".png").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val uri = Uri.parse("content://tickets.test/receipt/7")
        // For this URI the resolver returns one row whose _data column holds the temp file's path;
        // the cursor's registerContentObserver does nothing.
        shadowOf(main.contentResolver).setCursor(uri, object : org.robolectric.fakes.RoboCursor() { override fun registerContentObserver(o: android.database.ContentObserver?) {} }.apply { setColumnNames(listOf("_data")); setResults(arrayOf(arrayOf(png.path))) })
        // Answers the picker's own intent with RESULT_OK and a one-image list under the
        // ImagePickerImages extra.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("ImagePickerImages", arrayListOf(Image(uri, "receipt.png"))))
        Screens.idleUntil(2) { false }
    }

    @Test  // at phone size; the thread's first load fails (503 once): Try again shows in its place and a touch on it reloads the thread
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun aReplyWithAnImageIsSentByTheThreadsAttachAndSendButtons() {
        MoreUi.onboarded("tk-reply@example.com")
        val st = Screens.server.st
        // Creates an open ticket in the first department for this user straight in the store,
        // under its lock.
        val ticket = synchronized(st) { st.row("tickets", "title" to "Card payment", "departmentId" to st.t("departments")[0]["id"], "status" to "open", "isClosed" to false,
            "rate" to null, "modifiedAt" to java.util.Date(), "_user" to st.findUser("tk-reply@example.com")!!.id) }
        Screens.server.replyTicket(ticket["id"] as Long, "We are looking into it")
        // The count 1 makes only the first request to this messages path fail, so the retry
        // succeeds.
        Screens.server.outages["apiv2/tickets/${ticket["id"]}/messages"] = 1
        val main = MoreUi.moreTab().also { MoreUi.tap(it, it.getString(R.string.support)); MoreUi.tap(it, it.getString(R.string.ticket)) }
        assertTrue(Screens.idleUntil { MoreUi.has(main, "Card payment") })
        MoreUi.tap(main, "Card payment")
        assertTrue(Screens.idleUntil { MoreUi.fragment(main) == "TicketDetailFragment" })
        val d = Screens.current(main)!!.requireView()
        // A lambda, so the view is looked up again on each call.
        val retry = { d.findViewById<View>(R.id.tryAgain) }
        assertTrue("no Try again", Screens.idleUntil { retry()?.isShown == true })
        Screens.show(main, "ticket-thread-failed")
        Screens.tapOn(main, retry())
        // Reloaded means the list visible, support's reply found and Try again no longer shown.
        assertTrue("not reloaded", Screens.idleUntil { d.findViewById<View>(R.id.ticket_messages_list).isShown && MoreUi.find(d, "We are looking into it") != null && retry()?.isShown != true })
        Screens.show(main, "ticket-thread-reloaded")
        // These buttons have no text and are found by content description; single requires exactly
        // one, and each must show an icon.
        val button = { word: Int -> ArrayList<View>().also { d.findViewsWithText(it, main.getString(word), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
            .also { assertTrue((it as android.widget.ImageView).drawable != null) } }
        Screens.show(main, "ticket-reply")
        assertEquals(emptyList<String>(), MoreUi.unlabelled(d))  // the reply field says what it takes
        d.findViewById<EditText>(R.id.message_input).setText("Here is the receipt")
        Screens.tapOn(main, button(R.string.add_attachment))
        pickImage(main)
        // The first send carries the text and the image in one message.
        assertTrue(Screens.idleUntil { messages(ticket["id"]).any { it["text"] == "Here is the receipt" && it["attachmentUrl"] != null } })
        Screens.idleUntil(2) { false }
        d.findViewById<EditText>(R.id.message_input).setText("Paid on Monday")
        Screens.tapOn(main, button(R.string.send))
        // The second message is text only and goes through the send button.
        assertTrue(Screens.idleUntil { messages(ticket["id"]).any { it["text"] == "Paid on Monday" } })
    }
}
