package validation

import crypto.ChainType
import crypto.NetworkType

// The address book's and ClickDispatcher2's check of an address against the selected currency and
// network chain: false with no address, currency or known chain, else AddressValidator on Mainnet
fun isValidAddress(address: String?, currency: String?, chain: String?): Boolean {
    val type = ChainType.values().firstOrNull { it.name == chain?.uppercase() }
    return address != null && currency != null && type != null &&
        AddressValidator().validate(address, NetworkType.Mainnet, type)
}
