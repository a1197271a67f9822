package app.wallet.usecase

import app.wallet.repository.WalletRepository
import app.wallet.repository.getAccountDailyLimitCoroutine
import kotlinx.coroutines.withContext

class ExchangeUseCase(@JvmField val repository: WalletRepository) {
    // The daily withdraw limit of one bank account (IBAN)
    suspend fun getAccountDailyLimit(iban: String) =
        withContext(repository.ioDispatcher) { repository.getAccountDailyLimitCoroutine(iban) }
}
