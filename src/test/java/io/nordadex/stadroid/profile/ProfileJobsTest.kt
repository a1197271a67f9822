/*
 * Walks the profile area through its screens: bank cards and accounts, referral income, the
 * welcome screen, personal information and adding an e-mail, log-out and log-in again, and the
 * address book's search, add, copy, rename, delete and pin controls. Users and their rows are
 * written into Screens.server.st under its lock before the app opens them. profileByToolbar and
 * profileRow reach the screens as a user does, through the toolbar's Profile item and then a row's
 * title. Each action is followed by Screens.idleUntil so paused-looper work, server answers and
 * dialogs settle, and results are checked both on screen and in the server's tables. Failure paths
 * come from Screens.server.outages entries, which the server counts down to 0 as it fails that
 * path's requests.
 */
package io.nordadex.stadroid.profile

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import com.google.android.material.textfield.TextInputLayout
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.more.MoreUi
import io.nordadex.stadroid.profile.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.addCard
import androidx.fragment.app.Fragment
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.authentication.login.LoginFragment
import io.nordadex.stadroid.profile.presentation.LogoutDialogFragment
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment
import io.nordadex.stadroid.kyc.presentation.KycActivity
import io.nordadex.stadroid.profile.misc.referral.presentation.InviteFriendsFragment
import stubs.server.bd

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProfileJobsTest {
    /**
     * A getter, read on each use, so it gives the Screens.settings in use when it is read.
     */
    private val settings get() = Screens.settings

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun addBankCardThenSeeIt() {
        val main = profileRow("bank@example.com", R.string.banking_info) {  // verified: cards need a trusted client; four cards and four IBANs, so two Show all
            // The four card numbers are added for this user with the same currency and holder
            // name.
            state = 7; listOf("6104337912345673", "5892101012345670", "6219861034529007", "6037991234567000").forEach { Screens.server.st.addCard(this, it, "IRR", "Bank Holder") }
            // The four account rows differ only in the last two digits of the IBAN's account part,
            // k formatted as two digits from 01 to 04, so each row is distinct.
            for (k in 1..4) Screens.server.st.row("accounts", "clientId" to id, "isVerified" to true, "error" to null, "fiatSymbol" to "IRR", "type" to "account", "isFavorite" to 0,
                "iban" to stubs.server.ibanFor("062", "00000001003242000%02d".format(k)), "owner" to "Bank Holder", "bic" to "BMJIIRTH062", "_user" to id) }
        Screens.idleUntil(3) { false }
        Screens.show(main, "banking")
        Screens.swipe(main, 540f, 1800f, 300f)  // the cards' Show all lies below the screen till then
        Screens.tapOn(main, view(main).findViewById(R.id.see_all_banking_cards))  // the full list, then its "Add new bank card"
        Screens.idleUntil(2) { false }
        Screens.tapOn(main, MoreUi.find(view(main), main.getString(R.string.add_new_bank_card))!!)
        // The full list's add entry must lead to AddBankCardFragment before the form is filled.
        assertTrue(Screens.idleUntil(2) { Screens.current(main) is io.nordadex.stadroid.profile.banking.presentation.AddBankCardFragment })
        val v = Screens.current(main)!!.requireView()
        (v.findViewById<View>(R.id.pan_input) as TextInputLayout).editText!!.setText("6037991234567893")
        assertEquals(0xFF212121.toInt(), app.util.AppHelpers.toBitmap((v.findViewById<View>(R.id.pan_input) as TextInputLayout).startIconDrawable!!, 24, 24, null).getPixel(12, 12))  // Melli's own logo, untinted
        Screens.show(main, "addcard-form")
        // MoreUi.unlabelled must return an empty list for the add-card form.
        assertEquals(emptyList<String>(), MoreUi.unlabelled(v))
        Screens.server.outages["apiv2/banking/cards"] = 1  // the first try fails (the stand-in's 503): the save button stays for another
        Screens.tapOn(main, MoreUi.find(v, main.getString(R.string.add_bank_card))!!)
        // The counter falling to 0 shows the failing request was made; the extra idle lets the app
        // finish handling that failure before the button is checked.
        assertTrue(Screens.idleUntil { Screens.server.outages["apiv2/banking/cards"] == 0 }); Screens.idleUntil(2) { false }
        // After the failure the save button must still be shown and enabled, so the second tap
        // below can retry.
        assertTrue(v.findViewById<View>(R.id.button_save).let { it.isShown && it.isEnabled })
        Screens.tapOn(main, MoreUi.find(v, main.getString(R.string.add_bank_card))!!)
        val st = Screens.server.st
        // Success is read from the server's cards table: a row for this user holding the typed
        // number.
        assertTrue(Screens.idleUntil { synchronized(st) { st.t("cards").any { it["_user"] == st.findUser("bank@example.com")!!.id && it["pan"] == "6037991234567893" } } })
        Screens.idleUntil(2) { false }
        Screens.show(main, "addcard")
        assertNotNull(MoreUi.find(view(main), "6037991234567893"))  // listed on the full list it was added from
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun addBankAccount() {
        val main = profileRow("iban@example.com", R.string.banking_info)
        // The click skips touch, so this test needs no fixed screen size.
        view(main).findViewById<View>(R.id.add_banking_account).performClick()
        Screens.idleUntil(2) { false }
        val v = Screens.current(main)!!.requireView()
        (v.findViewById<View>(R.id.iban_input) as TextInputLayout).editText!!.setText("330620000000100324200001")
        Screens.show(main, "addaccount-form")
        assertEquals(emptyList<String>(), MoreUi.unlabelled(v))
        Screens.tapOn(main, MoreUi.find(v, main.getString(R.string.add_bank_account))!!)
        val st = Screens.server.st
        // The server's accounts table must hold that IBAN with the IR prefix.
        assertTrue(Screens.idleUntil { synchronized(st) { st.t("accounts").any { it["iban"] == "IR330620000000100324200001" } } })
        Screens.show(main, "addaccount")
    }

    @Test
    fun referralIncomeHistoryListsTheBonusOfAFriendsTrade() {
        val st = Screens.server.st
        Screens.signIn("inviter-income@example.com")
        // All server-side steps run under one lock: a friend referred by the inviter is credited
        // 100 USDT and places a market buy worth 50, and flushEvents runs before the referral rows
        // are read.
        val bonus = synchronized(st) {
            val friend = st.newUser("friend-income@example.com", null, "Passw0rd!1", st.findUser("inviter-income@example.com")!!.id)
            st.credit(friend.id, "USDT", bd("100"), "deposit")
            st.place(friend, st.markets.getValue("BTC_USDT"), "buy", "market", bd("50"), null, true); st.flushEvents()
            // single requires exactly one referral row for the inviter; its totalCriterionAmount
            // is the bonus the history must show.
            st.referralTx.single { it["clientId"] == st.findUser("inviter-income@example.com")!!.id }["totalCriterionAmount"] as java.math.BigDecimal
        }
        val main = Screens.openMain()
        main.navController.navigate(androidx.navigation.NavDeepLinkRequest.Builder.fromUri(android.net.Uri.parse("android-app://" + InviteFriendsFragment::class.java.name)).build())  // as the dashboard's invite link does
        Screens.idleUntil(2) { false }
        // getTabAt(1) is the second tab of the referral page; selecting it loads the transactions
        // list.
        view(main).findViewById<com.google.android.material.tabs.TabLayout>(R.id.referral_tab).getTabAt(1)!!.select()
        assertTrue(Screens.idleUntil { view(main).findViewById<RecyclerView?>(R.id.rv_referral_transactions)?.findViewHolderForAdapterPosition(0) != null })
        val shown = Screens.show(view(main), "referral-income", "history")
        // Grouping commas are removed from the shown text before it is searched for the bonus's
        // plain string, so a shown 1,234.5 matches a bonus of 1234.5.
        assertTrue(shown, shown.replace(",", "").contains(bonus.toPlainString()))
    }

    @Test
    fun welcomeLeadsToKycOrHome() {
        Screens.signIn("welcome@example.com")
        Screens.firebase(RuntimeEnvironment.getApplication())
        val w = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        Screens.idleUntil(2) { false }
        Screens.show(w, "welcome")
        // The verification button must start the KYC activity.
        w.findViewById<View>(R.id.button_verification).performClick()
        Screens.idleUntil(2) { false }
        val next = shadowOf(w).nextStartedActivity
        // Only the simple class name is compared, so the activity's package is not checked.
        assertEquals("KycActivity", next?.component?.className?.substringAfterLast('.'))
    }

    /**
     * The current page's view; it throws when there is no current fragment or it has no view.
     */
    private fun view(main: MainActivity) = Screens.current(main)!!.requireView()
    /**
     * Looks in the nav host's child fragments and one level below them, so sheets and dialogs
     * shown by a page's own fragment manager are found as well.
     */
    private inline fun <reified T : Fragment> shown(main: MainActivity): T? =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.firstOrNull { it is T } as T?
    private fun row(list: RecyclerView, i: Int = 0): View { Screens.show(list, "row", "list"); return list.findViewHolderForAdapterPosition(i)!!.itemView }
    /**
     * The EditText inside the TextInputLayout with the given id, for typing into form fields.
     */
    private fun field(v: View, id: Int) = (v.findViewById<View>(id) as TextInputLayout).editText!!

    /** The profile as a user opens it: the main screen's toolbar Profile item. */
    private fun profileByToolbar(email: String, setUp: stubs.server.UserRec.() -> Unit = {}): MainActivity {
        // The user must exist on the server before its record is edited, since findUser(email)!!
        // throws otherwise.
        Screens.server.signedIn(email, "Passw0rd!1")
        synchronized(Screens.server.st) { Screens.server.st.findUser(email)!!.apply { state = 4; setUp() } }  // onboarded, before the app's own session is made
        Screens.signIn(email)
        val main = Screens.openMain()
        // clickMenuItem runs the toolbar item's handler without a touch.
        shadowOf(main).clickMenuItem(R.id.action_profile)
        Screens.idleUntil(3) { false }
        return main
    }

    /** The profile by the toolbar, then its row [title] tapped. */
    private fun profileRow(email: String, title: Int, setUp: stubs.server.UserRec.() -> Unit = {}) =
        profileByToolbar(email, setUp).also { assertTrue(Screens.idleUntil { MoreUi.has(it, it.getString(title)) }); MoreUi.tap(it, it.getString(title)) }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun profileRowsOpenBankingAddressesAndInviteWhoseLinkIsShared() {
        val main = profileByToolbar("rows@example.com") { firstName = "Sara"; lastName = "Karimi" }
        val rows = { view(main).findViewById<RecyclerView>(R.id.list_personal_setting) }
        assertTrue("rows: ${rows().adapter?.itemCount}", Screens.idleUntil { rows().adapter?.itemCount == 3 })  // banking, addresses, invite: an onboarded user's rows
        val shown = MoreUi.shown(main, "profile-rows")  // laid out tall, as the user scrolls
        assertTrue(shown, listOf("Sara Karimi", "rows@example.com", main.getString(R.string.banking_info), main.getString(R.string.my_addresses), main.getString(R.string.invite_friends)).all { shown.contains(it) })
        // Each row must open its screen, named by simple class name, and back must return to
        // ProfileFragment with all three rows again before the next row is tapped.
        for ((title, screen) in listOf(R.string.banking_info to "BankingInfoFragment", R.string.my_addresses to "MyAddressBookFragment")) {
            MoreUi.tap(main, main.getString(title))
            assertTrue(Screens.idleUntil { Screens.current(main)!!.javaClass.simpleName == screen })
            main.onBackPressedDispatcher.onBackPressed()
            assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.profile.presentation.ProfileFragment && rows().adapter?.itemCount == 3 })
        }
        MoreUi.tap(main, main.getString(R.string.invite_friends))
        val code = Screens.server.st.findUser("rows@example.com")!!.referralCode
        // The referral page counts as shown once its text includes the user's referral code from
        // the server.
        assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.profile.misc.referral.presentation.ReferralFragment && Screens.show(main, "invite").contains(code) })
        assertEquals(emptyList<String>(), MoreUi.unlabelled(view(main)))
        assertTrue(MoreUi.find(view(main), main.getString(R.string.copy)) != null && MoreUi.find(view(main), main.getString(R.string.show_qr_code)) != null)
        Screens.tapOn(main, MoreUi.find(view(main), main.getString(R.string.share))!!)
        // The first started intent with ACTION_SEND is the share; its EXTRA_TEXT is the message
        // the user would send.
        val share = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_SEND }.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(share, share.contains("/r/$code") && !share.contains("share link title"))  // text, not the strings' names
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun personalInfoShowsTheMaskedNationalCode() {
        val main = profileByToolbar("ncode@example.com") { nationalCode = "0499370899" }
        view(main).findViewById<View>(R.id.card_personal_info).performClick()
        Screens.idleUntil(3) { false }
        Screens.show(main, "personal-info-national-code")
        val code = view(main).findViewById<TextView>(R.id.nationalCode)
        // the screen reads 04****99 from left to right: the pieces are ordered for the right-to-left layout that fa gives
        assertEquals(android.view.View.LAYOUT_DIRECTION_RTL, code.layoutDirection)
        // getPrimaryHorizontal gives the x position of a character in the drawn layout, so this
        // checks the visible order and not the order of the characters in the string.
        assertTrue(code.text.toString(), code.layout.getPrimaryHorizontal(code.text.indexOf("04")) < code.layout.getPrimaryHorizontal(code.text.indexOf("99")))
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun anInvalidAddressGetsItsFieldError() {
        val main = profileByToolbar("badaddr@example.com")
        // Row 1 of the personal settings list is the address book, the second of the banking,
        // addresses and invite rows the profile shows.
        row(view(main).findViewById(R.id.list_personal_setting), 1).performClick()
        Screens.idleUntil(3) { false }
        Screens.show(main, "address-book-empty")
        Screens.tapOn(main, MoreUi.find(view(main), main.getString(R.string.add_address))!!)
        Screens.idleUntil(3) { false }
        val form = view(main)
        assertEquals(emptyList<String>(), MoreUi.unlabelled(form))
        field(form, R.id.input_address_name).setText("Typo")
        // The text is not a valid wallet address, so the form must show
        // R.string.invalid_wallet_address on the address field.
        field(form, R.id.input_address).setText("0x12345-not-an-address")
        form.findViewById<View>(R.id.button_add_new_address).performClick()
        Screens.idleUntil(2) { false }
        Screens.show(form, "invalid-address", "form")
        assertEquals(main.getString(R.string.invalid_wallet_address), (form.findViewById<View>(R.id.input_address) as TextInputLayout).error?.toString())
        // No address named Typo may reach the server, so the check must stop the form before any
        // request is made.
        assertTrue(synchronized(Screens.server.st) { Screens.server.st.t("addresses").none { it["name"] == "Typo" } })
    }

    /** The profile of a signed-in user with only a verified phone and no e-mail. */
    private fun phoneOnlyUsersProfile(email: String, phone: String): MainActivity {
        Screens.signIn(email)
        // The record keeps only a verified phone, has its e-mail removed and is set to state 1
        // before the profile opens.
        synchronized(Screens.server.st) { Screens.server.st.findUser(email)!!.apply { this.phone = phone; phoneVerified = true; this.email = null; state = 1 } }
        return Screens.openMain().also { shadowOf(it).clickMenuItem(R.id.action_profile); Screens.idleUntil(3) { false } }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun profileLevelThenPersonalInfoAddsAnEmail() {
        val st = Screens.server.st
        val main = phoneOnlyUsersProfile("noemail@example.com", "+989120000001")
        val profile = Screens.show(main, "profile")
        assertTrue(profile, profile.contains(main.getString(R.string.start_verification)))  // the level card of a user with only a verified contact
        view(main).findViewById<View>(R.id.user_level_guide).performClick()
        Screens.idleUntil(1) { false }
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == io.nordadex.stadroid.kyc.presentation.userkyclevel.LandingKycActivity::class.java.name })  // the levels guide
        Screens.tapOn(main, view(main).findViewById(R.id.card_personal_info))
        Screens.idleUntil(3) { false }
        val info = Screens.show(main, "personal-info")
        // The page must show the phone and the mobile, e-mail and first-name labels even with no
        // e-mail set.
        assertTrue(info, info.contains("+989120000001") && listOf(R.string.personal_info_mobile, R.string.email, R.string.personal_info_first_name).all { info.contains(main.getString(it)) })
        view(main).findViewById<View>(R.id.submitEmail).performClick()
        Screens.idleUntil(3) { false }
        val sheet = shown<SubmitEmailBottomSheetFragment>(main)!!.requireView()
        Screens.show(sheet, "submit-email", "sheet")
        assertEquals(listOf(false, false), listOf(R.id.otpCodeInput, R.id.acceptButton).map { sheet.findViewById<View>(it).isShown })  // no code sent yet
        assertEquals(emptyList<String>(), MoreUi.unlabelled(sheet))
        field(sheet, R.id.emailInput).setText("added@example.com")
        sheet.findViewById<View>(R.id.sendCode).performClick()
        assertTrue(Screens.idleUntil { Screens.server.lastCodeFor("added@example.com") != null })
        // A code that cannot match: 111111 when the real one is 000000, otherwise 000000.
        field(sheet, R.id.otpCodeInput).setText(if (Screens.server.lastCodeFor("added@example.com") == "000000") "111111" else "000000")
        // The thread counts down the latch only once it holds st's lock, and await returns only
        // then, so the code check the click starts waits behind the lock for about a second.
        val held = java.util.concurrent.CountDownLatch(1); Thread { synchronized(st) { held.countDown(); Thread.sleep(1000) } }.start(); held.await()  // the stand-in answers late
        sheet.findViewById<View>(R.id.acceptButton).performClick()  // a wrong code first: the app's message for it, and none while it is checked
        val errors = mutableListOf<String?>()
        // Each change of the field's error is recorded; an initial null is never added, since
        // lastOrNull() of the empty list is also null, and the wait ends at the wrong-code
        // message.
        assertTrue(Screens.idleUntil { (sheet.findViewById<View>(R.id.otpCodeInput) as TextInputLayout).error?.toString().also { if (errors.lastOrNull() != it) errors += it } == main.getString(R.string.wrong_code) })
        // The recorded errors must be exactly that message, so any other error shown while the
        // code was checked fails the test.
        assertEquals(listOf(main.getString(R.string.wrong_code)), errors)
        // The second try uses the last code the server sent to the new address.
        field(sheet, R.id.otpCodeInput).setText(Screens.server.lastCodeFor("added@example.com"))
        sheet.findViewById<View>(R.id.acceptButton).performClick()
        // Success is the server marking the new e-mail verified; the page must then show it.
        assertTrue(Screens.idleUntil { synchronized(st) { st.findUser("added@example.com")?.emailVerified == true } })
        assertTrue(Screens.idleUntil { view(main).findViewById<TextView>(R.id.emailValue).let { it.isShown && it.text.toString() == "added@example.com" } })
        Screens.show(main, "personal-info-after")
        Screens.tapOn(main, view(main).findViewById(R.id.verificationCardView))
        Screens.idleUntil(2) { false }
        // The verification card must start KycActivity; that intent is then built into an activity
        // to capture its screen.
        val kyc = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == KycActivity::class.java.name }
        assertNotNull(kyc)
        Screens.show(Robolectric.buildActivity(KycActivity::class.java, kyc).setup().get(), "kyc-from-personal-info")
    }

    @Test
    fun addAnEmailWithGoogle() {
        val st = Screens.server.st
        val main = phoneOnlyUsersProfile("nomail@example.com", "+989120000002")
        view(main).findViewById<View>(R.id.card_personal_info).performClick()
        Screens.idleUntil(3) { false }
        view(main).findViewById<View>(R.id.submitEmail).performClick()
        Screens.idleUntil(3) { false }
        // Identity.account is cleared whatever the outcome, so the picked account does not carry
        // into later tests.
        try {
            Screens.pickGoogleAccount(main, shown<SubmitEmailBottomSheetFragment>(main)!!.requireView().findViewById(R.id.submitWithGoogle), "gmail@example.com")
            assertTrue(Screens.idleUntil { synchronized(st) { st.findUser("gmail@example.com")?.emailVerified == true } })
            assertTrue(Screens.idleUntil { shown<SubmitEmailBottomSheetFragment>(main) == null })  // the sheet closes on the answer
            // No generic error toast may have been shown during the Google sign-in flow.
            assertFalse(org.robolectric.shadows.ShadowToast.showedToast(main.getString(R.string.error_occured)))
        } finally { com.google.android.gms.auth.api.identity.Identity.account = null }
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    fun logOutFromProfile() {
        Screens.signIn("bye@example.com")
        // State 1 is set under the server's lock before the profile opens.
        synchronized(Screens.server.st) { Screens.server.st.findUser("bye@example.com")!!.state = 1 }
        val main = Screens.openMain().also { shadowOf(it).clickMenuItem(R.id.action_profile) }
        Screens.idleUntil(3) { false }
        // The first row of the logout list opens the log-out dialog.
        row(view(main).findViewById(R.id.list_logout)).performClick()
        Screens.idleUntil(2) { false }
        val d = shown<LogoutDialogFragment>(main)!!.requireView()
        Screens.show(d, "logout", "dialog")
        io.nordadex.stadroid.more.MoreUi.find(d, "Logout")!!.performClick()  // the button by its word
        // Log-out must clear the stored JWT and land on LoginFragment.
        assertTrue(Screens.idleUntil(10) { !settings.hasJwtToken() && Screens.current(main) is LoginFragment })
    }

    /** Logged out by touches, the log-in page the main screen then shows signs the user in again (its e-mail code step). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun logOutThenLogInAgain() {
        // The whole flow is driven by touches at phone size, so each control must be laid out and
        // on screen.
        val main = profileByToolbar("again@example.com")
        Screens.tapOn(main, row(view(main).findViewById(R.id.list_logout)))
        Screens.idleUntil(2) { false }
        val d = shown<LogoutDialogFragment>(main)!!.requireView()
        Screens.tapIn(d.rootView, MoreUi.find(d, "Logout")!!)
        // The same end state as logOutFromProfile: no token, log-in page current.
        assertTrue(Screens.idleUntil(10) { !settings.hasJwtToken() && Screens.current(main) is LoginFragment })
        assertTrue("the log-out dialog stays over the log-in page", Screens.idleUntil(2) { shown<LogoutDialogFragment>(main) == null && ShadowDialog.getLatestDialog()?.isShowing != true })
        view(main).findViewById<android.widget.EditText>(R.id.email_or_phone).setText("again@example.com")
        view(main).findViewById<android.widget.EditText>(R.id.password).setText("Passw0rd!1")
        Screens.tapOn(main, view(main).findViewById<ViewGroup>(R.id.captcha).getChildAt(0))  // "I'm not a robot", then its challenge's Verify
        Screens.idleUntil(1) { false }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).let { Screens.tapIn(it.window!!.decorView, it.getButton(android.content.DialogInterface.BUTTON_POSITIVE)) }
        Screens.idleUntil(1) { false }
        Screens.show(main, "login-after-logout")
        Screens.tapOn(main, view(main).findViewById(R.id.login))
        // A correct password must lead to the two-factor page, whose e-mail code step finishes the
        // sign-in.
        assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.authentication.login.TwoFactorAuthenticationFragment })
        Screens.show(main, "login-after-logout-2fa")
        // setOtpText fills the whole code at once with the last code the server sent for the
        // account.
        view(main).findViewById<io.nordadex.stadroid.util.EmailOtpInput>(R.id.email_otp_input).setOtpText(Screens.server.lastCodeFor("again@example.com"))
        // A stored JWT means the sign-in went through.
        assertTrue(Screens.idleUntil { settings.hasJwtToken() })
    }

    @Test
    fun addressBookSearchFindsAnAddressByItsNetwork() {
        Screens.server.signedIn("search@example.com", "Passw0rd!1")
        val st = Screens.server.st
        synchronized(st) { val me = st.findUser("search@example.com")!!.id
            // Two USDT addresses on the trx and eth chains are stored for this user.
            st.row("addresses", "cryptocurrencySymbol" to "USDT", "address" to "TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE", "lastUsageAt" to null, "name" to "Tron out", "tag" to null, "chain" to "trx", "_user" to me)
            st.row("addresses", "cryptocurrencySymbol" to "USDT", "address" to "0x52908400098527886E0F7030069857D2E4169EE7", "lastUsageAt" to null, "name" to "Eth out", "tag" to null, "chain" to "eth", "_user" to me) }
        val main = profileRow("search@example.com", R.string.my_addresses)
        Screens.idleUntil(3) { false }
        view(main).findViewById<View>(R.id.action_search).performClick()
        // The search term names neither stored chain, so finding the eth row means the app matches
        // by network name and not by the chain field's text.
        field(view(main), R.id.input_search).setText("erc20")
        Screens.idleUntil(1) { false }
        val shown = Screens.show(view(main).findViewById<View>(R.id.list_my_address), "address-search", "list")
        // The eth address must be listed and the trx one filtered out.
        assertTrue(shown, shown.contains("Eth out") && !shown.contains("Tron out"))
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun addAScannedAddressByPickingCurrencyAndNetwork() {
        val main = profileRow("newaddr@example.com", R.string.my_addresses)
        Screens.idleUntil(3) { false }
        Screens.tapOn(main, view(main).findViewById(R.id.fab_create_new_address))
        Screens.idleUntil(3) { false }
        val form = view(main)
        Screens.show(main, "add-address-empty")
        // The network is picked by its shown name, R.string.chain_trx, and must be stored on the
        // server as trx.
        pickCurrencyAndNetwork(main, "USDT", main.getString(R.string.chain_trx))
        // Tapping the address field's start icon starts the scanner for a result.
        form.findViewById<View>(R.id.input_address).findViewById<View>(com.google.android.material.R.id.text_input_start_icon).performClick()  // scan
        val scan = shadowOf(main).nextStartedActivityForResult  // the QR scanner: no camera frames here, but its answer is an activity result
        // receiveResult returns the scanned text under SCAN_RESULT with RESULT_OK, and the form
        // must put it in the address field.
        shadowOf(main).receiveResult(scan.intent, android.app.Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE"))
        Screens.idleUntil(1) { false }
        assertEquals("TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE", field(form, R.id.input_address).text.toString())
        field(form, R.id.input_address_name).setText("Exchange out")
        Screens.show(main, "add-address")
        Screens.server.outages["apiv2/cryptocurrency-addresses"] = 1  // the first save fails (the stand-in's 503): the form stays for another try
        Screens.tapOn(main, form.findViewById(R.id.button_add_new_address))
        // The outage entry dropping below 1 shows the failing request was made; the extra idle
        // lets the app finish handling the failure.
        assertTrue(Screens.idleUntil { Screens.server.outages["apiv2/cryptocurrency-addresses"]!! < 1 }); Screens.idleUntil(2) { false }
        // The form must still be current after the failure, keeping the typed values for the
        // retry.
        assertTrue(Screens.current(main) is io.nordadex.stadroid.profile.addressbook.AddCryptocurrencyAddressFragment)
        Screens.tapOn(main, form.findViewById(R.id.button_add_new_address))
        val st = Screens.server.st
        // The saved row must carry the typed name, the trx chain and the scanned address.
        assertTrue(Screens.idleUntil { synchronized(st) { st.t("addresses").any { it["name"] == "Exchange out" && it["chain"] == "trx" && it["address"] == "TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE" } } })
    }

    companion object {
        /** On the add-address form [main] shows, by touches: the currency row, [symbol] in its sheet, the network row, [network] (its name). */
        fun pickCurrencyAndNetwork(main: MainActivity, symbol: String, network: String) {
            // Currencies are matched by a shown text ending in the symbol in parentheses, such as
            // a row ending in (USDT); networks by a text ending in their name.
            for ((row, name) in listOf(R.id.layout_currency to "($symbol)", R.id.layout_network to network)) {
                Screens.tapOn(main, Screens.current(main)!!.requireView().findViewById(row))
                Screens.idleUntil(2) { false }
                // The picker is the last added child fragment of the current page, and its
                // filter_list holds the entries; each is built through its view holder, so all
                // must be laid out.
                val list = Screens.current(main)!!.childFragmentManager.fragments.last { it.isAdded }.requireView().findViewById<RecyclerView>(R.id.filter_list)
                (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }.first { it.findViewById<TextView>(R.id.text).text.endsWith(name) }.performClick()
                Screens.idleUntil(2) { false }
            }
        }

        /** From the address book [main] shows: its add button, [symbol] on [network] picked, [address] and [name] typed, the form's button; back on the book. */
        fun addAddress(main: MainActivity, symbol: String, network: String, address: String, name: String) {
            Screens.tapOn(main, Screens.current(main)!!.requireView().findViewById(R.id.fab_create_new_address))
            Screens.idleUntil(3) { false }
            pickCurrencyAndNetwork(main, symbol, network)
            val form = Screens.current(main)!!.requireView()
            form.findViewById<TextInputLayout>(R.id.input_address).editText!!.setText(address)
            form.findViewById<TextInputLayout>(R.id.input_address_name).editText!!.setText(name)
            Screens.tapOn(main, form.findViewById(R.id.button_add_new_address))
            // The helper returns only once the address book is current again, so callers can act
            // on the list at once; the server's rows are not checked here.
            assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment })
        }
    }

    /** The shown control under [v] that a screen reader names [word] (its content description), with its art. */
    private fun control(v: View, word: String): View =
        ArrayList<View>().also { v.findViewsWithText(it, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single { it.isShown }
            .also { assertNotNull(word, (it as android.widget.ImageView).drawable) }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun addressBookRowCopiesRenamesAndDeletesByItsControls() {
        Screens.server.signedIn("book@example.com", "Passw0rd!1")
        val st = Screens.server.st
        // r is the row map stored on the server, so later checks read its name and its presence in
        // the table directly.
        val r = synchronized(st) { st.row("addresses", "cryptocurrencySymbol" to "USDT", "address" to "TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE", "lastUsageAt" to null,
            "name" to "Cold wallet", "tag" to null, "chain" to "trx", "_user" to st.findUser("book@example.com")!!.id) }
        val main = profileRow("book@example.com", R.string.my_addresses)
        Screens.idleUntil(3) { false }
        val shown = Screens.show(main, "address-book")
        assertTrue(shown, shown.contains("Cold wallet") && shown.contains(main.getString(R.string.chain_trx)))
        // control requires exactly one shown view with that description and an image on it; the
        // search control must pass both.
        control(view(main), main.getString(R.string.search_addresses))
        val list = { view(main).findViewById<RecyclerView>(R.id.list_my_address) }
        // Copy must put the address on the system clipboard, read back as the first item of the
        // primary clip.
        Screens.tapOn(main, control(row(list()), main.getString(R.string.copy_address)))
        val clip = main.getSystemService(android.content.ClipboardManager::class.java).primaryClip
        assertEquals("TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE", clip?.getItemAt(0)?.text?.toString())
        Screens.tapOn(main, control(row(list()), main.getString(R.string.rename_address)))
        Screens.idleUntil(1) { false }
        val edit = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        Screens.show(edit.window!!.decorView, "rename", "dialog")
        field(edit.window!!.decorView, R.id.input_address_name).setText("Hot wallet")
        edit.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Renaming must change the name of the same row on the server.
        assertTrue(Screens.idleUntil { synchronized(st) { r["name"] == "Hot wallet" } })
        Screens.idleUntil(2) { false }
        Screens.tapOn(main, control(row(list()), main.getString(R.string.delete_address)))
        Screens.idleUntil(1) { false }
        val del = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        Screens.show(del.window!!.decorView, "delete", "dialog")
        del.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Deleting must remove the row from the addresses table.
        assertTrue(Screens.idleUntil { synchronized(st) { r !in st.t("addresses") } })
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aBankCardIsPinnedThenDeletedByItsRowsMenuControl() {
        val st = Screens.server.st
        Screens.server.signedIn("pin@example.com", "Passw0rd!1")
        // The card row is kept so its isFavorite value and its presence can be read after each
        // step.
        val card = synchronized(st) { val u = st.findUser("pin@example.com")!!; u.state = 7; st.addCard(u, "6037991234567893", "IRR", "Pin Holder") }
        val main = profileRow("pin@example.com", R.string.banking_info) { state = 7 }
        Screens.idleUntil(3) { false }
        Screens.show(main, "banking-list")
        // menu finds the control again on each call, since the list's rows can be rebuilt after
        // the pin; the width check requires it narrower than a quarter of the screen.
        val menu = { control(row(view(main).findViewById(R.id.list_banking_cards)), main.getString(R.string.more_options)).also { assertTrue(it.width < it.rootView.width / 4) } }  // a control of its own size
        Screens.tapOn(main, menu())
        Screens.idleUntil(1) { false }
        val sheet = shown<io.nordadex.stadroid.profile.banking.presentation.BankIdMoreOptionBottomSheet>(main)!!.requireView()
        Screens.show(sheet, "bank-more", "sheet")
        sheet.findViewById<View>(R.id.pin_item).performClick()
        // Pinning must set isFavorite to 1 on the server's card row.
        assertTrue(Screens.idleUntil { synchronized(st) { card["isFavorite"] == 1 } })
        Screens.idleUntil(2) { false }
        val pin = row(view(main).findViewById(R.id.list_banking_cards)).findViewById<android.widget.ImageView>(R.id.pin)
        Screens.show(main, "banking-pinned")
        assertTrue(pin.isShown && pin.drawable != null && pin.width > 0)  // the pinned row shows its mark
        Screens.tapOn(main, menu())
        Screens.idleUntil(1) { false }
        shown<io.nordadex.stadroid.profile.banking.presentation.BankIdMoreOptionBottomSheet>(main)!!.requireView().findViewById<View>(R.id.delete_item).performClick()
        // The delete may ask for confirmation: if an AlertDialog shows, its positive button
        // confirms, otherwise the sheet's tap alone must delete.
        Screens.idleUntil(1) { false }
        (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.let { Screens.show(it.window!!.decorView, "bank-delete", "dialog"); it.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick() }
        // Success is the card row gone from the server's cards table.
        assertTrue(Screens.idleUntil { synchronized(st) { card !in st.t("cards") } })
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aBankAccountPinnedByItsRowsMenuShowsItsMarkAtOnce() {
        val st = Screens.server.st
        Screens.server.signedIn("pinacc@example.com", "Passw0rd!1")
        // The account row is stored unpinned, isFavorite 0, so the pin below changes it.
        val account = synchronized(st) { val u = st.findUser("pinacc@example.com")!!; st.row("accounts", "clientId" to u.id, "isVerified" to true, "error" to null, "fiatSymbol" to "IRR",
            "type" to "account", "isFavorite" to 0, "iban" to "IR330620000000100324200001", "owner" to "Pin Holder", "bic" to "BMJIIRTH062", "_user" to u.id) }
        val main = profileRow("pinacc@example.com", R.string.banking_info) { state = 7 }
        Screens.idleUntil(3) { false }
        val accounts = { view(main).findViewById<RecyclerView>(R.id.list_banking_accounts) }
        Screens.tapOn(main, control(row(accounts()), main.getString(R.string.more_options)))
        Screens.idleUntil(1) { false }
        shown<io.nordadex.stadroid.profile.banking.presentation.BankIdMoreOptionBottomSheet>(main)!!.requireView().findViewById<View>(R.id.pin_item).performClick()
        // Pinning must set isFavorite to 1 on the server's account row.
        assertTrue(Screens.idleUntil { synchronized(st) { account["isFavorite"] == 1 } })
        Screens.idleUntil(2) { false }
        Screens.show(main, "banking-account-pinned")
        assertTrue(row(accounts()).findViewById<View>(R.id.pin).isShown)  // the pinned row shows its mark without reopening the page
    }

    /** At phone size, by touches, a user at KYC state [state] without 2FA: the verification card opens the levels page; an
     *  onboarded user's (state 4 on) 2FA card the 2FA set-up. */
    private fun cardsOpenTheirPages(state: Int) {
        // Each state gets its own e-mail, so the tests for state 2 and state 4 use separate users.
        val main = profileByToolbar("cards$state@example.com") { this.state = state }
        val card = { id: Int -> view(main).findViewById<View>(id) }
        assertTrue(Screens.idleUntil { card(R.id.card_complete_verification).isShown })
        Screens.show(main, "profile-cards-$state")
        Screens.tapOn(main, card(R.id.card_complete_verification))
        Screens.idleUntil(1) { false }
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == io.nordadex.stadroid.kyc.presentation.userkyclevel.LandingKycActivity::class.java.name })
        // Below state 4 there is no 2FA card to check, so the helper stops after the verification
        // card.
        if (state < 4) return
        assertTrue(Screens.idleUntil { card(R.id.card_active_2fa).isShown })
        Screens.tapOn(main, card(R.id.card_active_2fa))
        // The 2FA card must open SoftwareSecondFactorEnableFragment inside the main screen.
        assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorEnableFragment })
    }

    /**
     * State 2 is below 4, so only the verification card's page is checked.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun verificationCardAtState2() = cardsOpenTheirPages(2)

    /**
     * At state 4 both the verification card and the 2FA card are checked.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun verificationAnd2faCardsAtState4() = cardsOpenTheirPages(4)
}
