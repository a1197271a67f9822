package validation

import crypto.ChainType
import crypto.NetworkType

// Checks the form of an address on a chain (DestinationInfoFragment.isValidAddress): the prefix,
// alphabet and length of that chain's addresses
class AddressValidator {
    fun validate(address: String, network: NetworkType, chain: ChainType): Boolean = when (chain) {
        ChainType.BTC -> if (network == NetworkType.Mainnet) Regex("bc1[02-9ac-hj-np-z]{11,71}|[13]$B58{25,34}")
            else Regex("tb1[02-9ac-hj-np-z]{11,71}|[mn2]$B58{25,34}")
        ChainType.TRX -> Regex("T$B58{33}")
        ChainType.ETH, ChainType.BSC -> Regex("0x[0-9a-fA-F]{40}")
        ChainType.XRP -> Regex("r$B58{24,34}")
        ChainType.TON -> Regex("[A-Za-z0-9_-]{48}")
    }.matches(address.trim())

    private companion object {
        const val B58 = "[1-9A-HJ-NP-Za-km-z]"
    }
}
