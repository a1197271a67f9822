package io.nordadex.stadroid.profile.addressbook

import androidx.navigation.NavController

/** Which address the add-address screen saves: a withdrawal destination or a deposit address's note. */
enum class RequestCryptoAddressType { Withdrawal, Deposit }

sealed class CryptoAddressRequest
data class WithdrawalRequest(val address: String, val addressNote: String, val tag: String, val chain: String) : CryptoAddressRequest()
data class DepositRequest(val addressNote: String, val chain: String) : CryptoAddressRequest()

/** The mode the network chooser is opened in (its "selectMode" argument). */
enum class NetworkSelectMode { CryptoAddress }

/** Back to the screen below this one. */
fun NavController.navigateUpSingleTop() = navigateUp()
