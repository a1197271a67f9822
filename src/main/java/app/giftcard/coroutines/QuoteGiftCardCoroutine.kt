/*
 * Builds a GiftCardIssue from the view model's current inputs and asks the repository for a quote.
 * It emits Loading and then the result on dialogEvents, and the repository call runs on the
 * repository's dispatcher.
 */
package app.giftcard.coroutines

import app.util.createNormalizedMobileNumber
import app.ui3.formatPlainAmount
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardIssue
import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel
import app.session.dispatcher
import app.session.quoteGiftCard
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

suspend fun GiftCardViewModel.QuoteGiftCardCoroutine() {
    dialogEvents.emit(ApiResult.Loading)
    // Each value read with !! must already be set, or building the issue throws after Loading has
    // gone out.
    val issue = GiftCardIssue(
        currencySymbol.value,
        formatPlainAmount(amountValue.value!!, currency.value!!),
        giftCardPattern.value!!.id,
        amount.value,
        amountInput.value!!.createNormalizedMobileNumber(),
        recipientInput.value!!,
        // timestamp sent as a UTC date-time with microseconds
        Date(timestamp.value!!.toLong()).let { date ->
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.ENGLISH).apply {
                // Date reads the timestamp as epoch milliseconds, and fixing the zone to UTC keeps
                // the output independent of the device zone, so 0 formats as
                // 1970-01-01T00:00:00.000000Z.
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(date)
        }
    )
    val repository = giftCardUseCase.repository
    dialogEvents.emit(
        withContext(repository.dispatcher) {
            repository.quoteGiftCard(issue)
        }
    )
}
