package deposit

import banking.coroutines.BankingRepositoryImpl
import banking.coroutines.getBankDepositIsDisabledReasonRequest
import kotlinx.coroutines.withContext

// Why deposit by bank id is off for the user, if it is (GET apiv2/transactions/cashins/deposit/permit)
class BankDepositDisabledReasonUseCase(val repository: BankingRepositoryImpl) {
    suspend fun getBankDepositIsDisabledReason() =
        withContext(repository.ioDispatcher) { getBankDepositIsDisabledReasonRequest(repository.remoteDataSource) }
}
