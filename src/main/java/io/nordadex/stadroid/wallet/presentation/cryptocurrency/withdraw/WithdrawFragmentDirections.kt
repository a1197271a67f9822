package io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.exbito.app.R

// The withdraw screens' way to the saved addresses, to pick a destination from
object WithdrawFragmentDirections {
    fun globalActionToAddressSelectionFragment(): NavDirections = ActionOnlyNavDirections(R.id.global_action_to_addressSelectionFragment)
}

// A saved address offered while the destination is typed: the address, its note, its currency
data class AddressSuggestion(val address: String, val name: String, val currency: String?) {
    override fun toString() = address
}
