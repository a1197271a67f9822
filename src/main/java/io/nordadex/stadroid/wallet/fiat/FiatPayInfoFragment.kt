/*
 * Shows the summary before a fiat payment is confirmed. Fragment arguments supply the amount, the
 * card number or account, a bank logo name and a transaction type string, and that type decides
 * which extra sections appear. For withdrawals it also shows the IRR wallet balance with a
 * visibility toggle and observes balance and withdrawLimit. Both types observe paymentResult and
 * requestState. It reads the activity-scoped FiatSharedViewModel, so it sees the same instance as
 * the deposit and withdraw screens, and PayInfoClickListener handles the toggle, pay and
 * previous-step taps by action code.
 */
package io.nordadex.stadroid.wallet.fiat

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import views.hide
import extensions.setIcon
import extensions.setLogo
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel
import helpers.setupBalanceVisibility
import io.nordadex.stadroid.R
import java.math.BigDecimal
import app.ui4.AmountFormatter
import util.currencyIcon

class FiatPayInfoFragment: Fragment(R.layout.fiat_payinfo) {

    lateinit var viewModel: FiatSharedViewModel
    lateinit var amount: String
    lateinit var bankCardOrAccount: String
    lateinit var type: String
    private var logoName: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(FiatSharedViewModel::class.java)

        // Arguments are required. Without them the lateinit fields stay unset, and the first read
        // of type throws UninitializedPropertyAccessException.
        arguments?.let {
            // When amount is absent it falls back to "0". It must parse as a BigDecimal, because
            // the BigDecimal constructor below throws on anything else.
            amount = it.getString("amount", "0")
            bankCardOrAccount = it.getString("bankcardOrAccount") ?: throw Exception("pan or iban is null")
            // logoName may be null and is passed to setLogo unchanged.
            logoName = it.getString("logoName", null)
            type = it.getString("trxType") ?: throw Exception("transaction type error")
        }

        // A type other than the two strings matched here leaves the layout's default visibility
        // and labels untouched.
        when (type) {
            "trxTypeDeposit" -> {
                view.findViewById<MaterialCardView>(R.id.card_withdraw_limit_msg).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.label_bank_card).text = getString(R.string.bank_card)
            }
            "trxTypeWithdraw" -> {
                view.findViewById<View>(R.id.layout_withdraw_total).visibility = View.VISIBLE
                view.findViewById<MaterialTextView>(R.id.label_payment_msg).visibility = View.GONE
                view.findViewById<TextView>(R.id.label_bank_card).text = getString(R.string.bank_account)

                view.findViewById<AppCompatTextView>(R.id.text_wallet_details_symbol).text = "IRR"
                view.findViewById<AppCompatImageView>(R.id.icon_withdraw_symbol).setIcon(currencyIcon("IRR"))
                // Action code 0 goes to the balance visibility toggle. The same toggle view is
                // also handed to setupBalanceVisibility just below.
                view.findViewById<AppCompatImageView>(R.id.show_balance_value_toggle).setOnClickListener(
                    PayInfoClickListener(
                        fragment = this,
                        actionType = 0
                    )
                )
                setupBalanceVisibility(
                    this,
                    view.findViewById<AppCompatTextView>(R.id.text_wallet_total_amount),
                    view.findViewById<AppCompatImageView>(R.id.show_balance_value_toggle)
                )
            }
        }

        view.findViewById<TextView>(R.id.text_pan_iban).text = bankCardOrAccount
        // The amount is formatted with the shared view model's currency, followed by the
        // IRR_amount string.
        view.findViewById<TextView>(R.id.text_amount_value).text =
            "${AmountFormatter.format(BigDecimal(amount), viewModel.currency)} ${getString(R.string.IRR_amount)}"
        view.findViewById<AppCompatImageView>(R.id.image_bank).setLogo(logoName)

        // Balance and withdraw limit matter only for withdrawals, so deposits never observe them.
        if (type == "trxTypeWithdraw"){
            viewModel.balance.observe(viewLifecycleOwner, ViewStateObserver(this, view))

            // PayInfoLimitObserver is passed as a single object, not a new instance per view.
            viewModel.withdrawLimit.observe(viewLifecycleOwner, PayInfoLimitObserver)
        }

        viewModel.paymentResult.observe(viewLifecycleOwner, ViewModelObserver(this))

        view.findViewById<MaterialButton>(R.id.button_payment).setOnClickListener(PayInfoClickListener(this, 1))
        view.findViewById<AppCompatTextView>(R.id.text_previous_step).setOnClickListener(PayInfoClickListener(this, 2))
        // Single results are ignored. A multi-string result only hides the progress bar.
        viewModel.requestState.observe(viewLifecycleOwner) {it.consume(
            singleConsumer = { false },
            multiStringConsumer = {view.findViewById<ProgressBar>(R.id.progress_bar).hide() }
        )}
    }
}
