package banking.usecase

import banking.coroutines.BankingRepositoryImpl
import banking.coroutines.PinBankAccountCoroutine
import banking.coroutines.PinBankCardCoroutine

/** Marks a bank account or card as favourite, or unmarks it (FAVORITE apiv2/banking/...). */
class PinBankUseCase(val repository: BankingRepositoryImpl) {
    suspend fun pinAccount(id: Long, isFavorite: Boolean) = repository.PinBankAccountCoroutine(id, isFavorite)

    suspend fun pinCard(id: Long, isFavorite: Boolean) = repository.PinBankCardCoroutine(id, isFavorite)
}
