/*
 * Shows the outcome screen after a fiat payment. When the view is created, it starts the progress
 * bar and asks the shared view model for the transaction's state. It observes the withdraw result:
 * on success it inflates the success stub, shows the amount plus commission and records a tracking
 * event, and on an HTTP or network error it only hides the progress bar. Views found by id are
 * kept in a map until the view is destroyed, so the stubs are looked up through that map.
 */
package io.nordadex.stadroid.wallet.presentation.fiat

import app.ui4.TrackedEvent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.data.ApiResult
import java.math.BigDecimal
import app.util.AppHelpers.trackEvent
import app.ui3.formatAmount
import views.hide
import views.show

@AndroidEntryPoint
class FiatPayReceiptFragment :
    Hilt_FiatPayReceiptFragment(R.layout.fragment_fiat_pay_result) {

    val viewModel: FiatSharedViewModel by hiltNavGraphViewModels(R.id.wallet)

    companion object {
        const val DEFAULT_VALUE = 0
    }


    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so this title replaces the brand name set there.
        requireActivity().title = getString(R.string.payment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.brand_name)
        // It is 0 when the key is missing and null only when there are no arguments at all.
        val transactionId = arguments?.getLong("transactionId", DEFAULT_VALUE.toLong())
        // LiveData delivers to the view lifecycle owner once it has started, which is after the
        // progress bar below is shown, so a success or error can hide it.
        viewModel.withdrawResult.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                showSuccess(
                    result.value.amount,
                    result.value.id.toLong(),
                    result.value.totalCommissionCost
                )
                trackTransaction("cashout", result.value.amount.toString())

            } else if (result is ApiResult.HttpException || result is ApiResult.NetworkException) {
                view.findViewById<View>(R.id.progress_bar).hide()
            }
        }
        val progressBar = view.findViewById<View>(R.id.progress_bar)
        progressBar.show()

        if (transactionId != null) {
            viewModel.getTransactionState(transactionId)

        }

    }

    fun showFailure(referenceId: String?, transactionId: Long) {
        requireActivity().title = getString(R.string.payment_unsuccessful)
        // The first lookup inflates the ViewStub and works on the inflated layout, not on the
        // stub.
        val view = (cachedView(R.id.containerFailure) as ViewStub).inflate()

        view.findViewById<AppCompatTextView>(R.id.text_reference_id).text = referenceId
        view.findViewById<Button>(R.id.button_view_receipt).setOnClickListener {
            findNavController().navigate(
                R.id.navigation_transaction_detail,
                bundleOf("id" to transactionId)
            )
        }

        view.findViewById<Button>(R.id.button_contact_support).setOnClickListener {
            findNavController().navigate(R.id.navigation_support)
        }
    }

    fun showSuccess(amount: BigDecimal?, referenceId: Long, commission: BigDecimal?) {
        view?.findViewById<View>(R.id.progress_bar)?.hide()
        requireActivity().title = getString(R.string.payment_successful)

        val view = (cachedView(R.id.containerSuccess) as ViewStub).inflate()
        // A null commission counts as zero and a null amount leaves both texts empty. For example,
        // amount 1000000 and commission 5000 show 1005000 as the headline, while the message cites
        // 1000000 as deducted.
        val depositWithCommission = amount?.add(commission ?: BigDecimal.ZERO)
        val amountStr = amount?.let { formatAmount(it, viewModel.rialCurrency) } ?: ""
        view.findViewById<TextView>(R.id.text_amount_success).text =
            depositWithCommission?.let { formatAmount(it, viewModel.rialCurrency) } ?: ""
        view.findViewById<TextView>(R.id.text_success_msg).text =
            getString(R.string.deducted_from_your_balance, amountStr)
        view.findViewById<Button>(R.id.button_view_receipt).setOnClickListener {
            findNavController().navigate(
                R.id.navigation_transaction_detail,
                bundleOf("id" to referenceId)
            )
        }
    }

    fun trackTransaction(transactionType: String, amount: String) {

        // "cashout" maps to the withdraw event, and "cashin" or any other value maps to the
        // deposit event.
        val action =
            if (transactionType == "cashin") TrackedEvent.ActionDeposit
            else if (transactionType == "cashout") TrackedEvent.ActionWithdraw
            else TrackedEvent.ActionDeposit
        // The event is tagged with the user's main fiat symbol from settings, and the amount is
        // sent as its string form.
        val priceSymbol: String = viewModel.userSettings.getCryptocurrencyMainFiat()

        trackEvent(
            action,
            mapOf(
                "currency-symbol" to priceSymbol,
                "amount" to amount
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here because the cached views belong to the destroyed view and must not be
        // returned for a new one.
        viewCache.clear()
    }

    // Looked-up views are kept until the view is destroyed
    private val viewCache = mutableMapOf<Int, View?>()

    fun cachedView(id: Int): View? {
        // A cached entry is returned first; otherwise the id is looked up in the current view, and
        // only a found view is stored, so a miss is retried on the next call.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
