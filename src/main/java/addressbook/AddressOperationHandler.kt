/*
 * Turns a tap on an address book row into a rename dialog, a delete dialog or a navigation result,
 * depending on the AddressAction passed to invoke. The fragment is used for context, strings and
 * navigation, while the row's view gives the root that the dialog layout is inflated against. Both
 * dialogs reuse the dialog_address layout and differ only in which views are shown, hidden or
 * retitled. In both, the positive button's click handler is set after the dialog is built, and
 * that handler receives the dialog.
 */
package addressbook

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.common.status.AddressAction
import app.dialog.ChangeAddressNameClickListener
import chain.localizeChainResource
import app.ui3.DialogUtilsKt.createStyledDialog
import app.ui3.getCoinName
import app.ui3.CoinUtilsKt.shortenText
import com.exbito.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment
import io.nordadex.stadroid.profile.data.model.ModifyAddressModel
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress

// Handles the edit, remove and select actions on an address book entry
class AddressOperationHandler(
    private val fragment: MyAddressBookFragment, private val view: View
) : (CryptocurrencyAddress, AddressAction, Int) -> Unit {

    override fun invoke(cryptoAddress: CryptocurrencyAddress, op: AddressAction, index: Int) {
        val address = cryptoAddress
        // The list position travels with the address, so the rename and delete results posted
        // later can be matched back to the row that was tapped.
        val selectedAddress = ModifyAddressModel(address, index)
        when (op) {
            AddressAction.Edit -> {
                val inflater = LayoutInflater.from(fragment.requireContext())
                val dialogView =
                    inflater.inflate(R.layout.dialog_address, view.rootView as ViewGroup, false)
                // In rename mode the read-only name views are hidden, and the name appears only in
                // the editable input, prefilled with the current value.
                dialogView.findViewById<TextView>(R.id.label_name).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.text_name).visibility = View.GONE
                dialogView.findViewById<TextInputLayout>(R.id.input_address_name).editText
                    ?.setText(selectedAddress.address.name)
                dialogView.findViewById<TextView>(R.id.text_address).text =
                    shortenText(selectedAddress.address.address)
                val tag = selectedAddress.address.tag
                // A null or empty tag hides both the tag label and its value. For example, a tag
                // of "" leaves only the address, network and currency visible.
                dialogView.findViewById<TextView>(R.id.label_tag).visibility =
                    if (tag.isNullOrEmpty()) View.GONE else View.VISIBLE
                val tagValue = selectedAddress.address.tag
                dialogView.findViewById<TextView>(R.id.text_tag).visibility =
                    if (tagValue.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The text is set even when the view is hidden. For a null tag it is simply empty.
                dialogView.findViewById<TextView>(R.id.text_tag).text = selectedAddress.address.tag
                dialogView.findViewById<TextView>(R.id.text_network).text =
                    fragment.getString(selectedAddress.address.chain.localizeChainResource())
                dialogView.findViewById<TextView>(R.id.text_currency).text = getCoinName(
                    selectedAddress.address.cryptocurrencySymbol, fragment.requireContext()
                )
                // A theme override of 0 leaves the builder to use the context's own dialog theme.
                val builder = MaterialAlertDialogBuilder(fragment.requireContext(), 0)
                    .setView(dialogView)
                    .setPositiveButton(R.string.change_address_name) { _, _ -> }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                val dialog = createStyledDialog(builder)
                // The rename listener gets the dialog view to read the edited name, plus the
                // dialog itself so it can close it.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                    ChangeAddressNameClickListener(dialogView, selectedAddress, fragment, dialog)
                )
            }
            AddressAction.Remove -> {
                val inflater = LayoutInflater.from(fragment.requireContext())
                val dialogView =
                    inflater.inflate(R.layout.dialog_address, view.rootView as ViewGroup, false)
                dialogView.findViewById<TextView>(R.id.title_change_address).text =
                    fragment.getString(R.string.delete_address)
                // Delete mode is the reverse of rename mode: the editable input is hidden and the
                // name is shown as plain text.
                dialogView.findViewById<TextInputLayout>(R.id.input_address_name).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.text_name).text = selectedAddress.address.name
                dialogView.findViewById<TextView>(R.id.text_address).text =
                    shortenText(selectedAddress.address.address)
                dialogView.findViewById<TextView>(R.id.label_info).visibility = View.VISIBLE
                dialogView.findViewById<TextView>(R.id.label_you_change_address).text =
                    fragment.getString(R.string.you_delete_below_address)
                val tag = selectedAddress.address.tag
                dialogView.findViewById<TextView>(R.id.label_tag).visibility =
                    if (tag.isNullOrEmpty()) View.GONE else View.VISIBLE
                val tagValue = selectedAddress.address.tag
                dialogView.findViewById<TextView>(R.id.text_tag).visibility =
                    if (tagValue.isNullOrEmpty()) View.GONE else View.VISIBLE
                dialogView.findViewById<TextView>(R.id.text_tag).text = selectedAddress.address.tag
                dialogView.findViewById<TextView>(R.id.text_network).text =
                    fragment.getString(selectedAddress.address.chain.localizeChainResource())
                dialogView.findViewById<TextView>(R.id.text_currency).text = getCoinName(
                    selectedAddress.address.cryptocurrencySymbol, fragment.requireContext()
                )
                val builder = MaterialAlertDialogBuilder(fragment.requireContext(), 0)
                    .setView(dialogView)
                    .setPositiveButton(R.string.delete_address) { _, _ -> }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                val dialog = createStyledDialog(builder)
                val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                // The delete button is tinted with the fail color to mark the action as
                // destructive.
                positiveButton.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(fragment.requireContext(), R.color.text_fail)
                )
                // As with rename, the listener gets the dialog, and the empty positive handler
                // above is replaced here.
                positiveButton.setOnClickListener(
                    RemoveAddressClickListener(fragment, selectedAddress, dialog)
                )
            }
            AddressAction.ADDRESS -> {
                // A tap on an address does nothing unless the fragment was opened for picking an
                // address.
                if (fragment.selectable) {
                    val savedStateHandle =
                        fragment.findNavController().previousBackStackEntry!!.savedStateHandle
                    // These keys hand the chosen address back to the previous screen. Name and tag
                    // may be null.
                    savedStateHandle["crypto_address"] = address.address
                    savedStateHandle["crypto_address_name"] = address.name
                    savedStateHandle["crypto_address_tag"] = address.tag
                    // Popping returns to that screen, which can then read the values from its
                    // saved state handle.
                    fragment.findNavController().popBackStack()
                }
            }
            else -> {}
        }
    }
}
