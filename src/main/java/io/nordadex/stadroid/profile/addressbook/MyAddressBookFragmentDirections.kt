package io.nordadex.stadroid.profile.addressbook

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.exbito.app.R

/** Navigation from the address book: to the new-address form. */
object MyAddressBookFragmentDirections {
    fun actionMyAddressBookFragmentToCreateAddressFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myAddressBookFragment_to_addCryptocurrencyAddressFragment)
}
