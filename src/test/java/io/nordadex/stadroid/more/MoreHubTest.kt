/*
 * Robolectric tests that open the More tab, tap rows found by their visible text, then check which
 * fragment is current, which intent the activity started, or what the stub server stored. Each
 * test builds its own main screen through MoreUi.moreTab or Screens.openMain, usually after
 * Screens.signIn. Started intents are taken one at a time, in order, through MoreUi.nextIntent, so
 * each read must follow the tap that caused it.
 */
package io.nordadex.stadroid.more

import android.content.Intent
import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/**
 * With the looper paused, posted work runs only while the test idles it, which is why taps are
 * followed by a Screens.idleUntil call.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MoreHubTest {
    @Test
    fun signedOutHubOffersLogin() {
        val main = MoreUi.moreTab()
        // No sign-in happens here, so the hub is in its signed-out state; isShown also requires
        // every ancestor to be visible, not just the section.
        assertTrue(main.findViewById<android.view.View>(R.id.login_section).isShown)
    }

    @Test
    fun hubLeadsToSupportWhichDialsAndListsTickets() {
        Screens.signIn("hub@example.com")
        val main = MoreUi.moreTab()
        MoreUi.tap(main, main.getString(R.string.support))
        assertEquals("SupportFragment", MoreUi.fragment(main))
        MoreUi.tap(main, main.getString(R.string.our_phone))
        // The !! fails the test if tapping the phone row started no activity.
        val dial = MoreUi.nextIntent(main)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // Built from the same string resource the app reads, so this holds whatever number the
        // resource holds; a later test checks the literal number.
        assertEquals("tel:" + main.getString(R.string.support_phone_number), dial.dataString)
        MoreUi.tap(main, main.getString(R.string.ticket))
        // The ticket list may arrive after further work, so this waits, with a limit of 5, for the
        // current fragment to switch.
        assertTrue(Screens.idleUntil(5) { MoreUi.fragment(main) == "TicketListFragment" })
    }

    @Test
    fun aboutUsOpensTheSite() {
        val main = MoreUi.moreTab()
        MoreUi.tap(main, main.getString(R.string.about_us))
        main.findViewById<android.view.View>(R.id.website).performClick()
        // Read right after the website click, so this is that click's intent: the root host over
        // https.
        assertEquals("https://" + main.getString(R.string.root_host_name), MoreUi.nextIntent(main)!!.dataString)
        assertTrue(MoreUi.has(main, main.getString(R.string.more_info)))  // the help row's text
        val icons = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_social).also { Screens.show(main, "about-us") }
        assertEquals(4, icons.childCount)  // all four on screen, each with its art and room to tap
        // Rows are matched to socialLinks in its iteration order, so the adapter must list the
        // links in that same order; position i has a view holder only because all four rows are
        // bound.
        app.di3.AppUrls.socialLinks.values.forEachIndexed { i, link ->
            val row = icons.findViewHolderForAdapterPosition(i)!!.itemView
            // A zero height or a missing drawable would leave an icon that cannot be seen or
            // touched.
            assertTrue(row.height > 0 && row.findViewById<android.widget.ImageView>(R.id.icon).drawable != null)
            row.performClick()
            assertEquals(link, MoreUi.nextIntent(main)!!.dataString)
        }
    }

    /** Taps the settings row [title], picks the choice not checked in its dialog and confirms it. */
    private fun chooseOther(main: io.nordadex.stadroid.main.presentation.MainActivity, title: Int): android.widget.RadioButton {
        MoreUi.tap(main, main.getString(title))
        // The cast fails if the settings row opened anything other than an AppCompat AlertDialog.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val group = dialog.findViewById<android.widget.RadioGroup>(R.id.items)!!
        // Takes the first unchecked choice, so the setting changes whatever its current value is;
        // first throws if every button is checked.
        val other = (0 until group.childCount).map { group.getChildAt(it) as android.widget.RadioButton }.first { !it.isChecked }
        other.performClick()
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The condition is never true, so the call serves only as a wait after confirming.
        Screens.idleUntil(2) { false }
        return other
    }

    @Test
    fun themeChosenInSettingsIsApplied() {
        val main = MoreUi.moreTab().also { MoreUi.tap(it, it.getString(R.string.action_settings)) }
        val other = chooseOther(main, R.string.app_theme)
        val themes = app.ui4.ThemeManager(main)
        // Holds only if each radio button's id equals the theme id ThemeManager reports.
        assertEquals(other.id, themes.getActiveThemeId())
    }

    @Test
    fun languageChosenInSettingsIsKept() {
        val main = MoreUi.moreTab().also { MoreUi.tap(it, it.getString(R.string.action_settings)) }
        val other = chooseOther(main, R.string.app_language)
        // The chosen button's id is used as an index into AppUrls.languages, so ids must match
        // positions in that list; !! fails if no locale was stored.
        assertEquals(app.di3.AppUrls.languages[other.id], localization.LocaleStorage.getLocale(main)!!.language)
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    fun notificationSwitchChangesThePreference() {
        Screens.signIn("prefs@example.com")
        // Opens the main activity straight at the notification settings destination, skipping the
        // More hub.
        val main = Screens.openMain(R.id.notificationSettingsFragment)
        assertTrue(Screens.idleUntil { MoreUi.has(main, main.getString(R.string.tickets)) })
        val sections = Screens.current(main)!!.requireView().findViewById<android.view.ViewGroup>(R.id.sections_content)
        Screens.show(main, "notification-settings")
        // Takes the section whose subtree holds the Tickets label, so the e-mail switch below is
        // that section's and not another section's.
        val tickets = (0 until sections.childCount).map { sections.getChildAt(it) }.first { MoreUi.find(it, main.getString(R.string.tickets)) != null }
        MoreUi.find(tickets, "email")!!.performClick()  // the switch by its word
        // Passes once the stub server's preference under the email:ticket key reads false after
        // the tap.
        assertTrue(Screens.idleUntil { Screens.server.st.findUser("prefs@example.com")!!.prefs["email:ticket"] == false })
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test  // Support's call and e-mail reach a plain number and address, not their strings' names
    fun supportCallAndEmailOpenANumberAndAnAddress() {
        Screens.signIn("reach@example.com")
        val main = MoreUi.moreTab().also { Screens.show(it, "more") }
        MoreUi.tap(main, main.getString(R.string.support))
        MoreUi.tap(main, main.getString(R.string.our_phone))
        // Unlike the first support test, this pins the literal tel: URI, so the resource must hold
        // a plain number.
        assertEquals("tel:+12025550100", MoreUi.nextIntent(main)!!.dataString)
        MoreUi.tap(main, main.getString(R.string.our_email))
        // The started intent wraps the real one in EXTRA_INTENT, as a chooser does, so it is
        // unwrapped before checking.
        val mail = MoreUi.nextIntent(main)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The data string is the failure message, so a failure shows the whole mailto URI; the
        // trailing ? requires query parameters after the address.
        assertTrue(mail.dataString, mail.dataString!!.startsWith("mailto:support@example.com?"))
    }
}
