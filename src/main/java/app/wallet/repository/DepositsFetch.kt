package app.wallet.repository

import app.price.GetDepositsContinuation

class DepositsFetch(
    private val walletRepository: WalletRepository,
        private val cryptoCurrencySymbol: String,
        private val createdAt: String,
        private val page: Int
) {
    suspend operator fun invoke() = walletRepository.run {
        remoteDataSource.parseResult {
            // Symbol, createdAt and page go through in constructor order, and page is passed
            // without validation.
            GetDepositsContinuation(
                remoteDataSource,
                cryptoCurrencySymbol, createdAt, page)()
        }
    }
}
