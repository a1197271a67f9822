/*
 * Backs the banking profile screens. Each action launches a coroutine in viewModelScope, calls a
 * use case or repository, and hands the ApiResult to a LiveData, wrapped in Event for the pin and
 * remove results. Pin changes post Loading first and, when both ids are given, chain an unpin
 * before a pin. Evidence fetched by loadUserEvidence is kept in evidence and later read by
 * validateBankCardNumber for the holder name, so that fetch must finish first for the name to be
 * filled. The ticket department lookup returns its id through a callback rather than a LiveData.
 */
package io.nordadex.stadroid.profile.banking.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.Event
import androidx.lifecycle.viewModelScope
import banking.usecase.BankingRepository
import banking.usecase.FetchBankAccountsUseCase
import banking.usecase.PinBankUseCase
import app.profile.repository.getMyEvidences
import app.wallet.usecase.CurrencyListUseCase
import app.usecase.ActivityHolder
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.banking.data.model.BankAccount
import io.nordadex.stadroid.profile.banking.data.model.BankCard
import io.nordadex.stadroid.profile.data.model.Evidence
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.wallet.data.model.Currency
import java.util.Locale
import kotlinx.coroutines.launch
import androidx.paging.PagingData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import app.holder.TradeHandle
import app.banking.callbacks.addBankCardContinuation

class BankingViewModel(
    val currencyListUseCase: CurrencyListUseCase,
    val getMyEvidencesUseCase: ActivityHolder,
    val bankingUseCase: BankingRepository,
    val pinBankUseCase: PinBankUseCase,
    @JvmField
    val userSettings: UserSettings?,
    val fetchBankAccountsUseCase: FetchBankAccountsUseCase,
    val getTicketDepartmentsUseCase: TradeHandle
) : ViewModel() {

    var scope: Job? = null
    var bankAccountsFlow: Flow<PagingData<BankAccount>>? = null
    var bankCardsFlow: Flow<PagingData<BankCard>>? = null
    var bankAccountPage = 0
    var bankCardPage = 0
    var bankInfoJob: Job? = null
    @JvmField
    var bankCardsSource: (() -> List<BankCard?>?) ? = null
    val currencies = MutableLiveData<List<Currency>>()
    /**
     * Holds the latest evidence result. validateBankCardNumber uses it only when it is a Success.
     */
    val evidence = MutableLiveData<ApiResult<Evidence>>()

    /**
     * Posts whatever getMyEvidences returns, failures included, with no Loading state before it.
     */
    fun loadUserEvidence() = viewModelScope.launch {
        evidence.postValue(getMyEvidencesUseCase.container.getMyEvidences())
    }

    @JvmField
    var searchQuery = ""

    val bankAccountRemoveResult = MutableLiveData<Event<ApiResult<BankAccount>>>()

    val bankCardRemoveResult = MutableLiveData<Event<ApiResult<BankCard>>>()
    val cardPinStatus = MutableLiveData<Event<ApiResult<BankCard>>>()
    val accountPinStatus = MutableLiveData<Event<ApiResult<BankAccount>>>()
    val bankAccountPinResult = MutableLiveData<Event<ApiResult<BankAccount>>>()
    val bankCardPinResult = MutableLiveData<Event<ApiResult<BankCard>>>()

    /**
     * If both ids are null, no branch matches and observers are left with Loading. postValue
     * merges values posted before the main thread runs them, so Loading may be replaced by the
     * result before anyone sees it.
     */
    fun pinBankAccount(pinBankAccountId: Long? = null, unpinBankAccountId: Long? = null) =
        viewModelScope.launch {
            bankAccountPinResult.postValue(Event(ApiResult.Loading))
            when {
                pinBankAccountId == null && unpinBankAccountId != null -> {
                    pinBankUseCase.pinAccount(unpinBankAccountId, false)
                        .let { bankAccountPinResult.postValue(Event(it)) }
                }

                pinBankAccountId != null && unpinBankAccountId == null -> {
                    pinBankUseCase.pinAccount(pinBankAccountId, true)
                        .let { bankAccountPinResult.postValue(Event(it)) }
                }

                // Unpins first and pins only when that call returned Success; otherwise the
                // unpin result itself is posted.
                pinBankAccountId != null && unpinBankAccountId != null -> {
                    pinBankUseCase.pinAccount(unpinBankAccountId, false).run {
                        if (this is ApiResult.Success) {
                            pinBankUseCase.pinAccount(pinBankAccountId, true).let { bankAccountPinResult.postValue(Event(it)) }
                        } else {
                            bankAccountPinResult.postValue(Event(this))
                        }
                    }
                }
            }
        }

    /**
     * Works like pinBankAccount for cards through pinCard, with the same three cases and the same
     * unpin-then-pin order.
     */
    fun pinBankCard(pinBankCardId: Long? = null, unpinBankCardId: Long? = null) =
        viewModelScope.launch {
            bankCardPinResult.postValue(Event(ApiResult.Loading))
            when {
                pinBankCardId == null && unpinBankCardId != null -> {
                    pinBankUseCase.pinCard(unpinBankCardId, false)
                        .let { bankCardPinResult.postValue(Event(it)) }
                }

                pinBankCardId != null && unpinBankCardId == null -> {
                    pinBankUseCase.pinCard(pinBankCardId, true)
                        .let { bankCardPinResult.postValue(Event(it)) }
                }

                pinBankCardId != null && unpinBankCardId != null -> {
                    pinBankUseCase.pinCard(unpinBankCardId, false).run {
                        if (this is ApiResult.Success) {
                            pinBankUseCase.pinCard(pinBankCardId, true)
                                .let { bankCardPinResult.postValue(Event(it)) }
                        } else {
                            bankCardPinResult.postValue(Event(this))
                        }
                    }
                }
            }
        }

    /**
     * The match lowercases each department title with the default locale but compares
     * departmentTitle unchanged, so callers must pass it in lowercase. With titles "Refunds" and
     * "Cards", the value "cards" gives the Cards id, while "Cards" falls back to the Refunds id.
     * An empty list gives null to onReady, which runs inside the coroutine.
     */
    fun getDeleteBankIdTicketDepartmentId(
        departmentTitle: String,
        onReady: ((id: Long?) -> Unit)
    ) = viewModelScope.launch {
        val ticketDepartments = getTicketDepartmentsUseCase()
        // Falls back to the first department when no title matches
        val id = ticketDepartments.find { it.title.lowercase(Locale.getDefault()) == departmentTitle }
            ?: ticketDepartments.firstOrNull()

        onReady.invoke(id?.id)
    }

    /**
     * setValue is allowed here because viewModelScope runs on the main dispatcher. Unlike
     * postValue, it delivers every result in turn. Only the account's id is sent.
     */
    fun removeBankAccount(bankAccount: BankAccount) =
        viewModelScope.launch {

            bankingUseCase.removeBankAccount(
                id = bankAccount.id
            ).run {
                bankAccountRemoveResult.setValue(Event(this))
            }
        }

    /**
     * Same as removeBankAccount, but for cards and keyed by the card's id.
     */
    fun removeBankCard(bankCard: BankCard) =
        viewModelScope.launch {

            bankingUseCase.removeBankCard(
                id = bankCard.id
            ).run {
                bankCardRemoveResult.setValue(Event(this))
            }
        }

    /** The add-card save: adds the card in rials for the evidence's holder name (as the add-card screen fills it); the result reaches cardPinStatus. */
    fun validateBankCardNumber(pan: String) = viewModelScope.launch {
        // e is set only while evidence holds a Success; otherwise each name part interpolates as
        // the text "null". Nothing here posts a result to any LiveData.
        val e = (evidence.value as? ApiResult.Success)?.response
        addBankCardContinuation(pan, "${e?.firstName} ${e?.lastName}", "IRR")
    }

    /** Back on the add-account screen: nothing in the banking flow holds it, so it is not consumed. */
    val backHandler = BackHandler()
    /**
     * Holds no state, so the single instance above answers the same way every time.
     */
    class BackHandler { fun handleBack() = false }
}
