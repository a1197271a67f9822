package io.nordadex.stadroid.profile.banking.presentation

import androidx.paging.PagingData
import app.banking.callbacks.getBankInfoCoroutine
import io.nordadex.stadroid.profile.banking.data.model.BankAccount
import io.nordadex.stadroid.profile.banking.data.model.BankCard
import kotlinx.coroutines.flow.Flow

/** The paged cards and accounts the banking screens collect; the pagers are built on first use. */
val BankingViewModel.bankCardsList: Flow<PagingData<BankCard>> get() = bankCardsFlow ?: getBankInfoCoroutine().let { bankCardsFlow!! }
val BankingViewModel.bankAccountsList: Flow<PagingData<BankAccount>> get() = bankAccountsFlow ?: getBankInfoCoroutine().let { bankAccountsFlow!! }
