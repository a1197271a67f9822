/*
 * Robolectric UI tests for the More tab's gift card and charity screens, running against
 * Screens.server. Each test first seeds that server's store `st` with users, rows and balance
 * credits. It then signs in, opens a screen through a helper, and drives it by taps and text
 * entry. It waits on Screens.idleUntil conditions and finally checks both the views and the store.
 * The account must exist on the server before `st.findUser(...)!!` is read, so sign-in or
 * onboarding always comes first. Screens.show and MoreUi.shown return a text of the screen, which
 * several assertions search or use as their failure message.
 */
package io.nordadex.stadroid.more

import android.view.View
import android.widget.EditText
import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import java.math.BigDecimal

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GiftCardCharityTest {
    /**
     * A getter rather than a stored value, so every use reads `Screens.server.st` afresh instead
     * of keeping the store from whenever the test object was built.
     */
    private val st get() = Screens.server.st
    /**
     * Opens the More tab and taps the row whose label is the two strings joined by one space, then
     * hands back the same activity so callers can keep querying it.
     */
    private fun giftCards() = MoreUi.moreTab().also { MoreUi.tap(it, it.getString(R.string.crypto_card) + " " + it.getString(R.string.brand_name)) }
    private fun charities() = MoreUi.moreTab().also { MoreUi.tap(it, it.getString(R.string.charity_title)) }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun redeemingAGiftCardCreditsItsAmount() {
        // The donor must exist on the server before the seeded card can name it in `_donor`.
        Screens.server.signedIn("donor@example.com", "Passw0rd!1")
        st.row("gift-cards", "patternId" to st.t("patterns")[0]["id"], "isActive" to true, "uniqueCode" to "EF56GH78", "commission" to BigDecimal.ONE, "paymentStatus" to "paid",
            "amount" to BigDecimal("25"), "isPhysical" to false, "currencySymbol" to "USDT", "redeemedAt" to null, "doneePhone" to "", "doneeEmail" to "redeem@example.com",
            "shouldBeDeliveredAt" to java.util.Date(), "isRedeemed" to false, "comment" to null, "cardNumber" to "6111222233334444", "_donor" to st.findUser("donor@example.com")!!.id, "_donee" to null)
        Screens.signIn("redeem@example.com")
        val main = giftCards()
        main.findViewById<View>(R.id.redeem_gift_card).performClick()
        assertTrue(Screens.idleUntil { MoreUi.fragment(main) == "RedeemGiftCardFragment" })
        val binding = (Screens.current(main) as io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardFragment).viewDataBinding as app.databinding.RedeemGiftCardBindingImpl
        val v = binding.root
        assertTrue(binding.inputCode.editText === binding.codeInput)  // one number field: the one the app reads and marks
        binding.inputCode.editText!!.setText("6111222233334444")
        // Sends the one-time code; the next line waits until the server has recorded a code for
        // this email before typing it in.
        v.findViewById<View>(R.id.redeem_otp_input).findViewById<View>(R.id.enable_otp).performClick()
        assertTrue(Screens.idleUntil { Screens.server.lastCodeFor("redeem@example.com") != null })
        v.findViewById<io.nordadex.stadroid.ui.widget.TextInputLayout>(R.id.confirmation_code).editText!!.setText(Screens.server.lastCodeFor("redeem@example.com"))
        // Used as a pause, since the condition is never true, so the typed code can reach the form
        // before the checks.
        Screens.idleUntil(1) { false }
        Screens.show(main, "redeem")
        // 48 * density turns 48dp into pixels, for example 144 px at a density of 3.
        assertTrue(MoreUi.unlabelled(v).isEmpty() && v.findViewById<View>(R.id.confirmation_code).height >= 48 * main.resources.displayMetrics.density)
        binding.buttonRedeem.performClick()
        // compareTo ignores scale, so a stored 25.00 still matches 25, which `equals` on
        // BigDecimal would reject.
        assertTrue(Screens.idleUntil { st.bal(st.findUser("redeem@example.com")!!.id, "USDT").available.compareTo(BigDecimal("25")) == 0 })
    }

    /**
     * Seeds a paid, unredeemed 7 USDT card from `donor` with the given number; the "7 USDT" text
     * is how later steps find its row.
     */
    private fun card(donor: String, number: String) = st.row("gift-cards", "patternId" to st.t("patterns")[0]["id"], "isActive" to true, "uniqueCode" to "AB12CD34",
        "commission" to BigDecimal.ONE, "paymentStatus" to "paid", "amount" to BigDecimal("7"), "isPhysical" to false, "currencySymbol" to "USDT", "redeemedAt" to null,
        "doneePhone" to "", "doneeEmail" to "friend@example.com", "shouldBeDeliveredAt" to java.util.Date(), "isRedeemed" to false, "comment" to "for you",
        "cardNumber" to number, "_donor" to st.findUser(donor)!!.id, "_donee" to null)

    /** The gift-card list of a user who holds one card, shown once the card has arrived. */
    private fun cardList(donor: String, number: String) = Screens.server.signedIn(donor, "Passw0rd!1").let {
        // The card is seeded before the app signs in, so the first load of the list already
        // contains it.
        card(donor, number); Screens.signIn(donor)
        giftCards().also { main -> assertTrue(Screens.idleUntil { MoreUi.has(main, "7 USDT") }) }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun cardListFiltersByStatus() {
        // Each test uses its own donor and card number.
        val main = cardList("cards@example.com", "6111222233335555")
        main.findViewById<View>(R.id.btn_filter).performClick()
        Screens.idleUntil(1) { false }
        // The filter sheet opens as a dialog, so its views are reached through the newest dialog's
        // window, not through `main`.
        val filters = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView.also { Screens.show(it, "gift-card-filter", "sheet") }
        assertEquals(emptyList<String>(), MoreUi.unlabelled(filters))
        val sheet = MoreUi.find(filters, main.getString(R.string.redeemed))!!  // the used cards' chip, by its word
        sheet.performClick()
        // DataBindingUtil.findBinding searches upward from the chip to the binding of the sheet
        // that holds it, which gives the apply button.
        val apply = androidx.databinding.DataBindingUtil.findBinding<app.databinding.GiftCardFilterBinding>(sheet)!!.imageButton
        assertTrue(apply.contentDescription == main.getString(R.string.apply_filters) && apply.width >= 48 * main.resources.displayMetrics.density)
        apply.performClick()
        // The seeded card is not redeemed, so filtering on redeemed cards must empty the list and
        // drop its "7 USDT" row.
        assertTrue(Screens.idleUntil { MoreUi.has(main, main.getString(R.string.empty_state_text)) })
        assertTrue(!MoreUi.has(main, "7 USDT"))
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun cardReceiptShowsTheCard() {
        val main = cardList("receipt@example.com", "6111222233336666")
        MoreUi.tap(main, "7 USDT")
        // Waiting for the card number as well as the fragment name makes sure the receipt has
        // loaded its data before it is measured.
        assertTrue(Screens.idleUntil { MoreUi.fragment(main) == "GiftCardReceiptFragment" && MoreUi.has(main, "6111222233336666") })
        // the receipt reads line by line: no two of its texts share a place on the screen
        val texts = mutableListOf<android.graphics.Rect>()
        // Walks the tree depth first and records the on-screen rectangle of each shown, non-blank
        // TextView; hidden branches fail `isShown` and add nothing.
        fun collect(v: View) { if (v.isShown && v is android.widget.TextView && v.text.isNotBlank()) texts += android.graphics.Rect().also { v.getGlobalVisibleRect(it) }
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i)) }
        Screens.show(main, "gift-card-receipt")
        collect(Screens.current(main)!!.requireView())
        // Compares every pair once. Rect.intersects is strict, so (0,0,100,40) and (0,40,100,80),
        // which only share an edge, pass. More than three texts must be found, so an empty or
        // half-built receipt cannot pass.
        assertTrue(texts.size > 3 && texts.indices.all { i -> (i + 1 until texts.size).none { j -> android.graphics.Rect.intersects(texts[i], texts[j]) } })
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    fun donatingDebitsTheBalanceAndShowsTheReceipt() {
        Screens.signIn("giver@example.com")
        val id = st.findUser("giver@example.com")!!.id
        // 5,000,000 IRR funds the 200,000 donation; after it the check below expects 5,000,000 −
        // 200,000 = 4,800,000.
        st.credit(id, "IRR", BigDecimal("5000000"), "test")
        val main = charities()
        // A pause, since the condition is never true, so the charity screen can load before the
        // currency button is tapped.
        Screens.idleUntil(3) { false }
        main.findViewById<View>(R.id.donate_currency).performClick()
        // Waits for the currency picker to join the current fragment's children.
        assertTrue(Screens.idleUntil(2) { Screens.current(main)!!.childFragmentManager.fragments.any { it is io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterFragment } })
        (Screens.current(main)!!.childFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment).also { Screens.show(it.requireView().rootView, "donate-currency-picker", "sheet") }.dismiss()
        Screens.show(main, "charity")
        main.findViewById<EditText>(R.id.input_donate_amount).setText("200000")
        Screens.idleUntil(1) { false }
        main.findViewById<View>(R.id.donate).performClick()
        Screens.idleUntil(1) { false }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val confirm = Screens.show(dialog.window!!.decorView, "donate-confirm", "dialog")  // the charity, the coin and the amount, no stray field
        // `confirm` is the captured dialog text; it doubles as the failure message, so a failing
        // run shows what the dialog held.
        assertTrue(confirm, confirm.contains("#charity_name") && confirm.contains("#donate_value") && !confirm.contains("field '"))
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // A confirmed donation lands on its transaction detail, which must name the seeded
        // charity.
        assertTrue(Screens.idleUntil { MoreUi.fragment(main) == "TransactionDetailFragment" && MoreUi.has(main, "Children's hospital") })
        assertTrue(st.bal(id, "IRR").available.compareTo(BigDecimal("4800000")) == 0)
        val detail = Screens.current(main)!!  // the receipt's figures on the screen, and its Share tapped where it shows
        val receipt = Screens.show(main, "donation-receipt")
        // getGlobalVisibleRect returns true only when some part of the view is visible on screen.
        assertTrue(receipt, detail.requireView().findViewById<View>(R.id.text_donate_amount).getGlobalVisibleRect(android.graphics.Rect()))
        // The Share check is shared with the history tests, which get the activity and the detail
        // fragment.
        io.nordadex.stadroid.more.history.HistoryJobsTest.sharesTheReceipt(main, detail)
    }

    @Test
    fun donationHistoryListsMyDonations() {
        Screens.server.signedIn("charity2@example.com", "Passw0rd!1")
        val u = st.findUser("charity2@example.com")!!
        // Seeds one donation by this user to the first charity in the store, under the name the
        // history list must show.
        st.row("donations", "criterionTotalAmount" to BigDecimal("5000000"), "clientId" to u.id, "criterionNetAmount" to BigDecimal("5000000"), "netAmount" to BigDecimal("10"),
            "charityId" to st.t("charities")[0]["id"], "charityName" to "Children's hospital", "currencySymbol" to "USDT", "isActive" to true)
        Screens.signIn("charity2@example.com")
        val main = charities()
        MoreUi.tap(main, main.getString(R.string.donation_history))
        // A pause, since the condition is never true, so the history can load before its text is
        // captured.
        Screens.idleUntil(5) { false }
        val shown = MoreUi.shown(main, "charity-history")
        assertTrue(shown, shown.contains("Children's hospital"))
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")  // the screen's size is the one its screenshots lay out
    fun issuingAGiftCardStoresItAndDebitsTheBalance() {
        // Unlike the other tests this one starts from an onboarded account; the phone set next
        // receives the second code on the issue step.
        MoreUi.onboarded("order@example.com")
        val u = st.findUser("order@example.com")!!.apply { phone = "09120000001" }
        st.credit(u.id, "IRR", BigDecimal("5000000"), "test")
        val main = giftCards()
        main.findViewById<View>(R.id.order_gift_card).performClick()
        assertTrue(Screens.idleUntil { MoreUi.fragment(main) == "OrderGiftCardFragment" })
        val designs = { main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_card_designs).also { MoreUi.tall(main) } }
        // Only patterns whose isEnabled is the Int 1 are counted, and the list must show exactly
        // that many designs.
        assertTrue(Screens.idleUntil { designs().adapter?.itemCount == st.t("patterns").count { it["isEnabled"] == 1 } })
        // Position 1 is the second design, so at least two must be enabled.
        designs().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Screens.idleUntil(1) { false }
        val pager = main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager)
        // Taps next and fails unless the pager reaches `page`.
        val next = { page: Int -> main.findViewById<View>(R.id.next_step).performClick(); assertTrue(Screens.idleUntil { pager.currentItem == page }) }
        next(1)
        val value = step<io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardValueStepFragment>(main)
        // The amount is entered only after a positive balance has loaded, because the checks that
        // follow read it.
        assertTrue(Screens.idleUntil { value.viewModel.balances.value?.available?.signum() == 1 })
        val valueStep = Screens.show(main, "gift-card-value-step")
        assertEquals(emptyList<String>(), MoreUi.unlabelled(value.requireView()))  // the currency and amount fields say what they take
        assertTrue(valueStep, valueStep.contains(main.getString(R.string.gift_card_wallet_balance, "IRR")))
        value.viewDataBinding.closeButton.let { assertTrue(it.drawable != null && it.contentDescription == main.getString(R.string.show_or_hide_balance) && it.width < it.rootView.width / 4) }  // the show/hide-balance button
        // Reads the text as drawn: a transformationMethod, when set, replaces the raw text, and
        // the replacement is what shows when the balance is hidden.
        val balance = { value.viewDataBinding.balanceText.let { (it.transformationMethod?.getTransformation(it.text, it) ?: it.text).toString() } }
        assertTrue(balance() != main.getString(R.string.hide_balance_replacement))
        // The balance starts shown, so the first tap must hide it (false) and the second show it
        // again (true).
        for (shown in listOf(false, true)) {  // a tap hides the balance, a second shows it
            Screens.tapOn(main, value.viewDataBinding.closeButton)
            Screens.show(main, "gift-card-value-balance-shown-$shown")
            assertEquals(shown, balance() != main.getString(R.string.hide_balance_replacement))
        }
        value.viewDataBinding.pinInput.editText!!.setText("1000000")
        Screens.idleUntil(1) { false }
        next(2)
        val receiver = step<io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardReceiverInfoStepFragment>(main).viewDataBinding
        // The third field takes the phone and the second the email; a tap on the first opens the
        // date picker.
        receiver.thirdInputLayout.editText!!.setText("09121234567")
        receiver.secondInputLayout.editText!!.setText("friend@example.com")
        Screens.tapOn(main, receiver.firstInputLayout.editText!!)
        Screens.idleUntil(1) { false }
        val picker = step<io.nordadex.stadroid.ui.widget.DatePickerFragment>(main).requireView()
        // the month after next begins at least 9 days ahead (the picker keeps past days off)
        picker.findViewById<com.sardari.daterangepicker.customviews.DateRangeCalendarView>(R.id.date_picker)
            .setCurrentDate(com.sardari.daterangepicker.utils.PersianCalendar(System.currentTimeMillis() + 40 * 86_400_000L))
        MoreUi.find(picker, "1")!!.performClick()
        picker.findViewById<View>(R.id.submit).performClick()
        Screens.idleUntil(1) { false }
        Screens.tapOn(main, receiver.fourthInputLayout.editText!!)
        val time = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Searches depth first for the first TimePicker under `v`, and returns null when there is
        // none.
        fun picker(v: View): android.widget.TimePicker? = v as? android.widget.TimePicker ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { picker(g.getChildAt(it)) } }
        picker(time.window!!.decorView)!!.hour = 10
        time.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Setting hour 10 must give the field "10:00".
        assertTrue(Screens.idleUntil { receiver.fourthInputLayout.editText!!.text.toString() == "10:00" })
        Screens.show(main, "gift-card-receiver-step")
        assertEquals(emptyList<String>(), MoreUi.unlabelled(receiver.root))
        next(3)
        val issue = step<io.nordadex.stadroid.more.giftcard.presentation.order.IssueGiftCardStepFragment>(main).requireView()
        assertTrue(Screens.idleUntil { issue.findViewById<View>(R.id.email_otp_input).findViewById<View>(R.id.enable_otp).isShown })
        Screens.show(main, "gift-card-issue-step")
        assertEquals(emptyList<String>(), MoreUi.unlabelled(issue))
        for ((box, to) in listOf(R.id.email_otp_input to "order@example.com", R.id.two_factor_code to "09120000001")) {
            val send = issue.findViewById<View>(box).findViewById<View>(R.id.enable_otp)
            assertTrue(Screens.idleUntil { send.isShown })
            send.performClick()
            assertTrue(Screens.idleUntil { Screens.server.lastCodeFor(to) != null })
            val code = issue.findViewById<View>(box).findViewById<io.nordadex.stadroid.ui.widget.TextInputLayout>(R.id.confirmation_code).editText as io.nordadex.stadroid.ui.widget.OtpTextInputEditText
            MoreUi.tall(main)
            assertTrue(code.numberOfChars == 6 && code.height >= 48 * main.resources.displayMetrics.density)  // a box for each digit, tall enough to read
            // The code typed in is the one the server recorded for that address.
            code.setText(Screens.server.lastCodeFor(to))
        }
        Screens.show(main, "gift-card-issue-step-codes")
        // Next enables only after both codes are entered.
        assertTrue(Screens.idleUntil { main.findViewById<View>(R.id.next_step).isEnabled })
        main.findViewById<View>(R.id.next_step).performClick()
        assertTrue(Screens.idleUntil { MoreUi.fragment(main) == "IssuedGiftCardReceiptFragment" })
        // `single` fails if this donor has no stored card or more than one.
        val card = st.t("gift-cards").single { it["_donor"] == u.id }
        assertTrue(card["doneeEmail"] == "friend@example.com" && (card["amount"] as BigDecimal).compareTo(BigDecimal("1000000")) == 0)
        assertTrue((card["shouldBeDeliveredAt"] as java.util.Date).time > System.currentTimeMillis() + 8 * 86_400_000L)
        // 5,000,000 − 1,000,000 would leave 4,000,000, so the expected 3,990,000 means 10,000 more
        // than the card's value is debited.
        assertTrue(st.bal(u.id, "IRR").available.compareTo(BigDecimal("3990000")) == 0)
        Screens.tapOn(main, main.findViewById(R.id.btn_gift_card_receipt))  // the result's button lands on the gift cards list, not the emptied form
        assertTrue(MoreUi.fragment(main), Screens.idleUntil { MoreUi.fragment(main) == "GiftCardListFragment" })
        // Exactly one row: the card just issued.
        assertTrue(Screens.idleUntil { main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_gift_card)?.adapter?.itemCount == 1 })  // the list shows the issued card
        Screens.show(main, "gift-card-issued-back")
    }

    @Test
    fun anAmountOverTheBalanceShowsItsError() {
        MoreUi.onboarded("over@example.com")
        // 500,000 IRR is below the 1,000,000 entered next, so that amount must be refused.
        st.credit(st.findUser("over@example.com")!!.id, "IRR", BigDecimal("500000"), "test")
        val main = giftCards()
        main.findViewById<View>(R.id.order_gift_card).performClick()
        val designs = { main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_card_designs).also { MoreUi.tall(main) } }
        // More than one design is needed because position 1 is tapped.
        assertTrue(Screens.idleUntil { (designs().adapter?.itemCount ?: 0) > 1 })
        designs().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Screens.idleUntil(1) { false }
        val pager = main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager)
        main.findViewById<View>(R.id.next_step).performClick()
        assertTrue(Screens.idleUntil { pager.currentItem == 1 })
        val value = step<io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardValueStepFragment>(main)
        assertTrue(Screens.idleUntil { value.viewModel.balances.value?.available?.signum() == 1 })
        value.viewDataBinding.pinInput.editText!!.setText("1000000")
        Screens.idleUntil(1) { false }
        main.findViewById<View>(R.id.next_step).performClick()
        // Tapping next with too large an amount puts this error on the amount field.
        assertTrue(Screens.idleUntil { value.viewDataBinding.pinInput.error?.toString() == main.getString(R.string.operation_value_should_be_between_min_and_max) })
        MoreUi.shown(main, "gift-card-over-balance")
        // The pager stays on the value step.
        assertTrue(pager.currentItem == 1)
    }

    @Test
    fun aCharityIsPickedByATapOnItsRow() {
        Screens.signIn("picker@example.com")
        val main = charities()
        val list = { main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.charity_list).also { MoreUi.tall(main) } }
        // At least two rows, since the second is tapped.
        assertTrue(Screens.idleUntil { (list().adapter?.itemCount ?: 0) > 1 })
        val row = list().findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(row.height > 0)
        row.performClick()
        Screens.idleUntil(1) { false }
        // The shown name comes from the store's second charity, so the list must keep the store's
        // order.
        val name = st.t("charities")[1]["name"] as String
        assertTrue(MoreUi.shown(main, "charity-picked").contains(name))
    }

    /**
     * Looks for a T among the current fragment's children first, then among their children.
     * `firstOrNull` allows duplicates at the first level, but `single` at the second throws when
     * there is none or more than one.
     */
    private inline fun <reified T : androidx.fragment.app.Fragment> step(main: io.nordadex.stadroid.main.presentation.MainActivity): T =
        Screens.current(main)!!.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
            ?: Screens.current(main)!!.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().single()
}
