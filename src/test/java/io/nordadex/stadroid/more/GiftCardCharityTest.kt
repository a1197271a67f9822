package io.nordadex.stadroid.more

import android.view.View
import android.widget.EditText
import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import java.math.BigDecimal

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GiftCardCharityTest {
    private val st get() = Screens.server.st

    @Test
    fun redeemingAGiftCardCreditsItsAmount() {
        Screens.server.signedIn("donor@example.com", "Passw0rd!1")
        st.row("gift-cards", "patternId" to st.t("patterns")[0]["id"], "isActive" to true, "uniqueCode" to "EF56GH78", "commission" to BigDecimal.ONE, "paymentStatus" to "paid",
            "amount" to BigDecimal("25"), "isPhysical" to false, "currencySymbol" to "USDT", "redeemedAt" to null, "doneePhone" to "", "doneeEmail" to "redeem@example.com",
            "shouldBeDeliveredAt" to java.util.Date(), "isRedeemed" to false, "comment" to null, "cardNumber" to "6111222233334444", "_donor" to st.findUser("donor@example.com")!!.id, "_donee" to null)
        Screens.signIn("redeem@example.com")
        val main = Screens.openMain(R.id.giftCardListFragment)
        main.findViewById<View>(R.id.redeem_gift_card).performClick()
        assertTrue(Screens.idleUntil { MoreUi.fragment(main) == "RedeemGiftCardFragment" })
        val binding = (Screens.current(main) as io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardFragment).viewDataBinding as app.databinding.RedeemGiftCardBinding2
        val v = binding.root
        binding.codeInput.setText("6111222233334444")
        v.findViewById<View>(R.id.redeem_otp_input).findViewById<View>(R.id.enable_otp).performClick()
        assertTrue(Screens.idleUntil { Screens.server.lastCodeFor("redeem@example.com") != null })
        v.findViewById<io.nordadex.stadroid.ui.widget.TextInputLayout>(R.id.confirmation_code).editText!!.setText(Screens.server.lastCodeFor("redeem@example.com"))
        Screens.idleUntil(1) { false }
        MoreUi.shown(main, "redeem")
        binding.buttonRedeem.performClick()
        assertTrue(Screens.idleUntil { st.bal(st.findUser("redeem@example.com")!!.id, "USDT").available.compareTo(BigDecimal("25")) == 0 })
    }

    @Test
    fun donationHistoryListsMyDonations() {
        Screens.server.signedIn("charity2@example.com", "Passw0rd!1")
        val u = st.findUser("charity2@example.com")!!
        st.row("donations", "criterionTotalAmount" to BigDecimal("5000000"), "clientId" to u.id, "criterionNetAmount" to BigDecimal("5000000"), "netAmount" to BigDecimal("10"),
            "charityId" to st.t("charities")[0]["id"], "charityName" to "Children's hospital", "currencySymbol" to "USDT", "isActive" to true)
        Screens.signIn("charity2@example.com")
        val main = Screens.openMain(R.id.charityFragment)
        main.navController.navigate(R.id.action_charityFragment_to_charityHistoryFragment)
        Screens.idleUntil(5) { false }
        val shown = MoreUi.shown(main, "charity-history")
        assertTrue(shown, shown.contains("Children's hospital"))
    }
}
