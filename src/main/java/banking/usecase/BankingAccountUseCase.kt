package banking.usecase

import banking.coroutines.BankingRepositoryImpl

/**
 * Holds the banking repository for the Finnotech bank-card step (ADD finnotech-ir/2).
 */
class BankingAccountUseCase(val repository: BankingRepositoryImpl)
