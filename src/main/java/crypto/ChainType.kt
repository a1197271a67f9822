package crypto

// The networks and chains an address is checked against (validation.AddressValidator)
enum class NetworkType { Mainnet, Testnet }

// The chains by the codes the server sends (CoinLists.coinCodes): Tron's TRC20, Ethereum's ERC20, BNB Smart Chain's BEP20
enum class ChainType { BTC, TRX, ETH, BSC, XRP, TON }
