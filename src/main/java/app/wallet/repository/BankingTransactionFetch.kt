package app.wallet.repository

import app.price.GetBankingTransactionByIdContinuation

class BankingTransactionFetch(
    private val walletRepository: WalletRepository,
        private val id: Long
) {
    suspend operator fun invoke() = walletRepository.run {
        // Looks up one banking transaction by its id on the remote source.
        remoteDataSource.parseResult {
            GetBankingTransactionByIdContinuation(remoteDataSource, id)()
        }
    }
}
