/*
 * Renames the selected address from the dialog's input field, starts the server update in the view
 * model's coroutine scope, then dismisses the dialog.
 */
package app.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import addressbook.modifyAddressName
import com.exbito.app.R
import io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment
import io.nordadex.stadroid.profile.data.model.ModifyAddressModel
import io.nordadex.stadroid.ui.widget.TextInputLayout
import kotlinx.coroutines.launch

/** Confirms the rename dialog: sends the new name to the server, then closes the dialog. */
class ChangeAddressNameClickListener(
    private val dialogView: View,
    private val selectedAddress: ModifyAddressModel,
    private val fragment: MyAddressBookFragment,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The name is set first so modifyAddressName sends it; with no EditText it becomes null.
        selectedAddress.address.name =
            dialogView.findViewById<TextInputLayout>(R.id.input_address_name).editText?.text?.toString()
        // launch returns at once, so the dismiss below does not wait for the server.
        fragment.viewModel.run { viewModelScope.launch { modifyAddressName(selectedAddress) } }
        dialog.dismiss()
    }
}
