package crypto

// The networks and chains an address is checked against (validation.AddressValidator)
enum class NetworkType { Mainnet, Testnet }

enum class ChainType { BTC, TRC20, ERC20, BEP20, XRP, TON }
