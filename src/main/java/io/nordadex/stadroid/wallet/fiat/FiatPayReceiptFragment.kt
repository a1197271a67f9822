/*
 * Shows the outcome of a fiat payment. On view creation it sets the brand title, hides the up
 * arrow of the BalanceDetailActivity host, observes receipt through ReceiptResultHandler, and
 * loads the receipt for the argument's transaction id on the IO dispatcher. The companion's
 * showSuccess and showFailure each inflate one of two ViewStubs and wire its buttons to
 * ReceiptClickListener or ReceiptTransactionClickListener by action code. The view model here is
 * scoped to this fragment, so its state and currency belong to a separate instance from the
 * activity-scoped one the other fiat screens share.
 */
package io.nordadex.stadroid.wallet.fiat

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import views.hide
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel
import io.nordadex.stadroid.R
import io.nordadex.stadroid.wallet.balance.BalanceDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui4.AmountFormatter
import java.math.BigDecimal

class FiatPayReceiptFragment: Fragment(R.layout.fragment_fiat_pay_result) {

    lateinit var viewModel: FiatSharedViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using this fragment as the owner gives a separate FiatSharedViewModel, not the one held
        // by the activity.
        viewModel = ViewModelProvider(this).get(FiatSharedViewModel::class.java)

        requireActivity().setTitle(R.string.brand_name)
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        val parentActivity: BalanceDetailActivity = requireActivity() as BalanceDetailActivity
        parentActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // trxId is null only when there are no arguments. A missing key gives 0, and that 0 is
        // still passed to loadReceipt.
        val trxId: Int? = arguments?.getInt("transactionId", 0)

        viewModel.receipt.observe(
            viewLifecycleOwner,
            ReceiptResultHandler(fragment = this, view = view)
        )

        // The progress bar is hidden straight away, before the receipt load starts.
        view.findViewById<View>(R.id.progress_bar).hide()

        if (trxId != null) {
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadReceipt(trxId) }
        }

    }


    companion object {
        /**
         * Needs a created view, or the !! throws. Call it at most once per view, because inflating
         * removes the stub from the hierarchy.
         */
        fun showSuccess(
            fragment: FiatPayReceiptFragment,
            amount: BigDecimal?,
            transactionId: Int,
            reference: String
        ) {
            val view =
                fragment.view?.findViewById<ViewStub?>(R.id.containerSuccess)?.inflate()!!
            // A null amount leaves the amount text empty.
            view.findViewById<TextView>(R.id.text_amount_success).text =
                amount?.let { AmountFormatter.format(it, fragment.viewModel.currency).toString() } ?: ""
            view.findViewById<TextView>(R.id.text_success_msg).text =
                fragment.getString(R.string.deducted_from_your_balance)
            val button = view.findViewById<Button>(R.id.button_back)
            // The back label fills the back_to format with the brand name.
            button.text =
                fragment.getString(R.string.back_to, fragment.getString(R.string.brand_name))
            button.setOnClickListener(
                ReceiptClickListener(
                    fragment = fragment,
                    actionType = 2
                )
            )
            // The transaction id is carried into the receipt listener so that action code 1 can
            // refer to that transaction.
            view.findViewById<Button>(R.id.button_view_receipt)
                .setOnClickListener(
                    ReceiptTransactionClickListener(
                        fragment = fragment,
                        actionType = 1,
                        transactionId = transactionId
                    )
                )
        }

        fun showFailure(
            fragment: FiatPayReceiptFragment,
            messages: String,
            transactionId: Int,
            trxObj: String? = null
        ) {
            // Inflates the failure container, with the same creation and single-use requirements
            // as showSuccess.
            val view =
                fragment.view?.findViewById<ViewStub?>(R.id.containerFailure)?.inflate()!!
            val errorMsgTv = view.findViewById<AppCompatTextView>(R.id.text_reference_id)
            // The message text is placed in the text_reference_id view.
            errorMsgTv.text = messages
            val button = view.findViewById<Button>(R.id.button_back)
            button.text =
                fragment.getString(R.string.back_to, fragment.getString(R.string.brand_name))
            button.setOnClickListener(
                ReceiptClickListener(
                    fragment = fragment,
                    actionType = 0
                )
            )
            view.findViewById<Button>(R.id.button_view_receipt)
                .setOnClickListener(
                    ReceiptTransactionClickListener(
                        fragment = fragment,
                        actionType = 0,
                        transactionId = transactionId
                    )
                )
            // Action code 1 on ReceiptClickListener is used only for the contact-support button.
            // Back uses code 0 here and code 2 in showSuccess.
            view.findViewById<Button>(R.id.button_contact_support)
                .setOnClickListener(
                    ReceiptClickListener(
                        fragment = fragment,
                        actionType = 1
                    )
                )
        }
    }
}
