/*
 * Shows the receipt of one currency swap, filling the layout either from a SwapTransaction passed
 * in the intent or from a SwapHistoryViewModel load keyed by an int id. The full-data path formats
 * every field on the spot and hands them to showReceipt. The id path starts loadSwapHistory in the
 * view model's scope and leaves display to a ReceiptObserver built with this activity. The
 * "hasFullData" flag is checked before "id", so it decides the path when both are present.
 */
package io.nordadex.stadroid.swap

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import amounts.CardInputFormatter
import app.ui4.AmountFormatter
import currency.currencyNameResource
import currency.iconResource
import dates.formatDate
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.SwapTransaction
import io.nordadex.stadroid.data.getCurrency
import io.nordadex.stadroid.ui.BaseActivity
import kotlinx.android.synthetic.main.activity_swap_receipt.*
import kotlinx.coroutines.launch
import rates.RateFormatter
import receipt.ReceiptObserver
import io.nordadex.stadroid.more.history.swaps.SwapHistoryViewModel

class SwapReceiptActivity : BaseActivity() {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Set only on the id path in onCreate; reading it after the full-data path, or when the intent
     * has no extras, throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SwapHistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_swap_receipt)
        curveCornerOfContainerLayout(container_holder)

        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }

        if (intent.extras != null) {
            // When this flag is true the id extra is ignored, and a missing "swap" parcelable
            // leaves the receipt unfilled.
            if (intent.getBooleanExtra("hasFullData", false)) {
                intent.getParcelableExtra<SwapTransaction>("swap")?.apply {
                    val trackingCode = id.toString()
                    val fromCurrency = sourcePrice?.currencySymbol
                    val toCurrency = destPrice?.currencySymbol
                    // Each side is formatted with the currency of its own price; a null amount
                    // stays null and leaves its field blank.
                    val amountFrom =
                        sourceAmount?.run { AmountFormatter.format(this, sourcePrice?.getCurrency()) }
                    val amountTo = destAmount?.run { AmountFormatter.format(this, destPrice?.getCurrency()) }
                    val date = createdAt.formatDate()
                    // The rate needs both prices. A missing one leaves the rate empty.
                    val rate =
                        sourcePrice?.let { src -> destPrice?.let { dst -> RateFormatter.format(src to dst) } }
                    showReceipt(
                        trackingCode,
                        fromCurrency,
                        toCurrency,
                        amountFrom,
                        amountTo,
                        date,
                        rate
                    )
                }
            } else if (intent.hasExtra("id")) {
                viewModel = ViewModelProvider(this).get(SwapHistoryViewModel::class.java)
                // DEFAULT_ID is used only if the "id" extra is not an int, since hasExtra was
                // already checked.
                val id = intent.getIntExtra("id", DEFAULT_ID)
                viewModel.viewModelScope.launch {
                    viewModel.loadSwapHistory(id)
                }
                // LiveData hands its latest value to a newly active observer, so registering after
                // the launch does not miss a result that loads first.
                viewModel.swapLiveData.observe(this, ReceiptObserver(this))
            }
        }
    }


    fun showReceipt(
        trackingCode: String,
        fromCurrency: String?,
        toCurrency: String?,
        amountFrom: String?,
        amountTo: String?,
        date: String?,
        rate: String?
    ) {
        text_transaction_id.text = trackingCode
        // A null currency leaves the icon from the layout unchanged, while the matching name text
        // below is set to null and shows empty.
        if (fromCurrency != null)
            icon_source_currency.setImageResource(fromCurrency.iconResource())
        if (toCurrency != null)
            icon_destination_currency.setImageResource(toCurrency.iconResource())
        text_source_currency.text =
            fromCurrency?.currencyNameResource()?.let { getString(it) }
        text_destination_currency.text =
            toCurrency?.currencyNameResource()?.let { getString(it) }
        // On the full-data path the amounts arrive already formatted by AmountFormatter, and
        // CardInputFormatter reformats that string once more for display.
        text_amount_source_currency.text = amountFrom?.run { CardInputFormatter.format(this) }
        text_amount_destination_currency.text = amountTo?.run { CardInputFormatter.format(this) }
        text_date.text = date
        text_swap_rate.text = rate
    }
}
