package io.nordadex.stadroid.more.giftcard.presentation.redeem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.giftcard.RedeemCardFlow
import app.giftcard.RequestCodeFlow
import app.giftcard.usecase.GetGiftCardPatternsUseCase
import io.nordadex.stadroid.data.ApiResult
import javax.inject.Inject

@HiltViewModel
class RedeemGiftCardViewModel @Inject constructor(
    val giftCardUseCase: GetGiftCardPatternsUseCase
) : ViewModel() {
    @JvmField
    val cardNumberState = MutableStateFlow(null as String?)
    @JvmField
    val otpCodeState = MutableStateFlow(null as String?)
    val isFormValid = MutableStateFlow(false)
    /**
     * No replay and no buffer: emit waits for every current collector, and an event sent with none
     * is dropped.
     */
    var sendCodeEvents = MutableSharedFlow<ApiResult<Any>>()
    var redeemEvents = MutableSharedFlow<ApiResult<Any>>()

    /** POST apiv2/gift-cards/request-code for the card number; the result goes to sendCodeEvents. */
    fun requestCode() = viewModelScope.launch { RequestCodeFlow(this@RedeemGiftCardViewModel).requestCodeForCard() }

    /** POST apiv2/gift-cards/redeem with the card number and code; the result goes to redeemEvents. */
    fun redeem() = viewModelScope.launch { RedeemCardFlow(this@RedeemGiftCardViewModel).redeemCard() }
    suspend fun redeemGiftCard() = RedeemCardFlow(this).redeemCard()

    init {
        // The lambda reruns whenever either state changes. A null or empty value on either side
        // gives false. stateIn keeps the flow collected until the ViewModel is cleared.
        viewModelScope.launch {
            // The form is valid once the card number has 16 characters and the code 6
            combine(cardNumberState, otpCodeState) { cardNumber, otpCode ->
                isFormValid.value = !cardNumber.isNullOrEmpty() && cardNumber.length == 16 && !otpCode.isNullOrEmpty() && otpCode.length == 6
            }.stateIn(this)
        }
    }
}
