/*
 * Loads the user's gift card receipts using the filters held by GiftCardFilterViewModel and
 * publishes the result as a state flow. loadCards turns the filter values into query arguments and
 * fetches the cards on the repository's IO dispatcher. It then fetches the card patterns and
 * copies each matching pattern's image URL onto its receipt.
 */
package io.nordadex.stadroid.more.giftcard.presentation

import androidx.lifecycle.viewModelScope
import app.filter.GiftCardFilterViewModel
import app.giftcard.usecase.GetGiftCardPatternsUseCase
import app.session.getGiftCardsList
import ticket.status.TicketStatus
import utils.formatIso
import app.ui3.DateUtilsKt.setEndOfDay
import app.ui3.DateUtilsKt.setStartOfDay
import app.wallet.usecase.CurrencyCacheUseCase
import com.exbito.app.R
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class GiftCardListViewModel @Inject constructor(
   val useCurrencyUseCase: CurrencyCacheUseCase,
   val giftCardUseCase: GetGiftCardPatternsUseCase

) : GiftCardFilterViewModel() {

     val cardsState = MutableStateFlow<ApiResult<List<GiftCardReceipt>>>(ApiResult.Loading)

    /**
     * Loading starts as soon as the view model is created, before any screen collects cardsState.
     */
    init {
        loadCards()
    }

    fun loadCards() = viewModelScope.launch {
        cardsState.value = ApiResult.Loading
        // Status and side arrive as view ids; any other value, such as 0, becomes null, meaning no
        // filter.
        val status =when (statusFilter.value) {
            R.id.gift_status_deliver_wait_redeem -> {TicketStatus.DELIVER_WAIT_REDEEM.name}
            R.id.gift_status_used -> {TicketStatus.USED.name}
            R.id.gift_status_wait_deliver -> {TicketStatus.WAIT_DELIVER.name}
            else -> {null}
        }
        val dateFrom = Calendar.getInstance()
        // A missing bound becomes 0 millis before it is moved to the start or end of its day.
        dateFrom.timeInMillis = dateRangeFilter.value?.first?.toLong() ?: 0
        val dateTo = Calendar.getInstance()
        dateTo.timeInMillis = dateRangeFilter.value?.second?.toLong() ?: 0
        // Built only when a range is set, as BETWEEN(start,end) with both ends in ISO form.
        val dateRange = if (dateRangeFilter.value != null) "BETWEEN(${
            Date(dateFrom.also { setStartOfDay(it) }.timeInMillis).formatIso()
        }," + "${
            Date(dateTo.also { setEndOfDay(it) }.timeInMillis).formatIso()
        })" else null
        val crypto = cryptoFilter.value
        val side = when(sideFilter.value){
            R.id.gift_side_order -> {"donor"}
            R.id.gift_side_redeem -> {"donee"}
            else -> {null}
        }
        val cardsResponse = withContext(giftCardUseCase.repository.ioDispatcher) {
            giftCardUseCase.repository.getGiftCardsList(status, dateRange, crypto, side)
        }
        val patternsResponse =
            giftCardUseCase.getGiftCardPatterns()
        // Pattern images are filled in only when both calls succeed.
        if (cardsResponse is ApiResult.Success && patternsResponse is ApiResult.Success) {
            for (item in cardsResponse.response) {
                val pattern = patternsResponse.response.firstOrNull { it.id == item.patternId }
                item.patternImageUrl = pattern?.imageUrl
            }
        }
        // The card result is published even when the pattern call failed.
        cardsState.value = cardsResponse
    }
}
