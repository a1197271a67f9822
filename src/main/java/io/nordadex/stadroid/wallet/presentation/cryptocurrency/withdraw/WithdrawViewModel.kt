/*
 * Holds the state of a cryptocurrency withdrawal flow that several pages share: the chosen
 * currency, network, address, memo and amount, the fee quote, the second-factor code, and the user
 * and balance lookups. Pages write their inputs into the LiveData fields. quoteWithdraw turns
 * those inputs into a quote request and posts the result as an Event in quoteResult, and
 * scheduleSecondFactor sends a code for the quote held in quote. Many later members are other
 * names for the same LiveData instances, so a write through one reaches observers of all of them.
 * Loading of the verification status and the remaining balance starts when the ViewModel is
 * constructed.
 */
package io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.ui.Event
import androidx.lifecycle.viewModelScope

import app.ui3.formatPlainAmount
import app.ui4.SingleEventLiveData
import app.remoteconfig.FetchRemoteConfigUseCase
import app.support.FeeFunction
import app.usecase.UserFetcher
import app.verification.VerificationStatusFetcher
import app.wallet.repository.scheduleSecondFactorCoroutine
import app.wallet.usecase.AddressUseCase
import app.wallet.usecase.BalanceUseCase
import app.wallet.usecase.CurrencyCacheUseCase
import app.wallet.usecase.CurrencyLookupUseCase
import app.wallet.usecase.FinancialModelUseCase
import app.wallet.usecase.OrderUseCase
import app.wallet.usecase.WalletUseCase
import app.wallet.usecase.WithdrawUseCase
import app.withdraw.listeners.loadVerificationStatus

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.profile.data.model.UserVerificationStatus
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import io.nordadex.stadroid.wallet.data.model.CryptoFinancialModel
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.data.model.Withdraw
import io.nordadex.stadroid.wallet.data.model.WithdrawQuote

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WithdrawViewModel(
    private val meUseCase: UserFetcher,
    private val priceListUseCase: OrderUseCase,
    @JvmField
    val useCurrencyUseCase: CurrencyCacheUseCase,
    val getCurrencyUseCase: CurrencyLookupUseCase,
    val fetchConfigUseCase: FetchRemoteConfigUseCase,
    private val balanceOverViewUseCase: BalanceUseCase,
    val cryptoCurrencyUseCase: AddressUseCase,
    private val quoteWithdrawUseCase: WithdrawUseCase,
    val scheduleUseCase: WalletUseCase,
    val fetchVerificationStatusUseCase: VerificationStatusFetcher,
    private val getRemainBalanceUseCase: FinancialModelUseCase,

    getUseCurrencyUseCase: CurrencyCacheUseCase,
    @JvmField
    val userSettings: UserSettings?,

    ) : ViewModel() {
    // The quote use case under the name calculateCommission (app/withdraw/listeners) reads
    val withdrawUseCase get() = quoteWithdrawUseCase
    @JvmField var isLoading = MutableLiveData<Boolean>()
    @JvmField val amountInputIdle = MutableLiveData<Boolean>()  // the amount field not focused (WithdrawOrTradeFocusListener)
    @JvmField var isSubmitting = MutableLiveData<Boolean>()
    var isFetchingUser = MutableLiveData<Boolean>()
    /**
     * ConfirmationState.set2FaEnabled writes this field, so the confirmation page can set it
     * through its own state object.
     */
    @JvmField var isSecondFactorRequired = MutableLiveData<Boolean>()
    var isAddressValid = MutableLiveData<Boolean>()
    @JvmField var isMemoRequired: MutableLiveData<Boolean> = ConfirmationState()  // the confirmation page's state (confirmationState)

    @JvmField
    var selectedCurrency = MutableLiveData<Currency>()
    @JvmField
    var showError = MutableLiveData<Event<Unit>>()
    @JvmField
    var showSuccess = MutableLiveData<Event<Unit>>()
    @JvmField var navigateBack = MutableLiveData<Event<Unit>>()
    @JvmField var showLoading = MutableLiveData<Event<Unit>>()
    @JvmField var showToast = MutableLiveData<Event<Unit>>()
    /**
     * Starts as a MutableLiveData with no value, and the balance property's setter replaces it.
     * Observers attached to the old instance keep watching the old one.
     */
    @JvmField
    var balanceOverview: LiveData<BalanceOverview> = MutableLiveData()
    @JvmField
    var priceList = MutableLiveData<BigDecimal>()


    @JvmField

    var selectedNetwork = MutableLiveData<CryptocurrencyNetwork?>()
    @JvmField
    val showNetworkError = MutableLiveData<Event<Unit>>()

    @JvmField
    val withdrawAddress = MutableLiveData<String>()
    @JvmField
    val memoTag = MutableLiveData<String>()
    @JvmField
    val showAmountError = MutableLiveData<Event<Unit>>()
    @JvmField
    val amount = MutableLiveData<BigDecimal>()

    @JvmField
    var isAgreed = MutableLiveData<Boolean>()
    /** Set when the withdraw-limitation dialog is confirmed (DispatchingClickListener 28). */
    val confirmed = MutableLiveData<Boolean>()

    @JvmField
    val isFormEnabled = MutableLiveData<Boolean>(true)
    var quoteResult = MutableLiveData<Event<ApiResult<WithdrawQuote>>>()
    /**
     * quoteWithdraw only posts to quoteResult, while scheduleSecondFactor reads the quote token
     * from here. The accepted quote must therefore be stored here before a code is requested.
     */
    @JvmField var quote = MutableLiveData<WithdrawQuote?>()
    /**
     * TOTAL_FEE_MAPPER recomputes this on every change of quote, null included. It does so only
     * while this has an active observer, because map observes its source through a mediator.
     */
    @JvmField
    var quoteInfo = quote.map { FeeFunction.TOTAL_FEE_MAPPER.apply(it) } as MediatorLiveData<*>
    var onAddressSet = MutableLiveData<Event<Unit>>()
    var onMemoSet = MutableLiveData<Event<Unit>>()
    var onAmountSet = MutableLiveData<Event<Unit>>()
    var userResult = MutableLiveData<ApiResult<User>>()
    var secondFactorResult = MutableLiveData<Event<ApiResult<String>>>()

    var factorCode = MutableLiveData<String>()
    @JvmField var amountInput = MutableLiveData<String>()
    /**
     * Holds the address given to setAddress for the onAddressSet handlers to read. It is not
     * copied into withdrawAddress here, and withdrawAddress is what quoteWithdraw sends.
     */
    var pendingAddress: String? = null

    var withdrawResult = MutableLiveData<Event<ApiResult<Withdraw>>>()
    var showWithdrawSuccess = MutableLiveData<Event<Unit>>()
    val addressesResult = MutableLiveData<ApiResult<List<CryptocurrencyAddress>>>()
    val verificationStatusResult = MutableLiveData<ApiResult<UserVerificationStatus>>()
    var isVerified: Boolean? = null
    val remainBalanceResult = MutableLiveData<ApiResult<CryptoFinancialModel>>()
    /**
     * Fires both the address and the memo events, so memo handlers re-run on every address change.
     * It uses setValue, so callers must be on the main thread.
     */
    fun setAddress(address: String?) {
        pendingAddress = address
        onAddressSet.value = Event(Unit)
        onMemoSet.value = Event(Unit)
    }

    /**
     * Runs when construction reaches it: after the properties declared above and before those
     * below. getRemainBalance only writes remainBalanceResult, which is declared above. The
     * verification status loads on the IO dispatcher alongside the balance request.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) { loadVerificationStatus() }
        getRemainBalance()
    }

    /**
     * Publishes Loading synchronously with setValue, so the caller must be on the main thread. The
     * launched coroutine runs on viewModelScope's main dispatcher, which makes the later setValue
     * of the result valid.
     */
    fun getRemainBalance() {
        remainBalanceResult.value = ApiResult.Loading
        viewModelScope.launch {
            val requestResult = getRemainBalanceUseCase.fetchFinancialModel()
            remainBalanceResult.value = requestResult
        }
    }

    /**
     * postValue lets the result arrive from any thread. refresh and twoFactorState both lead back
     * to this call and its userResult.
     */
    fun getUser() = viewModelScope.launch {
        val requestResult = meUseCase.fetchUser()
        userResult.postValue(requestResult)
    }

    /**
     * Preconditions: selectedNetwork with its chain, amount, selectedCurrency and withdrawAddress
     * must all be set. Each is read with !!, and a null among them throws inside the coroutine.
     * The amount is formatted against the selected currency before it is sent, and isAgreed counts
     * as false while unset.
     */
    fun quoteWithdraw() = viewModelScope.launch {
        // A memo is sent only when the network supports tagged transactions and the tag is not
        // empty; the tag is then trimmed, so " 4521 " goes out as "4521". In every other case the
        // memo is null.
        val requestResult = quoteWithdrawUseCase.requestWithdrawQuote(
            base = selectedNetwork.value!!.cryptocurrencySymbol,
            quote = formatPlainAmount(amount.value!!,
                selectedCurrency.value!!
            ),
            address = withdrawAddress.value!!,
            memo =
                if (selectedNetwork.value?.supportTaggedTransaction == true)
                    if (memoTag.value.isNullOrEmpty())
                        null
                    else
                        memoTag.value!!.trim()
                else
                    null,
            isAgreed = isAgreed.value ?: false,
            cryptocurrencyNetwork = selectedNetwork.value?.chain!!
        )
        quoteResult.postValue(Event(requestResult))
    }

    /**
     * The request uses the purpose "withdraw" and the token of the quote held in quote. On success
     * the factor passed in is echoed back as the payload, not the server's response, so observers
     * learn which channel got the code. HTTP and network failures are rewrapped with the same
     * exception, and any other result kind posts nothing.
     */
    fun scheduleSecondFactor(factor: String) = viewModelScope.launch {
        val withdrawToken = quote.value?.quoteToken
        val repository = scheduleUseCase.repository
        // Sends the second factor for the current quote on the repository's dispatcher
        val requestResult = withContext(repository.dispatcher) {
            repository.scheduleSecondFactorCoroutine("withdraw", factor, withdrawToken ?: "")
        }
        if (requestResult is ApiResult.Success)
            secondFactorResult.postValue(
                Event(
                    ApiResult.Success(
                        factor
                    )
                )
            )
        else if (requestResult is ApiResult.HttpException)
            secondFactorResult.postValue(
                Event(
                    ApiResult.HttpException(
                        requestResult.exception
                    )
                )
            )
        else if (requestResult is ApiResult.NetworkException)
            secondFactorResult.postValue(
                Event(
                    ApiResult.NetworkException(
                        requestResult.exception
                    )
                )
            )
    }

    val eventFlow: SingleEventLiveData<ApiResult<WithdrawQuote>> = SingleEventLiveData()

    val isLoadingQuote = MutableLiveData<Boolean>()
    val isWithdrawEnabled = MutableLiveData<Boolean>()

    // Read by ConfirmationFragment: the factors the fetched user can receive a code on, and the
    // network label's click, which the withdraw binding posts the same way
    val smsFactorRequest: LiveData<Boolean?> = userResult.map { (it as? ApiResult.Success)?.response?.isPhoneVerified }
    /**
     * This and smsFactorRequest give null while userResult is loading or failed, and the verified
     * flag once it succeeds. A null therefore means the user is not known yet, which differs from
     * false.
     */
    val emailFactorRequest: LiveData<Boolean?> = userResult.map { (it as? ApiResult.Success)?.response?.isEmailVerified }
    /**
     * Only fires the showNetworkError event with setValue; whoever observes that event reacts to
     * the network label's click.
     */
    fun openNetworkPickerFragment() { showNetworkError.value = Event(Unit) }
    // Read by WithdrawAmountFragment: whether the typed amount passes, the errors it shows, and the
    // saved addresses with the one chosen
    val isAmountValid = MutableLiveData<Boolean>()
    /**
     * amountError, addressError and submitError return the existing instances, not copies, so
     * observing them is the same as observing the fields they name.
     */
    val amountError: LiveData<Event<Unit>> get() = showAmountError
    fun validateAmount() = Unit  // the amount page checks the amount on the showToast event that follows (AmountValidationLambda)
    /**
     * Exposes isAddressValid unchanged, so its value keeps isAddressValid's meaning and is not
     * inverted.
     */
    val addressError: LiveData<Boolean> get() = isAddressValid
    val submitError: LiveData<Event<Unit>> get() = showError
    val addresses get() = addressesResult
    /**
     * This is withdrawAddress itself, so choosing an address here sets the value that
     * quoteWithdraw sends.
     */
    val selectedAddress get() = withdrawAddress
    // Read by the confirmation page's dispatchers: the user (its second factor), the code sent,
    // the resend timer's end and the pages' reset
    fun refresh() = getUser()
    /**
     * Returns the Job of scheduleSecondFactor; the outcome arrives in secondFactorResult, also
     * reachable as emailState.
     */
    fun requestCode(factor: String) = scheduleSecondFactor(factor)
    @JvmField val twoFactorState: LiveData<ApiResult<User>> = userResult
    @JvmField val emailState: LiveData<Event<ApiResult<String>>> = secondFactorResult
    @JvmField val timerFinished = MutableLiveData<Event<Unit>>()
    @JvmField val resetEvent = MutableLiveData<Event<Unit>>()
    fun navDirectionToFragmentAddressSelection() = WithdrawFragmentDirections.globalActionToAddressSelectionFragment()

    // Read by WithdrawFragment: the chosen asset's balance (and its value in the main fiat), the
    // stores it comes from, and the first load
    var balance: LiveData<BalanceOverview> get() = balanceOverview
        set(value) { balanceOverview = value }
    var balanceItem: LiveData<*>? = null
    val balanceRepository get() = balanceOverViewUseCase
    val currencyRepository get() = useCurrencyUseCase
    val marketRepository get() = priceListUseCase
    /**
     * Runs loadVerificationStatus in the caller's coroutine context, whereas the init block runs
     * it on the IO dispatcher.
     */
    suspend fun initialSetup() = loadVerificationStatus()

    // The pages' states (WithdrawPageListener, OtpTextWatcher): the confirmation page holds whether
    // a six-digit code is typed, and passes the quote's loading and the user's second factor on
    inner class ConfirmationState : MutableLiveData<Boolean>() {
        // As an inner class, these setters write the enclosing ViewModel's fields with setValue,
        // so both must run on the main thread.
        fun setLoadingState(loading: Boolean) { isLoadingQuote.value = loading }
        fun set2FaEnabled(enabled: Boolean) { isSecondFactorRequired.value = enabled }
    }
    /**
     * The cast holds because isMemoRequired is created as a ConfirmationState. This field is
     * captured once during construction, so assigning another value to isMemoRequired later does
     * not change it.
     */
    @JvmField val confirmationState = isMemoRequired as ConfirmationState
    /**
     * hasDestinationAddress and activeConfirmButton below are this same instance, so a write
     * through any of the three reaches observers of all three.
     */
    @JvmField val amountState = MutableLiveData<Boolean>()
    @JvmField val addressState = MutableLiveData<Boolean>()
    @JvmField val otpCode = factorCode  // the code OtpTextWatcher keeps is the one scheduleWithdraw sends
    @JvmField val hasDestinationAddress = addressState   // the destination step, as its dispatcher sets it
    @JvmField val activeConfirmButton = addressState  // the amount page's state (WithdrawPageListener: page 2)
    @JvmField val displayError = MutableLiveData<Boolean>()  // the amount page: the typed amount is the whole maximum
    /**
     * Same instance as amount, the value quoteWithdraw formats and sends.
     */
    @JvmField val amountValue = amount
}
