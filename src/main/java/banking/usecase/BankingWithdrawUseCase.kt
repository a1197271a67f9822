package banking.usecase

import banking.coroutines.BankingRepositoryImpl

// Holds the banking repository for the pages of deposit ids (PageKeyedBankingDepositIdDataSource)
class BankingWithdrawUseCase(val repository: BankingRepositoryImpl)
