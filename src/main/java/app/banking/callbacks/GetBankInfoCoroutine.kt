/*
 * Sets up the view model's paged flows of bank accounts and bank cards, both loaded through the
 * same use case and told apart only by account type.
 */
package app.banking.callbacks

import app.banking.remote.AccountType
import app.banking.remote.PageKeyedBankIdDataSource
import io.nordadex.stadroid.profile.banking.presentation.BankingViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import io.nordadex.stadroid.profile.banking.data.model.BankAccount
import io.nordadex.stadroid.profile.banking.data.model.BankCard

fun BankingViewModel.getBankInfoCoroutine() {
    // Pages of 20 are cached in the view model scope, so collectors share loaded pages and the
    // cache ends when that scope is cancelled.
    bankAccountsFlow = Pager(PagingConfig(pageSize = 20)) {
        PageKeyedBankIdDataSource(AccountType.ACCOUNT, fetchBankAccountsUseCase)
    }.flow.cachedIn(viewModelScope) as Flow<PagingData<BankAccount>>

    bankCardsFlow = Pager(PagingConfig(pageSize = 20)) {
        PageKeyedBankIdDataSource(AccountType.CARD, fetchBankAccountsUseCase)
    }.flow.cachedIn(viewModelScope) as Flow<PagingData<BankCard>>
}
