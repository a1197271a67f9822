/*
 * Fetches the financial model for the remaining balance and assigns it directly to
 * cryptoFinancialModel.
 */
package app.withdraw.listeners

import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawShareViewModel

internal suspend fun WithdrawShareViewModel.getRemainBalance() {
        cryptoFinancialModel.value = getRemainBalanceUseCase.fetchFinancialModel()
    }
