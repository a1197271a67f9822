package addressbook

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment
import io.nordadex.stadroid.profile.data.model.ModifyAddressModel
import kotlinx.coroutines.launch

/** Confirms the delete dialog: removes the address on the server, then closes the dialog. */
class RemoveAddressClickListener(
    private val fragment: MyAddressBookFragment,
    private val selectedAddress: ModifyAddressModel,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.run { viewModelScope.launch { removeAddress(selectedAddress) } }
        dialog.dismiss()
    }
}
