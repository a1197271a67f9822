/*
 * Bottom sheet of actions for a saved bank card or bank account passed in the arguments under
 * "bank_id". It fills the number, the bank icon and the option labels from the item's type and
 * favorite flag. It then reports the user's choice as PIN or DELETE through onOptionSelected and
 * closes itself. For a card or account, bankIIN has to be assigned before the view is created.
 */
package io.nordadex.stadroid.profile.banking.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.banking.callbacks.BankIdOptionType
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import dimens.dpToPx
import app.ext.loadDrawableByName
import io.nordadex.stadroid.profile.banking.data.model.BankAccount
import io.nordadex.stadroid.profile.banking.data.model.BankCard
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.ui.findIconByIban
import io.nordadex.stadroid.ui.findIconByPan
import app.model.Favoritable

@AndroidEntryPoint
class BankIdMoreOptionBottomSheet : Hilt_BankIdMoreOptionBottomSheet() {

    @JvmField var onOptionSelected: ((BankIdOptionType) -> Any?)? = null

    lateinit var bankIIN: List<BankIIN>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, so it is called here rather than in
        // onViewCreated.
        setStyle(STYLE_NORMAL, R.style.AdjustBottomSheetStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or one that is not Favoritable, gives null: neither branch runs, the
        // icon loads from a null name, and the pin item keeps its layout text with no star.
        val item =
            arguments?.getParcelable<Parcelable>("bank_id") as? Favoritable

        var iconByName: String? = null

        (item as? BankCard)?.let { bankCard ->
            view.findViewById<MaterialTextView>(R.id.bank_card_pan).text = bankCard.pan
            iconByName = bankIIN.let { banks ->
                findIconByPan(
                    bankCard.pan, banks
                )
            }
            // Any nonzero isFavorite counts as favorite, so 1 or 2 both show the remove label.
            if (bankCard.isFavorite != 0) {
                view.findViewById<MaterialTextView>(R.id.pin_item).text =
                    String.format(
                        getString(R.string.remove_from_frequency_used_card),
                        getString(R.string.card)
                    )
            } else {
                view.findViewById<MaterialTextView>(R.id.pin_item).text =
                    String.format(
                        getString(R.string.set_as_frequency_used),
                        getString(R.string.card)
                    )
            }

            view.findViewById<MaterialTextView>(R.id.delete_item).text =
                String.format(
                    getString(R.string.delete_account_card), getString(R.string.card)
                )
        }

        (item as? BankAccount)?.let { account ->
            view.findViewById<MaterialTextView>(R.id.bank_card_pan).text = account.iban
            iconByName = bankIIN.let { banks ->
                findIconByIban(
                    account.iban, banks
                )
            }

            if (account.isFavorite != 0) {
                view.findViewById<MaterialTextView>(R.id.pin_item).text =
                    String.format(
                        getString(R.string.remove_from_frequency_used_card),
                        getString(R.string.account)
                    )
            } else {
                view.findViewById<MaterialTextView>(R.id.pin_item).text =
                    String.format(
                        getString(R.string.set_as_frequency_used),
                        getString(R.string.account)
                    )
            }
            view.findViewById<MaterialTextView>(R.id.delete_item).text =
                String.format(
                    getString(R.string.delete_account_card), getString(R.string.account)
                )
        }

        view.findViewById<ImageView>(R.id.bank_card_icon).loadDrawableByName(
            iconByName
        )

        if (item != null) {
            // Favorites get the off outline star, which matches the remove label set above.
            val iconRes =
                if (item.isFavorite != 0) R.drawable.ic_star_outline_off else R.drawable.ic_star_outline
            val drawable = ContextCompat.getDrawable(requireContext(), iconRes)?.apply {
                // setCompoundDrawablesRelative draws with the drawable's current bounds, so they
                // are set here to a 20dp square; otherwise the star would have zero size.
                setBounds(0, 0, dpToPx(20), dpToPx(20))
            }
            view.findViewById<MaterialTextView>(R.id.pin_item).setCompoundDrawablesRelative(
                drawable, null, null, null
            )
        }

        view.findViewById<MaterialTextView>(R.id.pin_item).setOnClickListener {
            // The callback runs before dismiss, so the caller acts while the sheet is still
            // showing.
            onOptionSelected?.invoke(BankIdOptionType.PIN)
            dismiss()
        }

        view.findViewById<MaterialTextView>(R.id.delete_item).setOnClickListener {
            onOptionSelected?.invoke(BankIdOptionType.DELETE)
            dismiss()
        }
    }
}
