/*
 * Asks the remote source for the commission on a deposit amount, given as a string, for one
 * payment method id, through parseResult.
 */
package app.wallet.repository

import app.price.getDepositCommission

class DepositCommissionFetch(
    private val walletRepository: WalletRepository,
        private val amount: String,
        private val paymentMethodId: Long
) {
    suspend operator fun invoke() = walletRepository.run {
        remoteDataSource.parseResult {
            remoteDataSource.getDepositCommission(
                amount,
                paymentMethodId
            )
        }
    }
}
