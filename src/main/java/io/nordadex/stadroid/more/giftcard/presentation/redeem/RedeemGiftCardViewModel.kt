package io.nordadex.stadroid.more.giftcard.presentation.redeem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.giftcard.usecase.GetGiftCardPatternsUseCase
import javax.inject.Inject

@HiltViewModel
class RedeemGiftCardViewModel @Inject constructor(
    private val giftCardUseCase: GetGiftCardPatternsUseCase
) : ViewModel() {
    val cardNumberState = MutableStateFlow(null as String?)
    val otpCodeState = MutableStateFlow(null as String?)
    val isFormValid = MutableStateFlow(false)
    /**
     * No replay and no buffer: emit waits for every current collector, and an event sent with none
     * is dropped.
     */
    var sendCodeEvents = MutableSharedFlow<Unit>()
    var redeemEvents = MutableSharedFlow<Unit>()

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
