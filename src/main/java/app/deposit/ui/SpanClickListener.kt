package app.deposit.ui

import app.di3.AppUrls
import app.ext.openCustomTabFromFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment

/** The link in the online deposit's over-the-limit message (UserTierObserver): the fees and limits page, as the
 *  message's "more info" button opens it (ClickHandler). */
class SpanClickListener(private val fragment: OnlineDepositFiatFragment) : () -> Unit {
    override fun invoke() = fragment.openCustomTabFromFragment(AppUrls.feesPath)
}
