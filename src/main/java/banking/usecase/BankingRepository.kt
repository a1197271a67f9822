package banking.usecase

import banking.coroutines.BankingRepositoryImpl
import banking.coroutines.RemoveBankAccountCoroutine
import banking.coroutines.RemoveBankCardCoroutine

/** Deletes the user's bank accounts and cards (DELETE apiv2/banking/...). */
class BankingRepository(val impl: BankingRepositoryImpl) {
    suspend fun removeBankAccount(id: Long) = impl.RemoveBankAccountCoroutine(id)

    suspend fun removeBankCard(id: Long) = impl.RemoveBankCardCoroutine(id)
}
