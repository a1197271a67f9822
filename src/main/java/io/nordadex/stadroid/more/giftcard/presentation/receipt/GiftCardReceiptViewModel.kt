package io.nordadex.stadroid.more.giftcard.presentation.receipt

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import flows.toStateFlow
import app.giftcard.usecase.GetGiftCardPatternsUseCase
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapLatest
import app.wallet.usecase.CurrencyCacheUseCase

@HiltViewModel
class GiftCardReceiptViewModel @Inject constructor(
    private val useCurrencyUseCase: CurrencyCacheUseCase,
    val giftCardUseCase: GetGiftCardPatternsUseCase
) : ViewModel() {

    /**
     * Starts as Loading until the loader started by the fragment replaces it.
     */
    val giftCardState = MutableStateFlow<ApiResult<GiftCardReceipt>>(ApiResult.Loading)
    /**
     * Any state that is not Success passes a null symbol to findCurrency. mapLatest cancels an
     * unfinished lookup when a newer state arrives.
     */
    val giftCardCurrency = giftCardState.mapLatest { state ->
        val giftCard = (state as? ApiResult.Success<GiftCardReceipt>)?.response
        useCurrencyUseCase.findCurrency(giftCard?.currencySymbol)
    }.toStateFlow(this)
}
