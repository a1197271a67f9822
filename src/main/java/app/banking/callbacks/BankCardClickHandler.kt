package app.banking.callbacks

import androidx.core.os.bundleOf
import io.nordadex.stadroid.profile.banking.data.model.BankCard
import io.nordadex.stadroid.profile.banking.presentation.BankIdMoreOptionBottomSheet
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment

/** Opens the option sheet for a tapped card on the info screen, as BankAccountClickHandler does for accounts. */
class BankCardClickHandler(private val owner: BankingInfoFragment) : (BankCard) -> Unit {
    override fun invoke(card: BankCard) {
        val sheet = BankIdMoreOptionBottomSheet()
        sheet.arguments = bundleOf("bank_id" to card)
        sheet.onOptionSelected = { BankCardOptionsAction(owner, card, sheet).invoke(it) }
        sheet.show(owner.childFragmentManager, null)
    }
}
