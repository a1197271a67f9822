/*
 * Holds the state of the gift-card order form and turns its inputs into flags that turn each
 * step's button on or off. Raw inputs live in MutableStateFlows, and init blocks combine them into
 * LiveData booleans with postValue. currencySymbol is the hub: currency, balances,
 * equivalentVisibility and amountHint are all recomputed from it, and the first init block keeps
 * setting it to the asset that ranks highest by balance. Many public fields are aliases of the
 * same flow objects, so writing through one name changes the others. scheduleSecondFactor sends
 * verificationCode and reports the outcome on secondFactorResult.
 */
package io.nordadex.stadroid.more.giftcard.presentation.order

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardPattern
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt
import io.nordadex.stadroid.util.UserSettings
import app.usecase.UserFetcher
import app.giftcard.usecase.GetGiftCardPatternsUseCase
import app.giftcard.coroutines.AmountValidCoroutine
import app.giftcard.coroutines.ReceiverInfoValidCoroutine
import app.ui3.AvailabilityFilter
import utils.balanceValues
import utils.calculateEquivalent
import app.ui3.formatAmount
import app.ui3.formatDateShort
import app.wallet.repository.scheduleSecondFactorCoroutine
import app.banking.ui.stripTrailingZeros
import flows.toStateFlow
import app.wallet.usecase.BalanceUseCase
import app.wallet.usecase.CurrencyCacheUseCase
import app.wallet.usecase.CurrencyListUseCase
import app.wallet.usecase.OrderUseCase
import app.wallet.usecase.WalletUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import io.nordadex.stadroid.util.ShowAssetToggleManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GiftCardViewModel @Inject constructor(
    val meUseCase: UserFetcher,
    private val getBalanceOverViewUseCase: BalanceUseCase,
    private val priceListUseCase: OrderUseCase,
    private val useCurrencyUseCase: CurrencyCacheUseCase,
    private val balanceOverViewUseCase: BalanceUseCase,
    private val scheduleUseCase: WalletUseCase,
    val giftCardUseCase: GetGiftCardPatternsUseCase,
    private val getCurrencyListUseCase: CurrencyListUseCase,
    @JvmField
    val userSettings: UserSettings
) : ViewModel() {
    val orderResult = MutableStateFlow<ApiResult<List<GiftCardPattern>>>(ApiResult.Loading)
    @JvmField
    val amount = MutableStateFlow("")
    /**
     * Read only when scheduleSecondFactor starts. A null value is sent as an empty string.
     */
    var verificationCode: String? = null
    val giftCardPattern = MutableStateFlow<GiftCardPattern?>(null)
    @JvmField
    val currencySymbol = MutableStateFlow("BTC")
    @JvmField
    val currency = currencySymbol
        .mapLatest { useCurrencyUseCase.getUseCurrency(it) }
        .toStateFlow(this)
    val selectedCurrency get() = currencySymbol
    @JvmField
    val balances = currencySymbol
        .flatMapLatest { balanceOverViewUseCase.observeBalanceOverview(it).asFlow() }
        .toStateFlow(this)

    @JvmField
    val amountValue = MutableStateFlow<BigDecimal?>(null)
    @JvmField
    val equivalentValue = MutableStateFlow<BigDecimal?>(null)
    @JvmField
    val userCurrency = useCurrencyUseCase.getUseCurrency(userSettings.getCryptocurrencyMainFiat())

    @JvmField
    val equivalentVisibility = currencySymbol
        .mapLatest { selectedSymbol ->
            if (selectedSymbol == userSettings.getCryptocurrencyMainFiat()) View.GONE
            else View.VISIBLE
        }
        .toStateFlow(this)

    @JvmField
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(true)
    val events = MutableSharedFlow<Any>()
    val pinValidationError = MutableLiveData<String?>()

    enum class UiEvent { RANGE_VALUE_OUT_OF_RANGE }

    /** The order steps' checks (OrderGiftCardFragment's next click), as app.giftcard.coroutines publishes them. */
    suspend fun setReceiverInfoValid(isValid: Boolean) = ReceiverInfoValidCoroutine(isValid)
    suspend fun setAmountValid(isValid: Boolean) = AmountValidCoroutine(isValid)

    /**
     * Setting null, for example on pinValidationError, clears the message that observers show.
     */
    fun hideValidationError(error: MutableLiveData<String?>) {
        error.value = null
    }
    @JvmField
    val amountHint = currency.mapLatest { currency ->
        currency?.giftMin?.let {
            it.formatAmount(currency).stripTrailingZeros()
        } ?: ""
    }.toStateFlow(this)

    @JvmField
    val amountInput = MutableStateFlow<String?>(null)
    @JvmField
    val recipientInput = MutableStateFlow<String?>(null)
    val timestamp = MutableStateFlow<Long?>(null)
    @JvmField
    val formattedDate = timestamp.filter { it != null }
        .mapLatest { Date(it!!).formatDateShort() }
        .toStateFlow(this)
    @JvmField
    val formattedTime = timestamp.filter { it != null }
        .mapLatest { timestamp ->
            Date(timestamp!!).let {
                // A fixed 24-hour pattern with Locale.ENGLISH, so the time text does not follow
                // the device locale.
                SimpleDateFormat("HH:mm", Locale.ENGLISH).format(it.time)
            }
        }.toStateFlow(this)

    /**
     * None of these SharedFlows has replay or a buffer. emit waits for the active collectors, and
     * a value emitted while nothing collects is lost.
     */
    val priceEvents = MutableSharedFlow<Unit>()
    /**
     * These are vars, so a collector subscribed before a reassignment keeps listening to the old
     * flow.
     */
    var successEvents = MutableSharedFlow<Unit>()
    var userResults = MutableSharedFlow<ApiResult<*>>()

    var recipientName = MutableStateFlow<String?>(null)
    var recipientAddress = MutableStateFlow<String?>(null)
    val isProcessing = MutableStateFlow(false)
    // The issue step's code inputs (TwoFactorCodeWatcher, EmailCodeWatcher write them): the values
    // isRecipientValid checks before the last step's button turns on.
    @JvmField val twoFactorCodeInput = recipientAddress
    /**
     * recipientName and recipientAddress are vars. These aliases and the recipient combine keep
     * the flows they held at construction, so assigning a new flow to either var detaches it from
     * them.
     */
    @JvmField val emailCodeInput = recipientName
    @JvmField val codeCompleted = MutableStateFlow(false)

    var secondFactorResult = MutableSharedFlow<Any>()

    init {
        // Selects the asset with the highest balance value
        viewModelScope.launch {
            // Fetched once. After that, collectLatest re-ranks the list on every emission from the
            // price and balance sources.
            val currencies = getCurrencyListUseCase.fetchCurrencies()
            // Each list is ranked by its pairs' second element, and the top pair's assetName is
            // emitted as currencySymbol. Every new list does this again, so it can overwrite a
            // symbol the user picked. A null list is filtered out, and an empty one leaves the
            // symbol alone.
            balanceValues(
                currencies,
                userSettings.getCryptocurrencyMainFiat(),
                useCurrencyUseCase::getUseCurrency,
                priceListUseCase.repository.prices.asLiveData(),
                getBalanceOverViewUseCase.observeBalanceOverviews().map { it.orEmpty() },
                AvailabilityFilter.Available
            ).asFlow().filterNotNull().collectLatest { values ->
                // No balance yet (an empty list before they load) keeps the current symbol.
                values.maxByOrNull { it.second }?.let { currencySymbol.emit(it.first.assetName) }
            }
        }
    }

    /**
     * Returns the launched Job and runs the request on the repository's dispatcher. On success it
     * emits Success(factor), so collectors learn which factor was scheduled. HTTP and network
     * failures are re-wrapped and forwarded, and any other result emits nothing.
     */
    fun scheduleSecondFactor(factor: String) = viewModelScope.launch {
        val repository = scheduleUseCase.repository
        val code = verificationCode
        val result = withContext(repository.dispatcher) {
            repository.scheduleSecondFactorCoroutine("giftcard", factor, code ?: "")
        }
        when (result) {
            is ApiResult.Success -> secondFactorResult.emit(ApiResult.Success(factor))
            is ApiResult.HttpException -> secondFactorResult.emit(ApiResult.HttpException(result.exception))
            is ApiResult.NetworkException -> secondFactorResult.emit(ApiResult.NetworkException(result.exception))
            else -> {}
        }
    }

    var navigationEvents = MutableSharedFlow<Unit>()
    var dialogEvents = MutableSharedFlow<ApiResult<*>>()
    var snackbarEvents = MutableSharedFlow<ApiResult<GiftCardReceipt>>()

    /**
     * Updated through postValue, so validate() can read the previous value until the main thread
     * delivers the new one.
     */
    @JvmField
    val isGiftCardValid = MutableLiveData<Boolean>(false)
    @JvmField
    val isAmountPositive = MutableLiveData<Boolean>(false)
    @JvmField
    val isFormComplete = MutableLiveData<Boolean>(false)

    @JvmField
    val isRecipientValid = MutableLiveData<Boolean>(false)

    /** The design step may go on once a pattern is chosen (and the user is verified). */
    fun validate(): Boolean = isGiftCardValid.value == true

    /**
     * The verification flag comes from the JWT payload once, at creation. If it changes later,
     * this check does not see it.
     */
    init {
        // Gift card validation
        viewModelScope.launch {
            val jwtPayload = userSettings.getJwtPayload()
            val isVerified = jwtPayload?.isEvidenceVerified == true
            // The combine lambda only posts values and returns Unit. stateIn(this) is what starts
            // collecting in this coroutine; without it, the flag would never update.
            combine(giftCardPattern, currency) { pattern, currency ->
                isGiftCardValid.postValue(pattern != null && isVerified && currency != null)
            }.stateIn(this)
        }

        // Amount positive check
        viewModelScope.launch {
            // Null, zero and negative amounts all give false.
            amountValue.collectLatest { value ->
                isAmountPositive.postValue(value != null && value > BigDecimal.ZERO)
            }
        }

        // Form complete check
        viewModelScope.launch {
            combine(
                amountInput,
                recipientInput,
                timestamp
            ) { amount, recipient, timestamp ->
                isFormComplete.postValue(!amount.isNullOrEmpty() && !recipient.isNullOrEmpty() && timestamp != null)
            }.stateIn(this)
        }

        // Recipient validation
        viewModelScope.launch {
            combine(
                recipientName,
                recipientAddress
            ) { name, address ->
                isRecipientValid.postValue(!name.isNullOrEmpty() && !address.isNullOrEmpty())
            }.stateIn(this)
        }

        // Equivalent value in the user's main fiat currency
        viewModelScope.launch {
            combine(
                amountValue,
                priceListUseCase.repository.prices,
                currency
            ) { value, prices, selected ->
                if (currencySymbol.value == userSettings.getCryptocurrencyMainFiat()) null
                else equivalentValue.emit(
                    calculateEquivalent(value, selected, userCurrency, prices)
                        .coerceAtLeast(BigDecimal.ZERO)
                )
            }.stateIn(this)
        }
    }
    // Read by FragmentIssueCardStepBindingImpl / GiftCardQuickBuyBinding: the order card's texts and the balance toggle
    @JvmField val pattern = giftCardPattern
    /**
     * Same as the other aliases here: these are the same flow objects, not copies, so a binding
     * that writes code or title changes formattedTime's source or recipientInput.
     */
    @JvmField val currencyCode = currencySymbol
    @JvmField val date = formattedDate
    @JvmField val title = recipientInput // the donee's e-mail and phone
    @JvmField val subtitle = amountInput
    @JvmField val status = MutableStateFlow<String?>(null)
    @JvmField val code = formattedTime // the delivery date . time
    /**
     * Nothing in this class assigns it. Reading it before the value step sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var balanceState: ShowAssetToggleManager // the value step's own, bound to its balance (EnterCardValueStepFragment)
    // The minimum amount the hint shows (CurrencyChangedCallback, HintResetWatcher)
    @JvmField val minimumValue = amountHint
}
