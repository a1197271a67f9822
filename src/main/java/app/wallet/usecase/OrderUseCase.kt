/*
 * Exposes the repository's price stream as is, with no dispatcher switch.
 */
package app.wallet.usecase

import app.wallet.repository.WalletRepository

class OrderUseCase(@JvmField val repository: WalletRepository) {
    fun getPriceListFlow() = repository.prices
}
